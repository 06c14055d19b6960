/*
 * Checks the banner slot "bn" against the JS side and the ad layer. A loaded banner is added to
 * AppActivity.container when shown and moved, not duplicated, when shown again. Remove and Clear
 * each drop it. At most two rendered views wait, and Show always takes the newest of them.
 */
package org.cocos2dx.javascript.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {
    private ViewGroup container;

    @Before
    public void startGame() {
        GameHost.start();
        container = AppActivity.container;
        // Clear runs before Init so that HasAD starts out false for every test.
        BannerManager.Clear();
        BannerManager.Init("bn", "tt-app", "gdt-app");
    }

    @Test
    public void renderedBannerIsShownInTheAdLayerUntilRemoved() {
        BannerManager.Load(0, "bn-code");
        // The network answers on the main looper, so HasAD turns true only after this idle.
        GameHost.idle();
        assertTrue(BannerManager.HasAD());

        BannerManager.Show(10, 200);
        GameHost.idle();
        assertEquals(1, container.getChildCount());
        View ad = container.getChildAt(0);
        assertEquals(10f, ad.getTranslationX(), 0f);
        // Worked example: the banner renders at 600 by 100 and is scaled to the layer's width, so
        // its height is 100/600 of that width; for a 480-pixel layer the expected Y is 200 − 80 =
        // 120.
        assertEquals(200f - 100f / 600f * container.getWidth(), ad.getTranslationY(), 0.01f);
        assertEquals(List.of("bn.onLoaded()", "bn.onRenderSuccess(\"600.0\",\"100.0\")", "bn.onAdShow()"),
                GameHost.scripts());

        // A second Show only moves the view already shown: the layer still has one child, and X
        // changes from 10 to 30.
        BannerManager.Show(30, 200);
        GameHost.idle();
        assertEquals(1, container.getChildCount());
        assertSame(ad, container.getChildAt(0));
        assertEquals(30f, ad.getTranslationX(), 0f);

        // Remove detaches the view at once, with no idle needed.
        BannerManager.Remove();
        assertEquals(0, container.getChildCount());
        BannerManager.Load(0, "bn-code");
        GameHost.idle();
        assertTrue(BannerManager.HasAD());
        // Clear also drops a banner that was loaded but never shown.
        BannerManager.Clear();
        assertFalse(BannerManager.HasAD());
    }

    @Test
    public void atMostTwoRenderedViewsWaitAndShowTakesTheNewest() {
        for (int load = 0; load < 3; load++) {
            BannerManager.Load(0, "bn-code");
            GameHost.idle();
        }
        // Three loads give only two onRenderSuccess scripts, so no more than two rendered views
        // are held.
        assertEquals(2, GameHost.scripts().stream().filter(js -> js.startsWith("bn.onRenderSuccess")).count());

        BannerManager.Show(0, 0);
        GameHost.idle();
        View newest = container.getChildAt(0);
        // HasAD stays true because the older rendered view still waits after the newest is shown.
        assertTrue(BannerManager.HasAD());

        BannerManager.Remove();
        BannerManager.Show(0, 0);
        GameHost.idle();
        assertEquals(1, container.getChildCount());
        // The second Show puts up the older view in place of the removed one, after which nothing
        // is left to show.
        assertNotSame(newest, container.getChildAt(0));
        assertFalse(BannerManager.HasAD());
    }
}
