package app.bald;

import android.content.DialogInterface;

import com.appspot.swisscodemonkeys.libbald.BaldMarkerActivity;

public class ProblemClickListener implements DialogInterface.OnClickListener {
    public final ProblemDialog dialog;
    public final ProblemConfig config;
    public final ProblemAction action;

    public ProblemClickListener(ProblemDialog dialog, ProblemConfig config, ProblemAction action) {
        this.dialog = dialog;
        this.config = config;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The label is the action's enum name, logged before the choice is passed on. getActivity() must
        // return a BaldMarkerActivity or the cast throws.
        ProblemDialog.logEvent(dialog, config.analyticsName, action.name());
        ((BaldMarkerActivity)dialog.getActivity()).onDialogChoice(dialogInterface, action);
    }
}
