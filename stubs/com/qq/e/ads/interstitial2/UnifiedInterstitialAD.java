package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for a GDT interstitial (the ad network is not rebuilt here). A load with a placement id
 * is answered on the main thread, received then cached; an empty id is answered through onNoAD.
 * Showing opens and exposes the ad; close, the user's or the app's, closes an open one.
 */
public class UnifiedInterstitialAD {
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean opened;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(AdError.ERROR_NO_POS_ID, "empty placement id"));
                return;
            }
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void show() {
        handler.post(() -> {
            opened = true;
            listener.onADOpened();
            listener.onADExposure();
        });
    }

    public void close() {
        if (opened) {
            opened = false;
            listener.onADClosed();
        }
    }
}
