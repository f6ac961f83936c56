/*
 * Gives the app's activities a list of listeners that resume and pause are forwarded to. It also
 * records whether the activity was recreated from saved state, and answers IconProvider's icon,
 * dialog and registration calls. Listeners join through register or addCallbacks, at most once
 * each, and leave through unregister. Both forwarding loops iterate a copy of the list, so a
 * listener may register or unregister during its own callback.
 */
package app.core;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import util.LifecycleHost;

/** Base of the app's activities: forwards resume and pause to registered listeners. */
public abstract class BaseActivity extends Activity implements IconProvider {
    public final List<LifecycleHost.Listener> listeners = new ArrayList<LifecycleHost.Listener>();
    public boolean restored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is true only when Android hands back saved state, as on recreation after a
        // configuration change. isRestored reports this flag.
        restored = savedInstanceState != null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (LifecycleHost.Listener listener : new ArrayList<LifecycleHost.Listener>(listeners)) {
            listener.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Listeners are told before super.onPause, the mirror of onResume, where super runs first.
        // This way they always see the activity still resumed.
        for (LifecycleHost.Listener listener : new ArrayList<LifecycleHost.Listener>(listeners)) {
            listener.onPause();
        }
        super.onPause();
    }

    @Override
    public int getIcon() {
        return getApplicationInfo().icon;
    }

    @Override
    public void addCallbacks(LifecycleHooks.Callbacks callbacks) {
        // Callbacks go through register, so they share the listener list and its duplicate check.
        register(callbacks);
    }

    @Override
    public void register(LifecycleHost.Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void unregister(LifecycleHost.Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isRestored() {
        return restored;
    }

    /** Shows or hides the action bar's up affordance, when the window has an action bar. */
    public void setHomeEnabled(boolean enabled) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(enabled);
        }
    }

    @Override
    public void showDialog(Dialog dialog) {
        // A dialog for a finishing activity is dropped, not shown later.
        if (!isFinishing()) {
            dialog.show();
        }
    }
}
