package app.ads;

import app.model.LoadState;

/**
 * Runs the close and refresh that a page of the SDK asks for (CloseRunnable, RefreshRunnable)
 * and keeps the page's state.
 */
public class LoadController {
    public final LoadState.Builder stateBuilder = LoadState.newBuilder();
    public final Listener listener;

    public LoadController(Listener listener) {
        this.listener = listener;
    }

    /**
     * The screen that shows the page.
     */
    public interface Listener {
        void refresh();

        void onClose();
    }
}
