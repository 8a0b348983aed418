/*
 * Static bridge methods, called from the game's script side, that open pages, open the dialer,
 * return fixed version strings and the device id, and run Facebook login. Work that starts an
 * activity is posted to the GL or UI thread of the AppActivity singleton. Login results only
 * arrive if onActivityResult is forwarded here, so the shared callback manager can deliver them. A
 * successful login is pushed back to script by evaluating a NativeHelper.onReceive call.
 */
package com.ms.game;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import evvovo.ms.utils.MSWebView;

public class Wrapper {
    /**
     * getDeviceId and fbLogin read this field rather than AppActivity.instance, so it has to be
     * set before either of them runs.
     */
    public static AppActivity activity = null;
    /**
     * Created once at class load and shared by the callback registration in fbLogin and the
     * forwarding in onActivityResult.
     */
    private static CallbackManager callbackManager = CallbackManager.Factory.create();

    static void openWebview(String URL) {
        final Intent t = new Intent(AppActivity.instance.getApplicationContext(), MSWebView.class);
        Bundle b = new Bundle();
        t.putExtras(b);
        t.putExtra("web_url", URL);
        AppActivity.instance.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.instance.startActivity(t);
            }
        });
    }

    static void callPhoneNumber(String number) {
        // DIAL only opens the dialer with the number filled in; it does not place the call.
        final Intent t = new Intent("android.intent.action.DIAL");
        t.setData(Uri.parse("tel:" + number));
        AppActivity.instance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppActivity.instance.startActivity(t);
            }
        });
    }

    static void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    static String getVersionCode() {
        return "17102425";
    }

    static String getVersionName() {
        return "1.0.22";
    }

    static String getDeviceId() {
        return Settings.Secure.getString(activity.getContentResolver(), "android_id");
    }

    static void fbLogout() {
        LoginManager.getInstance().logOut();
    }

    static void fbLogin() {
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile"));
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                Wrapper.activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        // The access token is placed between single quotes as the one array
                        // element of a JavaScript call that is evaluated on the GL thread.
                        String jsScript = String.format("NativeHelper.onReceive('Login', 'onFBLoggedIn', ['%s'])", loginResult.getAccessToken().getToken());
                        Cocos2dxJavascriptJavaBridge.evalString(jsScript);
                    }
                });
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });
    }
}
