/*
 * Plain stand-in for the Cocos2d-x bridge that hands a script to the JavaScript engine. There is
 * no JS engine here: the script is written to the Android log under this class's name, so what
 * would reach the game's scripts can be read.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String value) {
        Log.i(TAG, value);
    }
}
