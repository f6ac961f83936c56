/*
 * Defines the MoPub error codes that the MoPub listeners report as no-fill; every other code is
 * treated as an error.
 */
package app.mopub;

import com.mopub.mobileads.MoPubErrorCode;

import java.util.EnumSet;
import java.util.Set;

public final class MoPubErrorCodes {
    public static final Set<MoPubErrorCode> NO_FILL_CODES = EnumSet.of(
            MoPubErrorCode.NO_FILL, MoPubErrorCode.NETWORK_NO_FILL);
}
