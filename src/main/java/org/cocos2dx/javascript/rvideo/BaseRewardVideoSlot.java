/*
 * Holds the state every reward-video slot shares: its listener, type, level, ids and load clock.
 * It also gives subclasses calljs for calling back into JavaScript. Load stamps the start time and
 * moves loadStatus from -1 to 0. Subclasses then set 1 or 2 from ad callbacks, and CheckLoadExpire
 * turns a slow load into 2. Each ad-network slot overrides IsValid and Show.
 */
package org.cocos2dx.javascript.rvideo;

import android.os.SystemClock;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BaseRewardVideoSlot {
    protected String cListener;
    public int vType;
    public int vLv;
    public String vID;
    public String appId;
    protected long startLoadTime = -1;
    /**
     * -1 means Load has not been called yet; the manager's Update switches on all four values.
     */
    protected int loadStatus = -1; // 0 loading 1 loaded 2 error
    private String TAG = "sdk BaseRewardVideo";

    public BaseRewardVideoSlot(String csListener, int type, String appid, String id, int lv)
    {
        cListener = csListener;
        appId = appid;
        vType = type;
        vID = id;
        vLv = lv;
    }

    public void Load() {
        startLoadTime = SystemClock.elapsedRealtime();
        loadStatus = 0;
    }

    /**
     * Compares the milliseconds elapsed since Load against expirecd. With startLoadTime 10000 and
     * expirecd 5000, a check at 15001 returns true and marks the slot as failed.
     */
    public boolean CheckLoadExpire(float expirecd) {
        boolean flag = SystemClock.elapsedRealtime() - startLoadTime > expirecd;
        log("CheckLoadExpire: " + flag + " ctime: " + SystemClock.elapsedRealtime() + " startLoadTime: " + startLoadTime + " expirecd: " + expirecd);
        if(flag) {
            loadStatus = 2;
        }
        return flag;
    }

    public int LoadStatus() {
        return loadStatus;
    }

    public boolean IsValid() {
        return false;
    }

    public void Show() {

    }

    /**
     * Runs on the GL thread and evaluates listener.name(...) with each argument quoted and
     * escaped. The loop leaves a trailing comma that substring removes, so onClose with "0"
     * becomes listener.onClose("0").
     */
    protected void calljs(final String name, final String... strArgs) {
        final int argc = strArgs.length;
        log("calljs:" + cListener);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            public void run() {
                if (argc == 0) {
                    Cocos2dxJavascriptJavaBridge.evalString(cListener + "." + name + "()");
                } else {
                    String args = "";
                    for (int i = 0; i < argc; ++i) {
                        args += "\"" + escapeJs(strArgs[i]) + "\",";
                    }
                    args = args.substring(0, args.length() - 1);
                    Cocos2dxJavascriptJavaBridge.evalString(cListener + "." + name + "(" + args + ")");
                }
            }
        });
    }

    // Makes a value safe to embed in a double-quoted JS string literal
    private static String escapeJs(String value) {
        return String.valueOf(value)
                .replace("\\", "\\\\")
                .replace("\"", "\\\"")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    protected void log(String txt) {
        Log.d(TAG, (" vtype " + " " + vType + "   codelv : " +  vLv + "  " + txt));
    }
}
