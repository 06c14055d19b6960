/*
 * Wraps one full-screen video ad slot and passes its events on to the JavaScript side. The base
 * versions of Load, IsValid and Show do nothing and report no ad ready. calljs builds a call on
 * the listener object and queues it on the GL thread, so ad callbacks that arrive on other threads
 * reach the script engine on its own thread.
 */
package org.cocos2dx.javascript.fvideo;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Base for one full-screen video ad slot; subclasses override Load, IsValid and Show, and report
 * events to the JS object named by cListener.
 */
public class BaseFullVideoSlot {
    protected String cListener;
    private String TAG = "sdk BaseFullVideoSlot";

    public int vType;
    public String appId;
    public String vID;
    public BaseFullVideoSlot(String callListener,int vType,String appId,String vID)
    {
        this.cListener = callListener;
        this.appId = appId;
        this.vType = vType;
        this.vID = vID;
    }

    /**
     * Each argument becomes a double-quoted JS string, e.g. calljs("onFullScreenError","5","no
     * fill") evaluates listener.onFullScreenError("5","no fill"); with no arguments it evaluates
     * listener.name().
     */
    protected void calljs(final String name, final String... argv)
    {
        final int argc = argv.length;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(argc == 0)
                {
                    Cocos2dxJavascriptJavaBridge.evalString(cListener + "." + name + "()");
                }
                else
                {
                    String argStr = "";
                    for(int i=0;i<argc;++i)
                    {
                        // escape so the value stays inside the JS string literal
                        String str = String.valueOf(argv[i]).replace("\\", "\\\\").replace("\"", "\\\"")
                                .replace("\n", "\\n").replace("\r", "\\r");
                        argStr += "\"" + str + "\",";
                    }
                    // argc is at least 1 in this branch, so the string always ends with a comma,
                    // which is cut off here.
                    argStr = argStr.substring(0,argStr.length() - 1);
                    Cocos2dxJavascriptJavaBridge.evalString(cListener + "." + name + "(" + argStr + ")");
                }
            }
        });
    }

    protected void log(String text) {

        Log.d(TAG," vtype  " + vType + "  "+ text);

    }

    public void Load()
    {

    }

    public boolean IsValid()
    {
        // The base slot never has an ad ready.
        return false;
    }

    public void Show()
    {

    }
}
