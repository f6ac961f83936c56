package util;

/** Something that is told when its host activity resumes and pauses. */
public final class LifecycleHost {
    public interface Listener {
        void onResume();

        void onPause();
    }
}
