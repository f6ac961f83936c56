/*
 * Tracks a connection to the install referrer service. ReferrerServiceConnection receives the
 * binder callbacks, wraps the binder as an InstallReferrerService and writes it, together with the
 * state, into the enclosing client, which isReady then reads. Nothing here binds the service
 * itself, and connection must be assigned elsewhere before isReady can report true.
 */
package app.installreferrer;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import app.ads.InstallReferrerCallback;
import app.services.referrer.InstallReferrerService;

/**
 * Client for accessing Google Play Install Referrer
 */
public class ReferrerClient extends ReferrerClientBase {
    public final Context context;
    public int state = 0;
    public ServiceConnection connection;
    public InstallReferrerService service;

    /**
     * @param context Context object that this object is associated with
     */
    public ReferrerClient(Context context) {
        super();
        // Only the application context is kept, so the client does not hold on to the
        // shorter-lived context that was passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * Returns whether the client is ready to be used
     */
    public boolean isReady() {
        // True only after onServiceConnected has set service and state 2, and only while
        // connection is non-null. A disconnect resets both fields.
        return connection != null && service != null && state == 2;
    }

    /**
     * Service connection implementation for setting up the referrer connection
     */
    public final class ReferrerServiceConnection implements ServiceConnection {
        /**
         * Must also implement InstallReferrerCallback, because both callbacks cast it to that
         * type.
         */
        public final SetupListener listener;

        public ReferrerServiceConnection(SetupListener listener, ClientParams params) {
            // A null listener fails at construction, before any callback could need it.
            if ((listener) == null) {
                throw new RuntimeException("Please specify a listener to know when setup is done.");
            }
            this.listener = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.isLoggable("InstallReferrerClient", 2);
            // asInterface wraps the raw binder, so later calls on service go through the
            // InstallReferrerService interface.
            ReferrerClient.this.service = InstallReferrerService.Stub.asInterface(service);
            // The fields are updated before setup is reported with code 0, so a listener may
            // already call isReady inside the callback.
            ReferrerClient.this.state = 2;
            ((InstallReferrerCallback) listener).onInstallReferrerSetupFinished(0);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.isLoggable("InstallReferrerClient", 5);
            // Clearing service and state makes isReady false until the next onServiceConnected.
            ReferrerClient.this.service = null;
            ReferrerClient.this.state = 0;
            ((InstallReferrerCallback) listener).onInstallReferrerServiceDisconnected();
        }
    }
}
