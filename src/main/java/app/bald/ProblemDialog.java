/*
 * A non-cancelable problem dialog built from a ProblemConfig passed as an argument. Each button
 * and the back key report a ProblemAction to the activity and log an analytics event. Subclasses
 * supply the dialog body through createDialog.
 */
package app.bald;

import android.app.Dialog;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.os.Bundle;

import ads.banner.Analytics;
import app.face.warp.DialogButtonsFixer;
import app.util.ViewUtils;
import app.common.AppLogger;

// Dialog about a problem with the chosen image, with buttons for the configured actions.
public abstract class ProblemDialog extends DialogFragment {

    public ProblemDialog() {
        // Not cancelable
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {
        // The fragment's arguments must hold a config under "arg_config". A missing key gives a
        // null config, and the next line then fails.
        ProblemConfig config = (ProblemConfig) getArguments().getSerializable("arg_config");

        AppLogger.check(config.isComplete(), (String) null);

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
        alertBuilder.setCancelable(false);

        alertBuilder.setTitle(Strings.image_problem_title);

        // The negative button carries the primary action and the positive button the secondary
        // one.
        alertBuilder.setNegativeButton(config.negativeText,
                new ProblemClickListener(this, config, config.primaryAction));
        alertBuilder.setPositiveButton(config.positiveText,
                new ProblemClickListener(this, config, config.secondaryAction));

        if (config.hasExtraAction()) {
            ProblemClickListener extraListener = new ProblemClickListener(this, config, config.extraAction);
            alertBuilder.setNeutralButton(config.neutralText, extraListener);
        }

        // The key and show listeners are attached after the subclass builds the dialog, because
        // they need the created AlertDialog.
        AlertDialog alert = createDialog(alertBuilder, config);

        alert.setOnKeyListener(new ProblemKeyListener(this, config));
        alert.setOnShowListener(new DialogButtonsFixer(config.hasExtraAction(), alert));

        return alert;
    }

    public final void trackEvent(String analyticsName, String analyticsLabel) {
        // Every event goes under the "bald" category with value 1. The action is built from the
        // config's analytics name and "_button", and the label says which choice was made.
        Analytics.sendEvent("bald", ViewUtils.concatString(analyticsName, "_button"), analyticsLabel, 1L);
    }

    public abstract AlertDialog createDialog(AlertDialog.Builder alertBuilder, ProblemConfig config);

    public static void logEvent(ProblemDialog dialog, String analyticsName, String label) {
        dialog.trackEvent(analyticsName, label);
    }
}
