package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the GDT ad SDK's manager (the ad network is not rebuilt here): initWith logs the
 * app id it is given.
 */
public class GDTADManager {
    private static final GDTADManager instance = new GDTADManager();

    public static GDTADManager getInstance() {
        return instance;
    }

    public boolean initWith(Context context, String appId) {
        Log.i("GDTADManager", "init appId=" + appId);
        return true;
    }
}
