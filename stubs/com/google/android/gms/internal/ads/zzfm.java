// Stand-in for an internal binder proxy of the Play-services ads SDK (not available as a package).
// No remote service exists here: a sent parcel is recycled.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

public class zzfm {
    private final String descriptor;

    public zzfm(String descriptor) {
        this.descriptor = descriptor;
    }

    public Parcel obtainAndWriteInterfaceToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    public void zza(int code, Parcel data) throws RemoteException {
        data.recycle();
    }
}
