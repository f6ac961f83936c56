package app.bald;

import android.app.Dialog;
import android.os.Bundle;

import ads.banner.Analytics;
import app.face.warp.DialogButtonsFixer;
import app.util.ViewUtils;
import app.common.AppLogger;

// Dialog about a problem with the chosen image, with buttons for the configured actions.
public abstract class ProblemDialog extends b.i.a.c_2 {

    public ProblemDialog() {
        // Not cancelable
        this.aa = false;
        Dialog dialog = this.da;
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public Dialog g(Bundle savedInstance) {
        // An incomplete config stops the build here, before any button is made.
        ProblemConfig config = (ProblemConfig) i.getSerializable("arg_config");

        AppLogger.check(config.isComplete(), (String) null);

        b.a.a.l.a_2 alertBuilder = new b.a.a.l.a_2(f());
        alertBuilder.a.r = false;

        alertBuilder.a.f = alertBuilder.a.a.getText(Strings.image_problem_title);

        // The negativeText button carries primaryAction and the positiveText button carries
        // secondaryAction. Back also uses secondaryAction when there is no extra action.
        alertBuilder.b(config.negativeText,
                new ProblemClickListener(this, config, config.primaryAction));
        alertBuilder.a(config.positiveText,
                new ProblemClickListener(this, config, config.secondaryAction));

        // A third button appears only when extraAction is set, and then neutralText must be set
        // too.
        if (config.hasExtraAction()) {
            ProblemClickListener extraListener = new ProblemClickListener(this, config, config.extraAction);
            alertBuilder.a.o = alertBuilder.a.a.getText(config.neutralText);
            alertBuilder.a.q = extraListener;
        }

        b.a.a.l alert = createDialog(alertBuilder, config);

        // Back presses are handled by ProblemKeyListener, because the dialog cannot be cancelled.
        alert.setOnKeyListener(new ProblemKeyListener(this, config));
        alert.setOnShowListener(new DialogButtonsFixer(config.hasExtraAction(), alert));

        return alert;
    }

    /**
     * The event category is always "bald", the value is always 1, and analyticsName is joined with
     * "_button".
     */
    public final void trackEvent(String analyticsName, String analyticsLabel) {
        Analytics.sendEvent("bald", ViewUtils.concatString(analyticsName, "_button"), analyticsLabel, 1L);
    }

    public abstract b.a.a.l createDialog(b.a.a.l.a_2 alertBuilder, ProblemConfig config);

    public static void logEvent(ProblemDialog dialog, String analyticsName, String label) {
        dialog.trackEvent(analyticsName, label);
    }
}
