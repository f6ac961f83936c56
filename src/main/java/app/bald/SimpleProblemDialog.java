/*
 * Problem dialog whose body is only the config's message text.
 */
package app.bald;

import android.app.AlertDialog;

public class SimpleProblemDialog extends ProblemDialog {

    @Override
    public AlertDialog createDialog(AlertDialog.Builder alertBuilder, ProblemConfig config) {
        alertBuilder.setMessage(config.messageText);
        return alertBuilder.create();
    }
}
