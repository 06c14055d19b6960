/*
 * Loads an interstitial express ad through TTAdNative, renders it, and reports render, show,
 * click, dismiss and download events to JS. Load runs only from Null and requests one ad on the UI
 * thread; the first ad returned is stored, given listeners and rendered. IsValid needs both the
 * Loaded state and a render success, so Show can play the ad only after onRenderSuccess. Dismiss,
 * render failure and load errors call Remove, which destroys the ad and returns the slot to Null.
 */
package org.cocos2dx.javascript.interactive;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ttunion.TTMain;

public class TTInterActive extends BaseInterActive {
    /**
     * app, container and the ad are static, so all instances share them: each constructor
     * overwrites app and container, and Remove on any instance destroys the shared ad.
     */
    private static Activity app;
    private static ViewGroup container;
    private TTAdNative mTTAdNative;
    private static TTNativeExpressAd ttNativeExpressAd;
    /**
     * Kept per instance; the render callback sets it and Remove clears it.
     */
    private boolean _renderSuccess = false;

    public TTInterActive(String cListener, int vType,String appid,String id) {
        super(cListener, vType,appid,id);
        app = AppActivity.app;
        container = AppActivity.container;
        mTTAdNative = TTMain.getDefaultAdNative();
    }
    @Override
    public void Load() {
        // A second Load is refused until the slot is back at Null.
        if (eStatus != Estatus.Null) {
            log("加载冲突:" +eStatus);
            return;
        }
        eStatus = Estatus.StartLoad;
        // The request is built and sent on the UI thread.
        app.runOnUiThread(new Runnable() {
            public void run() {
                // The express and image sizes are handed to the SDK as they stand.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(vID)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(350, 0)
                        .setImageAcceptedSize(600, 600)
                        .build();

                TTMain.getDefaultAdNative().loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // On a load error the slot returns to Null and JS gets no event; only the
                        // log records the code and message.
                        Remove();
                        log("load error : " + code + ", " + message);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty result (no fill) frees the slot for another Load.
                        if (ads == null || ads.size() == 0) {
                            eStatus = Estatus.Null;
                            return;
                        }
                        // setAdCount(1) asks for one ad, and only the first entry is used.
                        ttNativeExpressAd = ads.get(0);
                        // Listeners are attached before render, so onRenderSuccess or onRenderFail
                        // is caught.
                        bindAdListener(ttNativeExpressAd);
                        ttNativeExpressAd.render();
                        // Set right after render is requested; IsValid also waits for render success.
                        eStatus = Estatus.Loaded;

                    }
                });
            }
        });
    }

    @Override
    public void Show() {
        app.runOnUiThread(new Runnable() {
            public void run() {
                // The check is repeated on the UI thread; if the ad is not ready, Show does
                // nothing and JS gets no event.
                if(IsValid()) {

                    // Leaving Loaded makes IsValid false, so a repeated Show does not show the ad
                    // again.
                    eStatus = Estatus.StartShow;
                    ttNativeExpressAd.showInteractionExpressAd(app);
                }
            }
        });
    }

    @Override
    public void Remove() {
        // The reset is posted to the UI thread, so the ad and eStatus stay as they are until it
        // runs.
        app.runOnUiThread(new Runnable() {
            public void run() {
                if(ttNativeExpressAd!=null) {
                    ttNativeExpressAd.destroy();
                    ttNativeExpressAd = null;
                }
                _renderSuccess = false;
                eStatus = Estatus.Null;
            }
        });
    }

    @Override
    public boolean IsValid() {
        // Example: once an ad has loaded but before onRenderSuccess, eStatus is Loaded while
        // _renderSuccess is false, so this returns false.
        return ttNativeExpressAd != null && eStatus==Estatus.Loaded && _renderSuccess;
    }
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {
                log("广告关闭");
                // vType lets JS tell which slot closed; the Remove that follows frees the slot for
                // the next Load.
                calljs("onAdDismiss",String.valueOf(vType));
                Remove();
            }

            @Override
            public void onAdClicked(View view, int type) {

                log("广告被点击");
                calljs("onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {

                log("广告展示");
                // The Showed state is what InterActiveManager.Remove looks for.
                eStatus = Estatus.Showed;
                calljs("onAdShow",String.valueOf(vType));
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // The slot is reset first, then JS receives the render error code and message.
                Remove();
                log(msg + " code:" + code);
                calljs("onRenderFail",String.valueOf(code),msg);

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                log("渲染成功");

                // Only after this can IsValid become true.
                _renderSuccess = true;
                calljs("onRenderSuccess");
            }
        });

        // download listener only for download-type ads
        if(ad.getInteractionType() != 4)
            return;

        // Each download stage sends one event with no arguments; the byte counts and names are
        // only available here and are not passed to JS.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

                log("点击开始下载");
                calljs("onIdle");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                log("下载中，点击暂停");
                calljs("onDownloadActive");
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                log("下载暂停，点击继续");
                calljs("onDownloadPaused");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                log("下载失败，点击重新下载");
                calljs("onDownloadFailed");
            }

            @Override
            public void onInstalled(String fileName, String appName) {

                log("安装完成，点击图片打开");
                calljs("onInstalled");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                log("点击安装");
                calljs("onDownloadFinished");
            }
        });
    }
}
