// Stand-in for Play-services Vision's face detector settings parcel: a mode, b landmark type,
// c classification type, d prominent face only, e tracking, f minimum face size.
package com.google.android.gms.vision.face.internal.client;

public class zze {
    public int a;
    public int b;
    public int c;
    public boolean d;
    public boolean e;
    public float f;
}
