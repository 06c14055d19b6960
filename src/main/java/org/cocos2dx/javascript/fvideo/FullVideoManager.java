/*
 * Holds at most one current full-video slot and reaches it only through static methods, after Init
 * has stored the JS listener name and app ids. Load builds and loads a slot, and Show plays it
 * only if it is ready. Show drops the slot afterwards, so each ad needs a fresh Load.
 */
package org.cocos2dx.javascript.fvideo;

import android.util.Log;

public class FullVideoManager {

    public static String vCsListener;
    public static String ttAppID;
    public static String gdtAppID;

    private static BaseFullVideoSlot curSlot;
    public static void Init(String _vCsListener,String _ttAppID,String _gdtAppID)
    {
        vCsListener = _vCsListener;
        ttAppID = _ttAppID;
        gdtAppID = _gdtAppID;
    }

    public static void Clear() {
        curSlot = null;
    }

    public static boolean HasVideo()
    {
        return curSlot != null && curSlot.IsValid();
    }
    public static void Load(int vType,String vID)
    {
        Log.d("FullVideoManager","Load: ");
        // Only vType 0 creates a slot; any other value leaves curSlot as it was.
        if(vType == 0)
        {
            curSlot = new TTFVideoSlot(vCsListener,vType,ttAppID,vID);
        }
        if(curSlot!=null)
        {
            curSlot.Load();
        }
    }

    public static void Show()
    {
        if(HasVideo())
        {
            curSlot.Show();
        }
        // Cleared even when nothing was shown.
        curSlot = null;
    }
}
