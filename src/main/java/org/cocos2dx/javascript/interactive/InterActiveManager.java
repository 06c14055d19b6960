/*
 * Owns two fixed interstitial slots, built by Init: type 0 is a TTInterActive and type 1 a
 * GDTInterActive. Init must run first, because every other method uses both slots. Load and Show
 * pick a slot by vType and ignore other values. HasAD reports whether either slot has an ad ready.
 */
package org.cocos2dx.javascript.interactive;

import android.util.Log;

public class InterActiveManager {
    private static TTInterActive ttSlot;
    private static GDTInterActive gdtSlot;

    public static String vCsListener;
    public static String ttAppID;
    public static String gdtAppID;
    public static void Init(String _vCsListener,String _ttAppID,String _gdtAppID,String ttVID,String gdtVID)
    {
        vCsListener = _vCsListener;
        ttAppID = _ttAppID;
        gdtAppID = _gdtAppID;

        ttSlot = new TTInterActive(vCsListener,0,ttAppID,ttVID);
        gdtSlot = new GDTInterActive(vCsListener,1,gdtAppID,gdtVID);
    }


    public static void Clear() {
        ttSlot.Remove();
        gdtSlot.Remove();
    }


    public static boolean HasAD()
    {
        return (ttSlot.IsValid() || gdtSlot.IsValid());
    }
    public static void Load(int vType,String vID)
    {
        Log.d("Load BaseInterActive" ,"Load: " + HasAD());
        // vID is not used here; each slot keeps the code id it was given in Init.
        switch (vType)
        {
            case 0:
            {
                ttSlot.Load();

            }
            break;
            case 1:
            {
                gdtSlot.Load();
            }
        }
    }

    public static void Show(int vType)
    {
        Log.d("BaseInterActive","Show: " + HasAD());
        switch (vType)
        {
            case 0:
            {
                ttSlot.Show();
            }
            break;
            case 1:
            {
                gdtSlot.Show();
            }
        }
    }

    /**
     * Only slots whose ad has opened are removed; a slot that is still loading or is loaded keeps
     * its ad.
     */
    public static void Remove() {
        if(ttSlot.eStatus == BaseInterActive.Estatus.Showed)
        {
            ttSlot.Remove();
        }
        if(gdtSlot.eStatus == BaseInterActive.Estatus.Showed)
        {
            gdtSlot.Remove();
        }
    }

}
