// Stand-in for Unity's player (the engine is not rebuilt here): UnitySendMessage only logs what Unity receives.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    private static final String TAG = "UnityPlayer";

    /**
     * This stub only logs; Unity delivers the message to the named GameObject's method.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.d(TAG, gameObject + " " + methodName + " " + message);
    }
}
