/*
 * Drives the native bridge on a freshly launched AppActivity and checks each call's effect through
 * Robolectric shadows: the intent it started, a returned value, the vibrator's last duration or
 * the finishing flag. Wrapper and MSJNI are called statically, so they rely on the activity that
 * onCreate stored in AppActivity.instance and Wrapper.activity, and launch must run before each
 * test body.
 */
package com.ms.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;

import evvovo.ms.utils.MSJNI;
import evvovo.ms.utils.NetworkUtility;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The bridge calls that the game's scripts make, made as they make them on a launched AppActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    private AppActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start and resume, so onCreate has stored this activity in the
        // statics before any test body runs.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private Intent nextStarted() {
        // Removes and returns the oldest started intent not yet read, so two calls in a row return
        // two different starts, in the order they were made.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startSetsTheSharedActivity() {
        // AppActivity.onCreate sets the first two, and its super call into
        // Cocos2dxActivity.onCreate sets the engine context, so all three name the same activity.
        assertSame(activity, AppActivity.instance);
        assertSame(activity, Wrapper.activity);
        assertSame(activity, Cocos2dxActivity.getContext());
    }

    @Test
    public void phoneNumberDialsOrCalls() {
        // Wrapper opens the dialer with the number filled in, while MSJNI places the call
        // directly; both pass the digits unchanged in a tel: URI.
        Wrapper.callPhoneNumber("0901234567");
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0901234567", dial.getDataString());
        MSJNI.callPhoneNumber("0901234567");
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0901234567", call.getDataString());
    }

    @Test
    public void updateLinkOpensView() {
        MSJNI.openURLUpdate("https://update.example/app.apk");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://update.example/app.apk", view.getDataString());
    }

    @Test
    public void versions() throws Exception {
        // Wrapper gives the bare values and MSJNI decorates them: getVersionCode appends "&pk="
        // and the package name to 17102425, and getVersion puts "v" before 1.0.22.
        assertEquals("17102425", Wrapper.getVersionCode());
        assertEquals("1.0.22", Wrapper.getVersionName());
        assertEquals("17102425&pk=club.langnho.phatloc", MSJNI.getVersionCode());
        assertEquals("v1.0.22", MSJNI.getVersion());
    }

    @Test
    public void deviceFacts() {
        // Writing ANDROID_ID into Robolectric's secure settings fixes the value both identifier
        // calls are expected to return, so getIMEI gives the Android ID here.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", Wrapper.getDeviceId());
        assertEquals("a1b2c3", MSJNI.getIMEI());
        assertEquals(Build.MODEL, MSJNI.getPhoneModel());
        // The OS version is expected as the numeric API level, not the release name.
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), MSJNI.getOsVersion());
    }

    @Test
    public void supportAppInstalledOpensItWithTheReport() {
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        ComponentName main = new ComponentName("vn.hotro.app", "vn.hotro.app.Main");
        // Registering an activity with a MAIN/LAUNCHER filter gives the package a launch intent,
        // which is what makes both install checks report true.
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        assertTrue(MSJNI.isAppInstalled("vn.hotro.app"));
        assertTrue(MSJNI.checkInstallApp("vn.hotro.app"));

        MSJNI.openApp("vn.hotro.app", "bob");
        Intent open = nextStarted();
        assertEquals(main, open.getComponent());
        // Only the start of the report is fixed: a version line with the version code, then the
        // account line; anything after it is not checked.
        assertTrue(open.getStringExtra("HoTroInterContent").startsWith("GameVersion:  Sam_gg 17102425\nAccount: bob\n"));
        assertEquals("club.langnho.phatloc", open.getStringExtra("PackageName"));
        assertEquals("bob", open.getStringExtra("Account"));
    }

    @Test
    public void supportAppMissingOpensItsStorePage() {
        // With nothing registered both checks are false, and openApp sends the user to the store's
        // details page for that package instead.
        assertFalse(MSJNI.isAppInstalled("vn.hotro.app"));
        assertFalse(MSJNI.checkInstallApp("vn.hotro.app"));
        MSJNI.openApp("vn.hotro.app", "bob");
        Intent market = nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=vn.hotro.app", market.getDataString());
    }

    @Test
    public void stringResourceByName() {
        // Expected to match AppActivity.getStringResourceByName: the resource's text, or an empty
        // string when no resource has that name.
        assertEquals(activity.getString(R.string.app_name), MSJNI.getStringResourceByName("app_name"));
        assertEquals("", MSJNI.getStringResourceByName("no_such_string"));
    }

    @Test
    public void messages() {
        MSJNI.sendMessage("0901234567", "hello");
        Intent sms = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS goes through ACTION_SENDTO with an smsto: URI, and the text travels in the
        // sms_body extra.
        assertEquals("smsto:0901234567", sms.getDataString());
        assertEquals("hello", sms.getStringExtra("sms_body"));

        MSJNI.sendEmail("a@b.example", "subject", "body");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Email is wrapped in a chooser, so the mail intent itself is the chooser's EXTRA_INTENT;
        // the recipient is the first element of an array extra.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("a@b.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("body", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void vibrate() {
        MSJNI.vibrate(250);
        assertEquals(250, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void closeGameFinishesTheActivity() {
        MSJNI.closeGame();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void network() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile connected, Wi-Fi down.
        assertTrue(NetworkUtility.checkNetworkAvaiable());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        // Taking the mobile network down leaves no connected network, so the check turns false.
        assertFalse(NetworkUtility.checkNetworkAvaiable());
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        // A Wi-Fi network that is still connecting is expected to count as available.
        assertTrue(NetworkUtility.checkNetworkAvaiable());

        String ip = NetworkUtility.getLocalIpAddress();
        // Either an empty string or a dotted IPv4 address outside 127.x passes, and the address
        // itself is the failure message.
        assertTrue(ip, ip.isEmpty() || (ip.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") && !ip.startsWith("127.")));
    }
}
