// Stand-in for Google Mobile Ads (Play-services ads) MediationAdRequest: the targeting data handed
// to a custom event; nothing reads it here.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
