/*
 * Plain stand-in for the Facebook login SDK (a sign-in service, not rebuilt here): the token that
 * the sign-in screen returned.
 */
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
