package app.core;

import android.app.Dialog;

import util.LifecycleHost;

/** An activity that lends its icon, its lifecycle and its dialogs to the library code. */
public interface IconProvider {
    int getIcon();

    void addCallbacks(LifecycleHooks.Callbacks callbacks);

    void register(LifecycleHost.Listener listener);

    void unregister(LifecycleHost.Listener listener);

    /** True when the activity was re-created from saved state. */
    boolean isRestored();

    void showDialog(Dialog dialog);
}
