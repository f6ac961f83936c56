/*
 * Turns the back key into a dialog choice, so the non-cancelable problem dialog can still be left.
 */
package app.bald;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.appspot.swisscodemonkeys.libbald.BaldMarkerActivity;

public class ProblemKeyListener implements DialogInterface.OnKeyListener {
    public final ProblemDialog dialog;
    public final ProblemConfig config;

    public ProblemKeyListener(ProblemDialog dialog, ProblemConfig config) {
        this.dialog = dialog;
        this.config = config;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Other keys return false, so normal handling goes on. Back dismisses the dialog itself
        // before logging and reporting.
        if (KeyEvent.KEYCODE_BACK != keyCode) return false;

        dialogInterface.dismiss();

        // Back picks the extra action if there is one, else the secondary action.
        ProblemAction action = config.hasExtraAction() ? config.extraAction : config.secondaryAction;

        // The "back_" prefix keeps these labels apart from button clicks, which log the bare enum
        // name.
        ProblemDialog.logEvent(dialog, config.analyticsName, "back_" + action.name());
        ((BaldMarkerActivity)dialog.getActivity()).onDialogChoice(dialogInterface, action);
        return true;
    }
}
