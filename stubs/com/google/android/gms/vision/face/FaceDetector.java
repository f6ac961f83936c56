// Stand-in for Play-services Vision FaceDetector, a device service: it finds no face, so the
// callers' fallbacks and default face parameters apply.
package com.google.android.gms.vision.face;

import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.internal.client.NativeFaceDetector;

public class FaceDetector {
    public FaceDetector(NativeFaceDetector nativeDetector, Object unused) {
    }

    public SparseArray<Face> detect(Frame frame) {
        return new SparseArray<>();
    }
}
