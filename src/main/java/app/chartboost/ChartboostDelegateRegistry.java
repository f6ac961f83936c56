package app.chartboost;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * A registry that stores delegates for each location. The {@link ChartboostDelegateForwarder} is
 * then used as the actual delegate and will take care of forwarding the calls to the right
 * delegate based on the location.
 */
public class ChartboostDelegateRegistry {

    public static final Map<String, ChartboostDelegate> delegates = new HashMap<String,
            ChartboostDelegate>();

    public static void register(String location, ChartboostDelegate delegate) {
        // A forwarder is installed only when no delegate is set; otherwise the current one is kept.
        if (Chartboost.getDelegate() == null) {
            Chartboost.setDelegate(new ChartboostDelegateForwarder());
        }
        // Registering again for the same location replaces its previous delegate.
        delegates.put(location, delegate);
    }
}
