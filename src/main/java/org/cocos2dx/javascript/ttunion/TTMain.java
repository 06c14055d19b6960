package org.cocos2dx.javascript.ttunion;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Static holder for the Pangle (TT) SDK setup and the one ad loader that every TT slot shares.
 */
public class TTMain {
    /**
     * Stays null until init runs, so a slot made before it gets null from getDefaultAdNative.
     */
    private static TTAdNative defaultAdNative;

    /**
     * Must run before any TT slot is created, since the slots take the shared loader made here.
     */
    public static void init(Context context, String appId) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build());
        defaultAdNative = TTAdSdk.getAdManager().createAdNative(context);
    }

    public static TTAdNative getDefaultAdNative() {
        return defaultAdNative;
    }
}
