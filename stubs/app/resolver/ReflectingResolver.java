// Stands in for the native-library loader that loads the effects library ("zalnonex_effects",
// a ReLinker-style loader): the native library is not part of this build, so nothing is loaded.
package app.resolver;

import android.content.Context;

public class ReflectingResolver {
    public void init(Context context, String library, String version, Object listener) {
    }
}
