/*
 * Keeps a queue of reward-video slots and picks the first one that loads, driven by repeated calls
 * to Update. Init must run before AddVideo, since slots read the listener and app ids when they
 * are built. AddVideo queues slots in order, Update loads them one at a time, and HasVideo,
 * GetGear and Show then work on the chosen curSlot. Show plays it and Clear resets everything, so
 * slots must be added again before the next round.
 */
package org.cocos2dx.javascript.rvideo;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RewardVideoManager {
    public static String vCsListener;
    public static String ttAppID;
    public static String gdtAppID;

    private static List<BaseRewardVideoSlot> slots = new ArrayList<>();
    private static BaseRewardVideoSlot curSlot;
    private static float expiredCD = 5000;
    private static boolean updateFlag = false;
    private static Estatus eStatus = Estatus.Finish;

    private enum Estatus
    {
        Loading,
        Finish
    }

    public static void Init(String csListener, String ttappid, String gdtappid, float expirecd) {
        RewardVideoManager.vCsListener = csListener;
        RewardVideoManager.ttAppID = ttappid;
        RewardVideoManager.gdtAppID = gdtappid;
        RewardVideoManager.expiredCD = expirecd;
    }

    public static void Clear() {
        slots.clear();
        curSlot = null;
        eStatus = Estatus.Finish;
    }

    /**
     * Type 0 builds a TTRVideoSlot and type 1 a GDTRVideoSlot; any other type is logged and
     * ignored. The appID argument becomes the slot's vID.
     */
    public static void AddVideo(int type, String appID, int codelv) {
        BaseRewardVideoSlot slot = null;
        switch (type) {
            case 0:
                slot = new TTRVideoSlot(vCsListener, type, ttAppID, appID, codelv);
                break;
            case 1:
                slot = new GDTRVideoSlot(vCsListener, type, gdtAppID, appID, codelv);
                break;
        }

        Log.d("BaseRewardVideo", "AddVideo: " + (slot != null));
        if (slot != null) {
            slots.add(slot);
        }
    }

    /**
     * Returns -1 while loading, -2 without a valid slot, 0 when the ready slot matches both type
     * and codelv, and -3 otherwise.
     */
    public static int GetGear(int type, int codelv) {
        if (eStatus != Estatus.Finish) {
            return -1;
        }

        if (curSlot == null || !curSlot.IsValid()) {
            return -2;
        }
        if (curSlot.vType == type && curSlot.vLv == codelv) {
            return 0;
        }
        return -3;
    }

    public static void StartQue() {
    }

    public static int HasVideo() {
        Log.d("BaseRewardVideo ", "HasVideo eStatus: " + eStatus);
        if (eStatus != Estatus.Finish) {
            return -1;
        }
        Log.d("BaseRewardVideo ", "HasVideo curSlot: " + (curSlot != null));

        if (curSlot == null || !curSlot.IsValid()) {
            return -2;
        }
        return 0;
    }

    public static void Show() {
        if (HasVideo() != 0) {
            return;
        }

        curSlot.Show();

        Clear();
    }

    /**
     * Advances one step per call and returns true once a slot is ready or the queue is exhausted.
     * For example, with two slots where the first fails, one call starts loading slot A. A later
     * call sees status 2, drops A and returns false. The next call takes slot B and starts its
     * load.
     */
    public static boolean Update() {

        if (curSlot == null) {
            Log.d("BaseRewardVideo", "size: " + slots.size());
            if (slots.size() > 0) {
                curSlot = slots.remove(0);
            }
        }

        if (curSlot == null) {
            Log.d("BaseRewardVideo", "Finish: 0");
            eStatus = Estatus.Finish;
            updateFlag = false;
            return true;
        }

        boolean flag = false;
        switch (curSlot.LoadStatus()) {
            case -1:
                eStatus = Estatus.Loading;
                curSlot.Load();
                break;
            case 0:
                // A load still pending after expiredCD milliseconds is abandoned; eStatus stays
                // Loading, so the next call moves on.
                if (curSlot.CheckLoadExpire(expiredCD)) {
                    curSlot = null;
                }
                break;
            case 1:
                if (curSlot.IsValid()) {
                    Log.d("BaseRewardVideo", "Finish: 1");
                    flag = true;
                    // The remaining queued slots are discarded once one is ready.
                    slots.clear();
                    eStatus = Estatus.Finish;
                    updateFlag = false;
                } else {
                    curSlot = null;
                }
                break;
            case 2:
                curSlot = null;
                break;
        }
        flag = flag || eStatus == Estatus.Finish;

        return flag;
    }


}
