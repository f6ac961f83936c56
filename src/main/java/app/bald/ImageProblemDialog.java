/*
 * Builds the image problem dialog. It shows the user's current session bitmap beside two example
 * images, with a caption under each and a message, all taken from the config.
 */
package app.bald;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.appspot.swisscodemonkeys.libbald.BaldApplication;

public class ImageProblemDialog extends ProblemDialog {

    @Override
    public AlertDialog createDialog(AlertDialog.Builder alertBuilder, ProblemConfig uncastedConfig) {
        // The cast throws unless the caller passed an ImageProblemConfig.
        ImageProblemConfig config = (ImageProblemConfig) uncastedConfig;
        View dialogView = getActivity().getLayoutInflater().inflate(Layouts.image_problem_dialog, null);
        alertBuilder.setView(dialogView);

        // The dialog is created before its views are filled; they belong to dialogView, which the
        // builder already holds, so later setText and setImage calls still show.
        AlertDialog alert = alertBuilder.create();

        ImageView ownImageView = (ImageView) dialogView.findViewById(ViewIds.own_image);
        // The application must be a BaldApplication or this cast throws.
        ownImageView.setImageBitmap(((BaldApplication) getActivity().getApplication()).getSession().bitmap);

        ImageView problemImage1View = (ImageView) dialogView.findViewById(ViewIds.problem_image_1);
        ImageView problemImage2View = (ImageView) dialogView.findViewById(ViewIds.problem_image_2);

        TextView problemText1 = (TextView) dialogView.findViewById(ViewIds.problem_text_1);
        TextView problemText2 = (TextView) dialogView.findViewById(ViewIds.problem_text_2);

        // These ints are resource ids, so setText and setImageResource resolve them;
        // onCreateDialog checks isComplete first, so each is positive here.
        problemText1.setText(config.problemText1);
        problemText2.setText(config.problemText2);

        problemImage1View.setImageResource(config.problemImage1);
        problemImage2View.setImageResource(config.problemImage2);

        TextView messageText = (TextView) dialogView.findViewById(ViewIds.message);
        messageText.setText(config.messageText);

        return alert;
    }
}
