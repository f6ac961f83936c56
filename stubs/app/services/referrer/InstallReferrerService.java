// Stand-in for the Play Store install-referrer service interface
// (com.google.android.finsky.externalreferrer.IGetInstallReferrerService). The service is
// unavailable here: every call answers with a RemoteException.
package app.services.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface InstallReferrerService {
    Bundle getInstallReferrer(Bundle request) throws RemoteException;

    abstract class Stub implements InstallReferrerService {
        public static InstallReferrerService asInterface(IBinder binder) {
            return new InstallReferrerService() {
                @Override
                public Bundle getInstallReferrer(Bundle request) throws RemoteException {
                    throw new RemoteException("install referrer service unavailable");
                }
            };
        }
    }
}
