package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bravato.fanaticBalls.wxapi.WXEntryActivity;

import org.cocos2dx.javascript.gdtad.GDTMain;
import org.cocos2dx.javascript.ttunion.TTMain;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity: keeps itself and the layer that ads are added to for the ad classes,
 * and initialises the ad SDKs and the WeChat callback before the JS side calls in.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Static so the ad and WeChat classes can reach them; each new launch of the activity
     * overwrites both.
     */
    public static Activity app;
    public static ViewGroup container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // Ads are laid over the game in a full-screen layer of their own.
        container = new RelativeLayout(this);
        // Later children of the content frame draw on top, so adding the layer after
        // super.onCreate keeps ads above what that call set up.
        addContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TTMain.init(this, SDKDefs.TTCSJ_APP_ID);
        GDTMain.init(SDKDefs.GDT_APP_ID);
        WXEntryActivity.init(this);
    }
}
