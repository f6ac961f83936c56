package app.ads;

/**
 * A two-state control of the SDK's UI. Each toggle flips its state and reports the new state to
 * the listener AppInitializer installs for analytics.
 */
public class ToggleControl {
    public interface ToggleListener {
        void onToggle(boolean isToggled);
    }

    public static volatile ToggleListener toggleListener;

    public boolean toggled;

    public static void toggle(ToggleControl control) {
        control.toggled = !control.toggled;
        ToggleListener listener = toggleListener;
        if (listener != null) {
            listener.onToggle(control.toggled);
        }
    }
}
