// Stand-in for Play-services Vision Frame (the image handed to a detector): bitmap or image data
// plus its size.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class Frame {
    public final Metadata metadata = new Metadata();
    public ByteBuffer imageData;
    public Bitmap bitmap;

    public Frame(Object unused) {
    }

    public static class Metadata {
        public int width;
        public int height;
    }
}
