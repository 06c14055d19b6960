package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine's JS bridge: there is no JS engine here, so each script is
 * handed to the log under one tag, where a run or a test reads what JS received.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static int evalString(String value) {
        // Only logs in this stub, unlike Cocos2d-x, which runs the script in its JS engine.
        Log.i(TAG, value);
        return 0;
    }
}
