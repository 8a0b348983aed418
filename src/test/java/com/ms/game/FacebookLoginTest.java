/*
 * Runs Wrapper.fbLogin, catches the sign-in intent it started for a result, and feeds a result
 * back to the activity. AppActivity.onActivityResult passes that on to Wrapper.onActivityResult,
 * and whatever reaches the game's scripts is read from the log under
 * Cocos2dxJavascriptJavaBridge.TAG.
 */
package com.ms.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Wrapper.fbLogin, answered by a sign-in result delivered to AppActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class FacebookLoginTest {
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private void answerLogin(int resultCode, Intent data) {
        Wrapper.fbLogin();
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        // receiveResult answers with the same request code the sign-in was started with, so the
        // result reaches the callback waiting for it.
        shadowOf(activity).receiveResult(signIn, resultCode, data);
    }

    @Test
    public void loginSendsTheTokenToTheScripts() {
        answerLogin(Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_TOKEN, "tok-1"));
        // The token arrives as the only element of the argument list in a NativeHelper.onReceive
        // script.
        assertEquals("NativeHelper.onReceive('Login', 'onFBLoggedIn', ['tok-1'])",
                ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).get(0).msg);
        Wrapper.fbLogout();
    }

    @Test
    public void cancelledOrFailedLoginSendsNothing() {
        answerLogin(Activity.RESULT_CANCELED, null);
        // A cancel, and an OK result that carries no token, are both expected to send no script.
        answerLogin(Activity.RESULT_OK, new Intent());
        assertTrue(ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).isEmpty());
    }
}
