package com.ms.game;

import android.content.Context;
import android.content.Intent;

import evvovo.ms.utils.MSJNI;
import evvovo.ms.utils.NetworkUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not part of the default test run: Robolectric, as the host, launches the
 * manifest's launcher activity, then a few bridge calls are made as the game's scripts make them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Robolectric.buildActivity(AppActivity.class, launch).setup();
        System.out.println("started:     " + AppActivity.instance.getComponentName().flattenToShortString());
        System.out.println("app_name:    " + MSJNI.getStringResourceByName("app_name"));
        System.out.println("getVersion:  " + MSJNI.getVersion());
        System.out.println("versionCode: " + MSJNI.getVersionCode());
        System.out.println("model/os:    " + MSJNI.getPhoneModel() + " / " + MSJNI.getOsVersion());
        System.out.println("network:     " + NetworkUtility.checkNetworkAvaiable());
    }
}
