package com.ms.game;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. Wrapper and the evvovo.ms.utils helpers reach the game through instance.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        Wrapper.activity = this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Wrapper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The app's string resource of that name, or "" when there is none.
     */
    public String getStringResourceByName(String name) {
        int id = getResources().getIdentifier(name, "string", getPackageName());
        return id == 0 ? "" : getString(id);
    }
}
