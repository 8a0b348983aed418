/*
 * Plain stand-in for the Facebook login SDK (a sign-in service, not rebuilt here): the callback
 * that a login's outcome is handed to.
 */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
