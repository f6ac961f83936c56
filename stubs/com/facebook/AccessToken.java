// Stand-in for the Facebook SDK's AccessToken: the user counts as signed in (a token that never
// expires) until LoginManager.logOut() clears it; a later login sets a new one.
package com.facebook;

public class AccessToken {
    private static AccessToken current = new AccessToken("local");

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return false;
    }
}
