/*
 * Loads a full-screen video ad through TTAdNative and passes its lifecycle to JS. Load requests an
 * ad for code id vID. When the ad arrives it is stored in slot, which makes IsValid true, and
 * interaction callbacks are attached that forward show, bar click, close, complete and skip
 * events. Show must come after that load callback: it posts to the UI thread and either plays the
 * ad or sends notFullScreenLoaded.
 */
package org.cocos2dx.javascript.fvideo;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ttunion.TTMain;

public class TTFVideoSlot extends BaseFullVideoSlot{

    /**
     * Captured when the slot is built; Show uses it both to reach the UI thread and as the
     * activity that hosts the ad.
     */
    private Activity app = AppActivity.app;
    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd slot;



    public TTFVideoSlot(String cListener, int vType, String appid, String vid) {
        super(cListener, vType,appid,vid);
        // Fetched once per slot from TTMain.
        mTTAdNative = TTMain.getDefaultAdNative();
    }
    @Override
    public void Load() {
        super.Load();
        // The code id, express size and orientation value are handed to the SDK as they stand.
        AdSlot adSlot = new AdSlot.Builder()

                .setCodeId(vID)
                .setExpressViewAcceptedSize(500,500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                log("onError: " + code + ", " + msg);
                // The numeric code is turned into text because calljs passes only strings.
                calljs("onFullScreenError",String.valueOf(code),msg);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Storing the ad is what makes IsValid true; this class never clears it, so
                // FullVideoManager discards the whole slot after Show.
                slot = ad;
                log("onFullScreenLoaded");
                calljs("onFullScreenLoaded");

                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        log("onFullScreenShow");
                        calljs("onFullScreenShow");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        calljs("onFullScreenVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        log("onFullScreenClose");
                        calljs("onFullScreenClose");
                    }

                    @Override
                    public void onVideoComplete() {
                        calljs("onFullScreenVideoComplete");
                    }

                    @Override
                    public void onSkippedVideo() {
                        log("onFullScreenSkippedVideo");
                        calljs("onFullScreenSkippedVideo");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                calljs("onFullScreenVideoCached");
            }
        });
    }

    @Override
    public void Show() {
        super.Show();
        // The ad must be shown on the UI thread; slot is read inside the runnable, so it reflects
        // its value when the runnable runs.
        app.runOnUiThread(new Runnable() {
            public void run() {
                if(slot!=null) {
                    slot.showFullScreenVideoAd(app);
                }
                else {
                    calljs("notFullScreenLoaded");
                }
            }
        });
    }

    @Override
    public boolean IsValid() {

        return slot!= null;
    }
}
