/*
 * Drives an in-app rating prompt built on framework DialogFragments. shouldShowFeedback decides
 * from preferences whether to prompt, and showFeedback loads the shared strings, records the
 * showing and displays the chosen dialog. The full FeedbackDialog collects a star rating and text
 * and submits them, and for high ratings it chains to ReviewDialog. ReviewDialog and
 * SimpleFeedbackDialog both end in onChoice, which opens the store listing or not. Every dialog
 * reads "finish_when_done" from its arguments and may finish the host activity when the flow ends,
 * so arguments must be set before showing.
 */
package app.ads;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import ads.banner.Analytics;
import app.core.AppProperties;
import app.core.CrashSettings;
import app.core.PlatformCompat;
import app.core.UrlBuilder;
import app.res.resources.LayoutRes;
import app.res.resources.StringRes;
import app.res.resources.WidgetIds;
import app.ui.compat.CompatActivity;
import app.common.AppLogger;

/** Feedback dialogs. */
@TargetApi(11)
public class FeedbackDialogs {

    /**
     * Holds the finish flag and the outcome handling shared by all three dialogs.
     */
    public abstract static class FeedbackDialogBase extends DialogFragment {
        public boolean finishWhenDone;

        public void onChoice(String source, boolean answer) {
            Analytics.sendEvent("feedback_market", source, "", answer ? 1L : 0L);
            if (answer) {
                Activity activity = getActivity();
                try {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                    activity.startActivity(marketIntent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (finishWhenDone)
                getActivity().finish();
        }

        /**
         * Cancelling by back press or an outside touch takes no button path, so the finish has to
         * happen here as well.
         */
        @Override
        public void onCancel(DialogInterface dialog) {
            super.onCancel(dialog);

            if (finishWhenDone)
                getActivity().finish();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle arguments = getArguments();
            // getArguments must be non-null here; both show paths set a bundle before showing.
            finishWhenDone = arguments.getBoolean("finish_when_done");
        }
    }

    public static class FeedbackDialog extends FeedbackDialogBase {
        public EditText feedbackInput;
        public RatingBar ratingBar;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            PlatformCompat.DialogHolder holder = createBuilder(getActivity());
            AlertDialog.Builder builder = holder.builder;

            LayoutInflater inflater = LayoutInflater.from(holder.context);
            View view = inflater.inflate(LayoutRes.feedback_dialog, null);
            ratingBar = (RatingBar) view.findViewById(WidgetIds.feedback_ratingbar);
            feedbackInput = (EditText) view.findViewById(WidgetIds.feedback_feedback);
            ((TextView) view.findViewById(WidgetIds.feedback_thanks)).setText(feedbackText);
            builder.setView(view);

            // A null listener here leaves room for onResume to install its own button handler,
            // which replaces the default one so a tap without a rating keeps the dialog open.
            builder.setPositiveButton(android.R.string.ok, null);
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                if (finishWhenDone)
                    getActivity().finish();
            });

            return builder.create();
        }

        @Override
        public void onResume() {
            super.onResume();

            // getDialog is non-null by resume, since onCreateDialog runs earlier in the fragment
            // lifecycle.
            final AlertDialog positive = (AlertDialog) getDialog();
            positive
                    .getButton(DialogInterface.BUTTON_POSITIVE)
                    .setOnClickListener(view -> {
                        Activity activity = getActivity();
                        // A rating under 0.5 means no star was picked: only a toast is shown, and
                        // nothing is saved or dismissed.
                        if (ratingBar.getRating() < 0.5) {
                            Toast.makeText(activity, StringRes.feedback_tap, Toast.LENGTH_SHORT).show();
                        } else {
                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                            SharedPreferences.Editor editor = sp.edit();
                            // Marking completion makes shouldShowFeedback return false from now
                            // on.
                            editor.putBoolean("feedback_complete", true);
                            editor.apply();

                            String text = feedbackInput.getText().toString().trim();
                            // With the 3.9 threshold, 4.0 and above count as enough, while 3.5
                            // does not.
                            boolean enough = ratingBar.getRating() > ratingThreshold;
                            if (enough) {
                                // Typed text is copied so the user can paste it into a store
                                // review; ReviewDialog then shows the copy hint.
                                boolean needToCopy = text.length() > 0;
                                if (needToCopy) {
                                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clipData = ClipData.newPlainText("App review", text);
                                    cm.setPrimaryClip(clipData);
                                }
                                ReviewDialog.showReviewDialog(activity, needToCopy, finishWhenDone);
                            } else {
                                Toast.makeText(activity, StringRes.feedback_thanks, Toast.LENGTH_SHORT).show();
                            }

                            StringBuilder sb = new StringBuilder();
                            // Example: 4.0 stars and the text "nice" produce feedback=4.0&msg=
                            // followed by the encoded "nice".
                            sb.append("feedback=").append(ratingBar.getRating());
                            sb.append("&msg=").append(UrlBuilder.encode(text));
                            CrashSettings.submit(null, sb.toString());

                            FeedbackDialog.this.dismiss();
                            // On a high rating the ReviewDialog now owns the finish flag, so
                            // finishing here would close the activity under that dialog.
                            if (finishWhenDone && !enough)
                                activity.finish();
                        }
                    });
        }
    }

    public static class ReviewDialog extends FeedbackDialogBase {
        public boolean hasReview;

        /**
         * hasReview toggles the paste hint, and done becomes the new dialog's finish flag.
         */
        public static void showReviewDialog(Activity activity, boolean hasReview, boolean done) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("has_review", hasReview);
            bundle.putBoolean("finish_when_done", done);
            DialogFragment df = new ReviewDialog();
            df.setArguments(bundle);
            df.show(activity.getFragmentManager(), null);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            hasReview = getArguments().getBoolean("has_review");

            PlatformCompat.DialogHolder holder = createBuilder(getActivity());
            AlertDialog.Builder builder = holder.builder;

            LayoutInflater factory = LayoutInflater.from(holder.context);
            View view = factory.inflate(LayoutRes.post_feedback, null);
            view.findViewById(WidgetIds.feedback_marketcopy).setVisibility(hasReview ? View.VISIBLE : View.GONE);
            ((TextView) view.findViewById(WidgetIds.feedback_thanks)).setText(feedbackTextAfter);
            builder.setView(view);

            // Both buttons share one listener; only the positive button counts as yes.
            DialogInterface.OnClickListener listener = (dialog, which) -> onChoice("full", which == DialogInterface.BUTTON_POSITIVE);
            builder.setPositiveButton(StringRes.feedback_yes, listener);
            builder.setNegativeButton(StringRes.feedback_no, listener);

            return builder.create();
        }
    }

    public static class SimpleFeedbackDialog extends FeedbackDialogBase {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            PlatformCompat.DialogHolder holder = createBuilder(getActivity());
            AlertDialog.Builder builder = holder.builder;

            builder.setTitle(simpleTitle);
            builder.setMessage(simpleMessage);

            // Both buttons go through onChoice with source "simple", so the store opens only on
            // OK.
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> onChoice("simple", true));
            builder.setNegativeButton(StringRes.feedback_simple_cancel, (dialog, which) -> onChoice("simple", false));

            return builder.create();
        }
    }

    /**
     * Activities of the compat type get a plain builder on themselves; all others use the context
     * and builder that PlatformCompat supplies.
     */
    public static PlatformCompat.DialogHolder createBuilder(Activity activity) {
        PlatformCompat.DialogHolder holder;
        if (activity instanceof CompatActivity) {
            holder = new PlatformCompat.DialogHolder();
            holder.context = activity;
            holder.builder = new AlertDialog.Builder(holder.context);
        } else {
            holder = PlatformCompat.getInstance().createAlertDialog(activity);
        }
        return holder;
    }

    public static String feedbackText;
    public static String feedbackTextAfter;

    public static String simpleTitle;
    public static String simpleMessage;

    /**
     * Ratings strictly above this lead to the store review prompt.
     */
    public static double ratingThreshold = 3.9;

    /**
     * Minimum days between prompts, compared in seconds below.
     */
    public static int showIntervalDays = 3;
    public static int maxShowCount = 3;

    public static boolean isSimple;

    public static boolean shouldShowFeedback(final SharedPreferences sp) {
        final AppProperties props = AppProperties.get();

        // don't show ever if they got it from the Amazon App Store
        if ("amzn".equals(props.flavor) || "com.amazon.venezia".equals(props.installer))
            return false;

        // Before the first prompt the interval counts from install time. Values are compared as
        // seconds since the epoch, so the default three days is 259200 seconds.
        int lastShowDate = sp.getInt("feedback_last_shown", props.getInstalledSince());
        boolean complete = sp.getBoolean("feedback_complete", false);
        int showCount = sp.getInt("feedback_times_shown", 0);

        int now = (int) (System.currentTimeMillis() / 1000);

        // Example: shown once at T and not complete, this becomes true only once now passes T +
        // 259200, since a count of 1 is under 3.
        return now > lastShowDate + showIntervalDays * 24 * 60 * 60
                && showCount < maxShowCount
                && !complete;
    }

    public static void showFeedback(Activity activity, FeedbackDialogBase df, boolean done) {
        // Strings are loaded once into static fields and reused by later dialogs.
        if (feedbackText == null)
            feedbackText = activity.getString(StringRes.feedback_text);
        if (feedbackTextAfter == null)
            feedbackTextAfter = activity.getString(StringRes.feedback_text_after);

        if (simpleTitle == null)
            simpleTitle = activity.getString(StringRes.feedback_simple_title);
        if (simpleMessage == null)
            simpleMessage = activity.getString(StringRes.feedback_simple_message);

        int nowTimestamp = (int) (System.currentTimeMillis() / 1000);

        // update the time stored in preferences
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
        // The time and count are saved before showing, so a failed show still counts toward the
        // limit.
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("feedback_last_shown", nowTimestamp);
        editor.putInt("feedback_times_shown", sp.getInt("feedback_times_shown", 0) + 1);
        editor.apply();

        Bundle bundle = new Bundle();
        bundle.putBoolean("finish_when_done", done);
        df.setArguments(bundle);

        try {
            df.show(activity.getFragmentManager(), null);
        } catch (IllegalStateException ex) {
            AppLogger.logException(ex);
            if (done)
                activity.finish();
        }
    }
}
