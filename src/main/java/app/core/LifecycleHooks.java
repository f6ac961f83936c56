package app.core;

import util.LifecycleHost;

/** Pause/resume hooks an IconProvider activity forwards. */
public final class LifecycleHooks {
    public abstract static class Callbacks implements LifecycleHost.Listener {
    }
}
