/*
 * Loads template banner ads through the ad SDK and shows them in the shared AppActivity container.
 * Load requests one ad on the UI thread, and its render callback pushes the finished view onto a
 * stack. Show pops one into adView and places it by translation, and Remove detaches adView.
 * IsValid reports whether a rendered view is waiting, and SDK events are forwarded to the JS
 * listener through calljs.
 */
package org.cocos2dx.javascript.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;
import java.util.Stack;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.ttunion.TTMain;

public class TTBanner extends BaseBanner
{
    private TTAdNative mTTAdNative;
    public TTBanner(String _cListener,int _vtype,String _appId,String _vid) {
        super(_cListener,_vtype,_appId,_vid);
        // The container and activity are read from AppActivity statics when the slot is built, so
        // AppActivity must have set them first.
        container = AppActivity.container;
        mTTAdNative = TTMain.getDefaultAdNative();

    }

    private ViewGroup container = null;

    private TTNativeExpressAd ttNativeExpressAd = null;
    private View adView = null;
    /**
     * Rendered views not yet shown; the stack is LIFO, so Show takes the newest.
     */
    private Stack<View> stack = new Stack<>();

    private float _left = 0;
    private float _top = 0;
    /**
     * Size reported by the last render, used by Show for the vertical offset.
     */
    private float _bannerRealWidth = 0;
    private float _bannerRealHeight = 0;
    private boolean _clean;

    private Activity app = AppActivity.app;
    @Override
    public void Load() {

        log("load  : " + stack.size());
        // At most two rendered views may wait. Ads still loading or rendering are not counted, so
        // calls made before a render can still start more requests.
        if(stack.size() >= 2)
            return;
        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 创建广告请求参数AdSlot
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(vID)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setExpressViewAcceptedSize(600f,100) //期望模板广告view的size,单位dp
                        .setImageAcceptedSize(600, 600)
                        .build();

                // Load errors go to JS as onError(code, message) and detach any banner on screen.
                TTMain.getDefaultAdNative().loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        calljs("onError",String.valueOf(code),message);
                        log("load error : " + code + ", " + message);
                        Remove();
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // An empty result ends here without any JS callback.
                        if (ads == null || ads.size() == 0) {
                            return;
                        }

                        if(_clean)return;

                        // onLoaded fires before rendering; the view becomes usable only after
                        // onRenderSuccess pushes it.
                        calljs("onLoaded");

                        // The slot asks for one ad, so only the first entry is used.
                        ttNativeExpressAd = ads.get(0);

                        bindAdListener(ttNativeExpressAd);

                        ttNativeExpressAd.render();
                    }
                });
            }
        });
    }

    @Override
    public void Show(float left, float top) {
        // Stored on the caller's thread and read later in the UI runnable.
        _left = left;
        _top = top;

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                log("showbanner " + stack.size());
                // A view already shown is reused and moved; a new one is popped only when none is
                // shown.
                if(adView==null && stack.size()>0)
                    adView = stack.pop();

                if (adView != null) {
                    try {
                        adView.setTranslationX(_left);
                        // The banner is raised by its height scaled to container width, so top
                        // marks its bottom edge: a 600x100 render in a 1080-wide container gives
                        // 100/600*1080 = 180, so top 500 gives translationY 320.
                        adView.setTranslationY(_top - _bannerRealHeight/_bannerRealWidth*container.getWidth());
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // A view that is already attached only moves; addView would throw for it.
                        if (adView.getParent() == null)
                            container.addView(adView,layoutParams);
                    } catch (Exception e) {
                        // Any failure while placing the view detaches it.
                        Remove();
                    }
                }
            }
        });
    }



    @Override
    public void Remove() {

        app.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the shown view is detached and dropped; views on the stack stay for later
                // Show calls.
                if(adView!=null) {
                    container.removeView(adView);
                    adView = null;
                }
            }
        });
    }


    @Override
    public boolean IsValid() {
        // A shown view has been popped, so it no longer counts.
        return stack.size() >0;
    }

    /**
     * Bound before render so that render success and failure reach JS.
     */
    private void bindAdListener(TTNativeExpressAd ad) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                log("广告被点击");
                calljs("onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                log("广告展示");
                calljs("onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                log(msg + " code:" + code);
                calljs("onRenderFail",String.valueOf(code),msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                log("渲染成功");
                _bannerRealWidth = width;
                _bannerRealHeight = height;
                // Only here does a view become available to Show and IsValid.
                stack.push(view);
                calljs("onRenderSuccess",String.valueOf(_bannerRealWidth),String.valueOf(_bannerRealHeight));
            }
        });
        // Download events are bound only for interaction type 4.
        if (ad.getInteractionType() != 4) {
            return;
        }
        //可选，下载监听设置
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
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
