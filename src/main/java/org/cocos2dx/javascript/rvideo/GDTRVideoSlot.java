/*
 * Drives a RewardVideoAD for one slot. Load creates and loads the ad on the UI thread, the
 * listener callbacks update loadStatus and forward each event to JavaScript through calljs, and
 * Show plays the ad once. Each stage is also reported with ADHttpPost using "1" as the first
 * argument. The stage codes are 0 load start, 1 loaded, 2 exposed, 3 closed and -1 error.
 */
package org.cocos2dx.javascript.rvideo;

import android.app.Activity;
import android.os.SystemClock;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.utilities.ADHttpPost;

public class GDTRVideoSlot extends BaseRewardVideoSlot {
    private RewardVideoAD rewardVideoAd;
    private Activity app = AppActivity.app;
    private boolean isADShow;

    public GDTRVideoSlot(String csListener, int type, String appid, String id, int lv) {
        super(csListener, type, appid, id, lv);
    }

    @Override
    public void Load() {
        super.Load();
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new ad object is made on each Load, replacing any earlier one.
                rewardVideoAd = new RewardVideoAD(app, vID, gdtListener);
                rewardVideoAd.loadAD();
                ADHttpPost.post("1", String.valueOf(vLv), "0");
                log("start load");
            }
        });
    }

    @Override
    public void Show() {
        super.Show();
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("showAD" + (rewardVideoAd != null));
                if (rewardVideoAd != null) {
                    rewardVideoAd.showAD();
                    // Cleared after showing, so a second Show reports notLoaded and IsValid
                    // returns false.
                    rewardVideoAd = null;
                } else {
                    calljs("notLoaded");
                }
            }
        });
    }

    @Override
    public boolean IsValid() {
        if (rewardVideoAd == null) {
            return false;
        }
        if (loadStatus != 1) {
            return false;
        }
        // Treats the ad as stale from one second before the SDK's expire timestamp.
        if (SystemClock.elapsedRealtime() > rewardVideoAd.getExpireTimestamp() - 1000) {
            return false;
        }
        return true;
    }

    private RewardVideoADListener gdtListener = new RewardVideoADListener() {
        @Override
        public void onADLoad() {
            // loadStatus stays 0 here; only onVideoCached marks the slot loaded.
            calljs("onLoaded");
            ADHttpPost.post("1", String.valueOf(vLv), "1");
            log("onLoaded");
        }

        @Override
        public void onVideoCached() {
            loadStatus = 1;
            log("onVideoCached");
            calljs("onCached");
        }

        @Override
        public void onADShow() {
            log("onShow");
            calljs("onShow");
        }

        @Override
        public void onADExpose() {
            // Set only on exposure; onADClose reads it to send 0, or -3 when the ad closed without
            // being exposed.
            isADShow = true;
            log("onADExpose");
            ADHttpPost.post("1", String.valueOf(vLv), "2");
        }

        @Override
        public void onReward() {
            log("onReward");
            calljs("onReward");
        }

        @Override
        public void onADClick() {
            calljs("onClick");
        }

        @Override
        public void onVideoComplete() {
            calljs("onVideoComplete");
        }

        @Override
        public void onADClose() {
            if (isADShow) {
                calljs("onClose", "0");
            } else {
                calljs("onClose", "-3");
            }
            ADHttpPost.post("1", String.valueOf(vLv), "3");
            log("onClose");
        }

        @Override
        public void onError(AdError e) {
            // Marks the slot failed, so the manager's Update drops it and moves to the next queued
            // slot.
            loadStatus = 2;
            ADHttpPost.post("1", String.valueOf(vLv), "-1");
            log("onError: " + e.getErrorCode());
            calljs("onVideoError", String.valueOf(e.getErrorCode()));
        }
    };
}
