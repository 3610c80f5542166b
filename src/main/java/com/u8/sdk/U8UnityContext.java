package com.u8.sdk;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The launcher activity: Unity's player activity that makes itself the current context when it is created.
 */
public class U8UnityContext extends UnityPlayerActivity {
    private static Activity currContext;

    /**
     * Null until the first onCreate; afterwards holds the most recently created instance.
     */
    public static Activity getCurrConext() {
        return currContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currContext = this;
    }
}
