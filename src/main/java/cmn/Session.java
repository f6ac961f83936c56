package cmn;

import android.os.Process;
import android.os.SystemClock;

/**
 * The current app session, which starts with the process.
 */
public class Session {
    /**
     * Wall-clock ms at which the current session started.
     */
    public static long getStartTime() {
        return System.currentTimeMillis() - (SystemClock.elapsedRealtime() - Process.getStartElapsedRealtime());
    }
}
