/*
 * Retry button handler that passes the tap to the loader's inherited retry.
 */
package facebook;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final PhotosLoader loader;

    public RetryClickListener(final PhotosLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(final View view) {
        this.loader.retry();
    }
}
