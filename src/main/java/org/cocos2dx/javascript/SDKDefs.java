/*
 * Holds app and ad-slot identifier strings grouped under two prefixes, plus the ad statistics
 * address, as public static fields. None of them is final, so any code can reassign them at
 * runtime, and readers see whatever value was stored last.
 */
package org.cocos2dx.javascript;

public class SDKDefs {
    public static String GDT_APP_ID = "YOUR_GDT_APP_ID";
    public static String GDT_SPLASH_CODE_ID = "YOUR_GDT_SPLASH_CODE_ID";
    public static String GDT_BANNER_CODE_ID = "YOUR_GDT_BANNER_CODE_ID";
    public static String GDT_FEED_CODE_ID = "YOUR_GDT_FEED_CODE_ID";
    public static String GDT_INTERACTION_CODE_ID = "YOUR_GDT_INTERACTION_CODE_ID";

    public static String TTCSJ_APP_ID = "YOUR_TTCSJ_APP_ID";
    public static String TTCSJ_FEED_CODE_ID = "YOUR_TTCSJ_FEED_CODE_ID";
    public static String TTCSJ_SPLASH_CODE_ID = "YOUR_TTCSJ_SPLASH_CODE_ID";
    public static String TTCSJ_INTERACTION_CODE_ID = "YOUR_TTCSJ_INTERACTION_CODE_ID";
    public static String TTCSJ_BANNER_CODE_ID = "YOUR_TTCSJ_BANNER_CODE_ID";
    public static String TTCSJ_FULLSCREEN_VIDEO_CODE_ID = "YOUR_TTCSJ_FULLSCREEN_VIDEO_CODE_ID";

    /**
     * Address of the ad statistics server that ADHttpPost reports every ad event to.
     */
    public static String AD_STAT_URL = "YOUR_AD_STAT_URL";
}
