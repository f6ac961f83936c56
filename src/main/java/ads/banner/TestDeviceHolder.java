/*
 * Process-wide holder for the test device ids that AdViewHolder adds to each ad request; the
 * reference is null until set.
 */
package ads.banner;

import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class TestDeviceHolder {

    public static final TestDeviceHolder instance = new TestDeviceHolder();

    public AtomicReference<Set<String>> testDeviceIds = new AtomicReference<>();
}
