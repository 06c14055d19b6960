/*
 * Base type for a banner slot: it keeps the JS listener, type, app id and slot id. Its Load, Show
 * and Remove do nothing and IsValid returns false until a subclass overrides them. calljs is how
 * subclasses report events back to JavaScript.
 */
package org.cocos2dx.javascript.banner;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BaseBanner
{
    protected enum Estatus{
        Null,
        StartLoad,
        Loaded,
        StartShow,
        Showed
    }

    public int vType ;
    public String vID;
    public String appId;

    protected Estatus eStatus;
    protected String cListener;

    private String TAG = "sdk BaseBanner";
    public BaseBanner(String _cListener,int _vtype,String _appId,String _vid)
    {
        cListener = _cListener;
        appId = _appId;
        vType = _vtype;
        vID = _vid;

        eStatus = Estatus.Null;
    }

    public void Load(){}
    public void Show(float left,float top){}
    public void Remove(){}

    public boolean IsValid(){return false;}

    /**
     * Calls cListener.name(args...) in JS on the GL thread, passing each argument as a quoted
     * string.
     */
    protected void calljs(final String name,final String ... args)
    {
        // With listener L, name onError and args 3 and bad, the script is L.onError("3","bad");
        // with no args it is L.onError().
        final int argc = args.length;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(argc==0) {
                    Cocos2dxJavascriptJavaBridge.evalString(cListener + "." + name + "()");
                }
                else{
                    String argStr = "";
                    for(int i=0;i<argc;i++) {
                        // escape so the value stays a single JS string literal
                        String arg = String.valueOf(args[i]).replace("\\", "\\\\").replace("\"", "\\\"")
                                .replace("\n", "\\n").replace("\r", "\\r");
                        argStr += "\"" + arg+"\",";
                    }
                    // Drops the comma after the last argument; argc is above zero on this branch,
                    // so argStr is never empty here.
                    argStr = argStr.substring(0,argStr.length()-1);
                    Cocos2dxJavascriptJavaBridge.evalString(cListener + "." + name + "(" + argStr + ")");
                }
            }
        });
    }

    protected void log(String title)
    {
        Log.d(TAG, " vtype  " + vType+ "  " + title);
    }
}
