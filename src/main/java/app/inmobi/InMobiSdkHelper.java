/*
 * Reads the InMobi account and placement IDs from JSON config and starts the InMobi SDK at most
 * once per process. A static flag records a successful start.
 */
package app.inmobi;

import android.app.Activity;

import com.inmobi.sdk.InMobiSdk;

import app.core.ApiStats;

import org.json.JSONException;
import org.json.JSONObject;

public final class InMobiSdkHelper {
    /**
     * Parses the given json data into a Placement object. Returns null if the json cannot be parsed or
     * any of the required keys cannot be found.
     */
    public static Placement parsePlacement(String data) {
        try {
            JSONObject jo = new JSONObject(data);
            String accountId = jo.getString("accountId");
            // placementId is read as a string and parsed as a decimal long, so "123" gives 123
            // while "12a" throws NumberFormatException and the method returns null.
            long placementId = Long.parseLong(jo.getString("placementId"));
            return new Placement(accountId, placementId);
        } catch (JSONException jsonException) {
            return null;
        } catch (NumberFormatException nfe) {
            return null;
        }
    }

    /**
     * Once initialized is true, later calls return true without using the activity or accountId,
     * so a different account passed later is ignored. A failed start leaves the flag false, so the
     * next call tries again.
     */
    public static boolean initSdk(Activity activity, String accountId) {
        if (initialized) {
            return true;
        }
        try {
            InMobiSdk.init(activity, accountId, null);
            // If this call throws a RuntimeException, initialized stays false and the method
            // returns false even though InMobiSdk.init has already run.
            ApiStats.onSdkInitialized();
            initialized = true;
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Immutable pair of the account ID and the numeric placement ID produced by parsePlacement.
     */
    public static class Placement {
        public final String accountId;
        public final long placementId;

        public Placement(String accountId, long placementId) {
            this.accountId = accountId;
            this.placementId = placementId;
        }
    }

    public static final String logTag = "d";
    /**
     * Becomes true only after both the SDK init and the stats call have completed without an
     * exception.
     */
    public static boolean initialized = false;
}
