package app.ui.compat;

import android.app.Activity;

/**
 * The app's base for activities built on the support library's compat activity (not in this
 * build, so it is a plain Activity). FeedbackDialogs gives such activities a plain dialog builder.
 */
public class CompatActivity extends Activity {
}
