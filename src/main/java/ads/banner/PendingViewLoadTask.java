package ads.banner;

import app.core.BackgroundTask;

import vw.SCMView;

/**
 * Load task for views. The result is only shown if this task is still the pending
 * load task of the view.
 */
public class PendingViewLoadTask extends BackgroundTask<Void, Void, SCMView.AdContent> {

    public final AdProvider provider;
    public final SCMView view;
    public final AdProvider.AdSize2 adSize;

    public PendingViewLoadTask(SCMView view, AdProvider provider, AdProvider.AdSize2 adSize) {
        this.view = view;
        this.provider = provider;
        this.adSize = adSize;
    }

    @Override
    public SCMView.AdContent doInBackground(Void[] voids) {
        // No click callback is passed, so providers receive null.
        return provider.load(view.getContext(), adSize, null /*adClickCallback*/);
    }

    @Override
    public void onPostExecute(SCMView.AdContent result) {
        // Only show the result if this task is still pending for the view.
        if (this == SCMView.getLoadTask(view)) {
            // Clearing the pending task before showing means this result can be shown only once.
            SCMView.setLoadTask(view, null);
            SCMView.showAd(view, result);
        }
    }
}
