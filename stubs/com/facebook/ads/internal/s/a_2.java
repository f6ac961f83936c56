// Stand-in for an internal settings builder of Facebook Audience Network (its graph does not
// resolve in plain Maven).
package com.facebook.ads.internal.s;

public class a_2 {
    public static class a_3 {
        public String placementId;

        public a_3 a(String placementId) {
            this.placementId = placementId;
            return this;
        }
    }
}
