package org.cocos2dx.javascript.wechat;

/**
 * WeChat Open Platform identifier; the "YOUR_..." value has to be replaced before WeChat accepts
 * the app.
 */
public class WechatConstants {
    /**
     * Not final, so code can set it at run time.
     */
    public static String APP_ID = "YOUR_WECHAT_APP_ID";
}
