// Stand-in for Play-services Vision Face (a detected face). The stand-in detector finds none.
package com.google.android.gms.vision.face;

import java.util.ArrayList;
import java.util.List;

public class Face {
    private final List<Landmark> landmarks = new ArrayList<>();
    private float eulerY;
    private float eulerZ;

    public List<Landmark> getLandmarks() {
        return landmarks;
    }

    public float getEulerY() {
        return eulerY;
    }

    public float getEulerZ() {
        return eulerZ;
    }
}
