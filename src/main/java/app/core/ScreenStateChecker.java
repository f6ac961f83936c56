/*
 * Encodes the screen state as one int built from two independently guarded sources. The first is
 * the state of the chosen display (0 if none was found or the lookup threw). The second is the
 * PowerManager screen flag (0 on failure, 1 off, 2 on). The result is displayState*4 plus the
 * power value.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.PowerManager;
import android.view.Display;

import app.common.AppLogger;

@TargetApi(20)
public class ScreenStateChecker extends KitKatCompat {
	@Override
	public int getScreenState(Context context) {
		int state = 0;
		try {
			DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
			Display[] displays = dm.getDisplays();
			if (displays != null && displays.length > 0) {
				// Take the main display. If not present take any valid one.
				Display mainDisplay = displays[0];
				// Starting from the first display, the loop stops at a valid default display.
				// Otherwise it swaps an invalid current choice for the first valid one it finds.
				for (int i = 1; i < displays.length; i++) {
					Display display = displays[i];
					if (display.isValid()) {
						if (display.getDisplayId() == Display.DEFAULT_DISPLAY) {
							mainDisplay = display;
							break;
						}
						if (!mainDisplay.isValid()) {
							mainDisplay = display;
						}
					}
				}
				// Adding 1 keeps a found display distinct from 0, which means none was found. For
				// example, Display.STATE_ON (2) gives 5, and with the screen on the method returns
				// 5*4+2 = 22.
				state = mainDisplay.getState() * 2 + 1;
			}
		} catch (Throwable t) {
			AppLogger.logException(t);
		}

		int powerManager = 0;
		try {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			powerManager = pm.isScreenOn() ? 2 : 1;
		} catch (Throwable t) {
			AppLogger.logException(t);
		}
		return state * 4 + powerManager;
	}
}
