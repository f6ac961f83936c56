package app.ads;

import android.view.View;

/**
 * Class that will run a specified runnable when clicked.
 */
public class RunnableClickListener implements View.OnClickListener {
    public final Runnable action;

    public RunnableClickListener(ScmFeatProvider scmFeatProvider, Runnable runnable) {
        action = runnable;
    }

    @Override
    public void onClick(View view) {
        // Runs the stored runnable synchronously, once for every click.
        action.run();
    }
}
