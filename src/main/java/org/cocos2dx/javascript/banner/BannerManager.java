/*
 * Static front for a single banner slot: Init stores the JS listener name and app ids, Load
 * creates the slot on first use and loads it, and Show, Remove, Clear and HasAD act on that one
 * slot.
 */
package org.cocos2dx.javascript.banner;

import android.util.Log;

public class BannerManager {
    public static String vCsListener;
    public static String ttAppID;
    public static String gdtAppID;

    private static BaseBanner curSlot;
    public static void Init(String _csListener,String _ttAppID,String _gdtAppID)
    {
        vCsListener = _csListener;
        ttAppID = _ttAppID;
        gdtAppID = _gdtAppID;
    }
    public static void Clear()
    {
        // Unlike Remove, Clear also drops the slot, so the next Load builds a new one.
        if(curSlot!=null)
            curSlot.Remove();
        curSlot=null;
    }
    public static boolean HasAD()
    {
        return curSlot!=null && curSlot.IsValid();
    }


    public static void Load(int vtype,String vid)
    {
        Log.d("sdk","Load: ");
        // Only type 0 creates a slot, as a TTBanner; other types do nothing while no slot exists.
        if(vtype == 0 && curSlot == null)
            curSlot = new TTBanner(vCsListener,vtype,ttAppID,vid);

        if(curSlot!=null)
            curSlot.Load();
    }
    public static void Show(float left, float top)
    {
        Log.d("banner", "Show: " + HasAD());
        curSlot.Show( left,  top);
    }
    public static void Remove()
    {
        Log.d("banner", "Remove: " + (curSlot != null));
        if(curSlot!=null)
            curSlot.Remove();
    }
}
