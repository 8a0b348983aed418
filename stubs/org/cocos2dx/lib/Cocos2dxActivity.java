/*
 * Plain stand-in for the Cocos2d-x engine's activity (the engine host is not on any registry).
 * It keeps only what the project calls: the static context and runOnGLThread. There is no
 * renderer and so no GL thread: a task given to runOnGLThread runs at once on the caller's thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
