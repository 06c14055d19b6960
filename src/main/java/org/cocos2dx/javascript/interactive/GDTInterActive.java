/*
 * Loads and shows an interstitial through the GDT UnifiedInterstitialAD and reports its events to
 * JS. Load works only from Null and moves the slot to StartLoad; the receive callback then sets
 * Loaded. Show plays the ad on the UI thread, and the opened callback sets Showed. Closing or a
 * no-fill error calls Remove, which closes the ad object and returns the slot to Null for the next
 * Load.
 */
package org.cocos2dx.javascript.interactive;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import org.cocos2dx.javascript.AppActivity;

public class GDTInterActive extends BaseInterActive{
    private Activity app = null;
    private ViewGroup container = null;
    private UnifiedInterstitialAD gdtInterstitialAD = null;

    public GDTInterActive(String cListener,int vType,String appId,String vID) {
        super(cListener,vType,appId,vID);
        // Activity and container are read from AppActivity once, when the slot is built.
        app = AppActivity.app;
        container = AppActivity.container;
    }
    @Override
    public void Load() {
        // A Load while another is loading or showing is refused and only logged.
        if (eStatus != Estatus.Null) {
            log("加载冲突:" +eStatus);
            return;
        }
        eStatus = Estatus.StartLoad;

        gdtInterstitialAD = new UnifiedInterstitialAD(app, vID ,
                new UnifiedInterstitialADListener() {
                    @Override
                    public void onADReceive() {
                        // Only after this can IsValid be true and Show play the ad.
                        eStatus = Estatus.Loaded;
                        calljs("onADReceive");
                        log("onADReceive");
                    }

                    @Override
                    public void onVideoCached() {
                        log("onVideoCached");
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        // Remove returns the slot to Null on the UI thread, so a later Load is
                        // accepted after this error.
                        Remove();
                        log("onError: " + adError.getErrorCode() + "   " + adError.getErrorMsg());
                        calljs("onError",String.valueOf(adError.getErrorCode()),adError.getErrorMsg());
                    }

                    @Override
                    public void onADOpened() {
                        // vType tells JS which slot opened; InterActiveManager builds this one
                        // with type 1.
                        calljs("onAdShow",String.valueOf(vType));
                        eStatus = Estatus.Showed;
                        log("onAdShow");
                    }

                    @Override
                    public void onADExposure() {

                    }

                    @Override
                    public void onADClicked() {

                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADClosed() {

                        log("onAdDismiss");
                        calljs("onAdDismiss",String.valueOf(vType));
                        // Dismiss is reported first, then the ad object is released.
                        Remove();
                    }
                });

        gdtInterstitialAD.loadAD();
    }

    @Override
    public void Show() {
        // IsValid is checked inside the UI-thread runnable; if no ad is loaded, Show does nothing
        // and sends no event.
        app.runOnUiThread(new Runnable() {
            public void run() {
                if(IsValid())
                {
                    eStatus = Estatus.StartShow;
                    gdtInterstitialAD.show();
                }
            }
        });
    }

    @Override
    public void Remove() {
        super.Remove();
        // Cleanup runs on the UI thread, so eStatus keeps its old value until the posted runnable
        // runs.
        app.runOnUiThread(new Runnable() {
            public void run() {
                if(gdtInterstitialAD!= null) {
                    gdtInterstitialAD.close();
                }
                gdtInterstitialAD = null;
                eStatus = Estatus.Null;
            }
        });
    }

    @Override
    public boolean IsValid() {

        log("gdtInterstitialAD:" +(gdtInterstitialAD != null) +"             " + eStatus);
        // Needs both the ad object and the Loaded state; StartShow and Showed fail this check, so
        // a second Show does nothing.
        return gdtInterstitialAD != null && eStatus == Estatus.Loaded;
    }
}
