/*
 * Holds Callbacks, the base for listeners that an IconProvider activity registers and forwards its
 * lifecycle events to.
 */
package app.core;

import android.content.Intent;
import android.os.Bundle;

import util.LifecycleHost;

/** Pause/resume hooks an IconProvider activity forwards. */
public final class LifecycleHooks {
    /**
     * Gives every listener method an empty body, so a subclass overrides only the events it needs.
     */
    public abstract static class Callbacks implements LifecycleHost.Listener {
        @Override
        public void onSaveInstanceState(Bundle outState) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }
}
