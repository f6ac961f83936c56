// Stand-in for the Play-services "dynamic" remote object wrapper (not available as a package).
package app.services.dynamic;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteObject extends IInterface {

    abstract class Stub {
        public static RemoteObject asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new RemoteObject() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
