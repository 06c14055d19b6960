/*
 * Loads and shows a TTRewardVideoAd through the TTAdNative taken from TTMain. Load builds an
 * AdSlot from vID and requests the ad. The load callback keeps the ad and attaches interaction and
 * download listeners that forward each event to JavaScript with calljs, and the cached callback
 * marks the slot loaded. Stages are reported with ADHttpPost using "0" as the first argument. The
 * stage codes are 0 load start, 1 loaded, 2 shown, 3 closed, -1 load error and -2 play error.
 */
package org.cocos2dx.javascript.rvideo;

import android.app.Activity;
import android.os.SystemClock;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ttunion.TTMain;
import org.cocos2dx.javascript.utilities.ADHttpPost;

public class TTRVideoSlot extends BaseRewardVideoSlot {
    private Activity app = AppActivity.app;
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd videoSlot;
    private boolean isADShow;
    /**
     * Time when the video was cached, in elapsedRealtime milliseconds; IsValid measures the slot's
     * age from it.
     */
    private long loadTimer;

    public TTRVideoSlot(String csListener, int type, String appid, String id, int lv) {
        super(csListener, type, appid, id, lv);
        // The ad loader is fetched once per slot, at construction.
        mTTAdNative = TTMain.getDefaultAdNative();
    }

    @Override
    public void Load() {
        // Unlike GDTRVideoSlot, this slot issues the request on the calling thread rather than
        // posting it to the UI thread.
        super.Load();
        ADHttpPost.post("0", String.valueOf(vLv), "0");
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(vID)
                //是否支持DeepLink
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(500, 500)
                //奖励的名称
                .setRewardName("gold")
                //奖励的数量
                .setRewardAmount(1)
                //用户id
                .setUserID("")
                //附加参数
                .setMediaExtra("media_extra")
                //期望视频播放的方向
                .setOrientation(1)
                .build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Status 2 lets the manager's Update drop this slot and try the next one.
                loadStatus = 2;
                calljs("loadError", String.valueOf(code));
                log("loadError : " + code + " " + message);
                ADHttpPost.post("0", String.valueOf(vLv), "-1");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Kept for Show; loadStatus stays 0 until onRewardVideoCached.
                videoSlot = ad;
                calljs("onLoaded");
                log("onLoaded : ");
                ADHttpPost.post("0", String.valueOf(vLv), "1");
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        // Read by onAdClose to choose the close code.
                        isADShow = true;
                        calljs("onShow");
                        log("onAdShow : ");
                        ADHttpPost.post("0", String.valueOf(vLv), "2");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        calljs("onVideoBarClick");
                        log("onVideoBarClick : ");
                    }

                    // Sends onClose with 0 if onAdShow fired earlier and -3 otherwise, then
                    // reports stage 3.
                    @Override
                    public void onAdClose() {
                        //视频广告关闭回调
                        if (isADShow) {
                            calljs("onClose", "0");
                        } else {
                            calljs("onClose", "-3");
                        }
                        log("onAdClose");
                        ADHttpPost.post("0", String.valueOf(vLv), "3");
                    }

                    @Override
                    public void onVideoComplete() {
                        log("onVideoComplete : ");
                        calljs("onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        log("onVideoError : ");
                        // The video error carries a fixed -1 code, while the stage report uses -2
                        // to tell it apart from a load error.
                        calljs("onVideoError", "-1");
                        ADHttpPost.post("0", String.valueOf(vLv), "-2");
                    }

                    // Forwards onReward with 0 when the reward is verified and -1 when not; amount
                    // and name are not passed on.
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        //视频广告奖励验证回调
                        calljs("onReward", rewardVerify ? "0": "-1");
                        log("isRewardVerify");
                    }

                    @Override
                    public void onSkippedVideo() {
                        log("onSkippedVideo : ");
                        calljs("onSkippedVideo");
                    }
                });
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        calljs("onIdle");
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        log("下载中，点击暂停");
                        // Each download event passes the byte counts as decimal strings plus the
                        // app name, without fileName. JavaScript receives, for example,
                        // onDownloadActive("2048","512","name").
                        calljs("onDownloadActive", String.valueOf(totalBytes), String.valueOf(currBytes), appName);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        calljs("onDownloadPaused", String.valueOf(totalBytes), String.valueOf(currBytes), appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        calljs("onDownloadFailed", String.valueOf(totalBytes), String.valueOf(currBytes), appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        calljs("onInstalled", appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        calljs("onDownloadFinished", appName);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                // The slot is marked loaded only if the ad object already arrived in
                // onRewardVideoAdLoad; loadTimer starts the validity window.
                if (videoSlot != null) {
                    loadStatus = 1;
                    loadTimer = SystemClock.elapsedRealtime();
                }
                log("onRewardVideoCached : ");
                calljs("onCached");
            }
        });
    }

    @Override
    public void Show() {
        super.Show();
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("showAD" + (videoSlot != null));
                if (videoSlot != null) {
                    videoSlot.showRewardVideoAd(app);
                    // Cleared after playing, so a repeated Show calls notLoaded instead of showing
                    // the same ad twice.
                    videoSlot = null;
                } else {
                    calljs("notLoaded");
                }
            }
        });
    }

    @Override
    public boolean IsValid() {
        // Checks only the age since caching against one hour. Cached at 100000 ms, the slot stays
        // valid through 3700000 ms of elapsedRealtime.
        return  (SystemClock.elapsedRealtime() - loadTimer) <= 60 * 60 * 1000;
    }
}
