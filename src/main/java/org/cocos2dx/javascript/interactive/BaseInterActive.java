/*
 * Base for one interstitial ad slot: it tracks the slot's progress in eStatus and sends events to
 * the JS object named by cListener. The base versions of Load, Remove, IsValid and Show do
 * nothing, and IsValid never reports an ad ready. calljs queues a JS call on the GL thread,
 * quoting and escaping each argument as a string.
 */
package org.cocos2dx.javascript.interactive;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BaseInterActive {
    /**
     * In the subclasses a slot moves Null, StartLoad, Loaded, StartShow, Showed and returns to
     * Null on Remove; Load is accepted only from Null.
     */
    public enum Estatus {
        Null,//还没加载
        StartLoad,//开始加载
        Loaded,//加载完成
        StartShow,//开始显示
        Showed,//已经显现了
    };
    protected String cListener;
    private String TAG = "sdk BaseInterActive";

    public int vType;

    public String appId;

    public String vID;

    /**
     * Public so InterActiveManager can read it when choosing which slots to remove.
     */
    public Estatus eStatus;


    public BaseInterActive(String cListener, int vType,String appId,String vID)
    {
        this.cListener = cListener;


        this.appId = appId;

        this.vType = vType;

        this.vID = vID;


        eStatus = Estatus.Null;
    }

    /**
     * Example: calljs("onAdShow","1") evaluates listener.onAdShow("1"); a quote inside an argument
     * becomes \" so it cannot end the literal early.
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
                    // Cuts the trailing comma the loop always leaves.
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

    public void Remove(){

    }

    public boolean IsValid()
    {
        return false;
    }

    public void Show()
    {

    }
}
