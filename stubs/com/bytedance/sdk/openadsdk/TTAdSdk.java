package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Pangle ad SDK's entry point (the ad network is not rebuilt here): init logs the
 * app id it is given, and the ad manager makes the stand-in loaders.
 */
public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    /**
     * Only logs the app id in this stub, unlike the Pangle SDK, which initialises itself here.
     */
    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init appId=" + config.appId);
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
