/*
 * Static helpers for the GDT ad SDK. init registers the app id with the SDK manager and keeps it
 * in appID. savePref writes the app and splash code ids to the default shared preferences. A
 * one-shot flag records a splash reward.
 */
package org.cocos2dx.javascript.gdtad;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.qq.e.comm.managers.GDTADManager;

import org.cocos2dx.javascript.AppActivity;

public class GDTMain {
    private static boolean _splashAdRewardValid;
    public static String appID;

    public static void init(String strAppid) {
        GDTADManager.getInstance().initWith(AppActivity.app, strAppid);
        appID = strAppid;
    }


    public static void savePref(String appid, String splashCodeId) {
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(AppActivity.app.getApplicationContext()).edit();
        editor.putString("gdt_appid", appid);
        editor.putString("gdt_splashCodeId", splashCodeId);
        // commit writes synchronously and returns only once the values are stored.
        editor.commit();
    }

    public static void setSplashAdReward() {
        _splashAdRewardValid = true;
    }

    /**
     * Reading the flag also clears it, so only the first check after setSplashAdReward returns
     * true.
     */
    public static boolean isSplashAdRewardValid() {
        boolean ret = _splashAdRewardValid;
        _splashAdRewardValid = false;
        return ret;
    }


}
