package com.facebook;

import java.util.Date;

/** Stand-in for the Facebook SDK's access token (Facebook can't be reached here). */
public class AccessToken {
    /**
     * Kept only in memory; the SDK also caches the current token on disk.
     */
    private static AccessToken current;

    private final String token;
    private final Date expires;

    public AccessToken(String token, Date expires) {
        this.token = token;
        this.expires = expires;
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
        return new Date().after(expires);
    }
}
