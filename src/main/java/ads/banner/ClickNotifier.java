package ads.banner;

/**
 * Notifies that the banner ad has been clicked.
 */
public class ClickNotifier implements Runnable {

    public final ProviderLoadTask loadTask;

    public ClickNotifier(ProviderLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        // This is run as the provider's click callback.
        loadTask.listener.onAdClicked();
    }
}
