package util;

import android.content.Intent;
import android.os.Bundle;

/** Something that is told of its host activity's lifecycle. */
public final class LifecycleHost {
    public interface Listener {
        void onSaveInstanceState(Bundle outState);

        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();

        void onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
