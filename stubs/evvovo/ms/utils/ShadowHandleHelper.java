/*
 * Plain stand-in for the game's native library side of HandleHelper.stopHandler (part of the
 * engine host, not here). A Robolectric shadow, listed in robolectric.properties: the native call
 * writes its id and JSON to the Android log under this class's name.
 */
package evvovo.ms.utils;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(HandleHelper.class)
public class ShadowHandleHelper {
    public static final String TAG = "HandleHelper";

    @Implementation
    public static void stopHandler(String id, String obj) {
        Log.i(TAG, id + " " + obj);
    }
}
