// Stand-in for the InMobi SDK's ad render view (a renderer; not rebuilt). It only logs the event
// calls it is given.
package com.inmobi.rendering;

import android.util.Log;

public class RenderView {
    public void b(String source, String event, String message) {
        Log.d("RenderView", source + " " + event + ": " + message);
    }
}
