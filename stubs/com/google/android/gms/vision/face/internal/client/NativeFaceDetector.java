// Stand-in for Play-services Vision's handle to the on-device face detector; holds the options.
package com.google.android.gms.vision.face.internal.client;

import android.content.Context;

public class NativeFaceDetector {
    public final zze options;

    public NativeFaceDetector(Context context, zze options) {
        this.options = options;
    }
}
