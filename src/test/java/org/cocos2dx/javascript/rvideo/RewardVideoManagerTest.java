/*
 * Checks the reward-video manager "rv" against the JS side and a local statistics server. Before
 * each test the game and the server start, and SDKDefs.AD_STAT_URL points at the server; after it,
 * the URL is restored and the server stopped. AddVideo queues a slot with a code and lv, and
 * Update is polled until it reports true. HasVideo gives the index of the slot to show, or a
 * negative state. Each test checks the scripts sent to JS and the form posts the server received.
 */
package org.cocos2dx.javascript.rvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import adstats.AdStatsServer;

import org.cocos2dx.javascript.GameHost;
import org.cocos2dx.javascript.SDKDefs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoManagerTest {
    private final BlockingQueue<String> posts = new LinkedBlockingQueue<>();
    private HttpServer stats;
    private String configuredStatsUrl;

    @Before
    public void startGame() throws Exception {
        GameHost.start();
        // Port 0 lets the system pick a free port, which is read back into the URL below.
        stats = AdStatsServer.start(0, posts::add);
        configuredStatsUrl = SDKDefs.AD_STAT_URL;
        // ADHttpPost reads this static field on every post, so changing it sends the posts here;
        // the old value is restored in stopStats.
        SDKDefs.AD_STAT_URL = "http://localhost:" + stats.getAddress().getPort() + "/";
        RewardVideoManager.Clear();
        // The last argument is the expire time in milliseconds: the third test drops a load after
        // 5001 ms.
        RewardVideoManager.Init("rv", "tt-app", "gdt-app", 5000);
    }

    @After
    public void stopStats() {
        SDKDefs.AD_STAT_URL = configuredStatsUrl;
        stats.stop(0);
    }

    /** Polls Update as the JS side does, letting the ad networks answer between polls. */
    private static void updateUntilDone() {
        // At most ten polls, each followed by an idle so pending ad answers land between polls, as
        // on the JS side.
        for (int poll = 0; poll < 10; poll++) {
            if (RewardVideoManager.Update()) {
                return;
            }
            GameHost.idle();
        }
        throw new AssertionError("Update never finished");
    }

    private List<String> takePosts(int count) throws InterruptedException {
        List<String> taken = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // poll gives null after five seconds, so a missing post fails the list comparison
            // instead of hanging the test.
            taken.add(posts.poll(5, TimeUnit.SECONDS));
        }
        return taken;
    }

    @Test
    public void firstSlotThatLoadsIsShownAndEveryEventIsReported() throws Exception {
        // AddVideo takes the slot index, its code and its lv; lv appears in the posts as lv=1 for
        // this slot.
        RewardVideoManager.AddVideo(0, "tt-code", 1);
        RewardVideoManager.AddVideo(1, "gdt-code", 2);
        updateUntilDone();

        // Worked states: HasVideo is 0, the index of the slot that loaded. GetGear(slot, lv) gives
        // 0 for loaded, −1 while loading, −2 once gone and −3 after a failed load.
        assertEquals(0, RewardVideoManager.HasVideo());
        assertEquals(0, RewardVideoManager.GetGear(0, 1));
        RewardVideoManager.Show();
        GameHost.idle();

        assertEquals(List.of("rv.onLoaded()", "rv.onCached()", "rv.onShow()", "rv.onVideoComplete()",
                "rv.onReward(\"0\")", "rv.onClose(\"0\")"), GameHost.scripts());
        // One shown ad sends four posts, status 0 to 3 in order, all carrying the slot's adType
        // and lv.
        assertEquals(List.of("POST adType=0&lv=1&status=0", "POST adType=0&lv=1&status=1",
                "POST adType=0&lv=1&status=2", "POST adType=0&lv=1&status=3"), takePosts(4));
        // After the show no video is left, which HasVideo reports as −2.
        assertEquals(-2, RewardVideoManager.HasVideo());
    }

    @Test
    public void failedSlotIsPassedOverForTheNextOne() throws Exception {
        RewardVideoManager.AddVideo(0, "", 1);
        RewardVideoManager.AddVideo(1, "gdt-code", 2);
        updateUntilDone();

        assertEquals(0, RewardVideoManager.GetGear(1, 2));
        // The failed slot stays at −3 and is passed over, so slot 1 is shown.
        assertEquals(-3, RewardVideoManager.GetGear(0, 1));
        RewardVideoManager.Show();
        GameHost.idle();

        // The load error sends only its code, and this slot's onReward carries no argument, unlike
        // slot 0's onReward("0").
        assertEquals(List.of("rv.loadError(\"400\")", "rv.onLoaded()", "rv.onCached()", "rv.onShow()",
                "rv.onVideoComplete()", "rv.onReward()", "rv.onClose(\"0\")"), GameHost.scripts());
        // A failed load posts status −1 after its 0; slot 1 then runs the full 0 to 3 sequence.
        assertEquals(List.of("POST adType=0&lv=1&status=0", "POST adType=0&lv=1&status=-1",
                "POST adType=1&lv=2&status=0", "POST adType=1&lv=2&status=1", "POST adType=1&lv=2&status=2",
                "POST adType=1&lv=2&status=3"), takePosts(6));
    }

    @Test
    public void loadThatOutlivesExpireCdIsDropped() {
        RewardVideoManager.AddVideo(0, "tt-code", 1);
        assertFalse(RewardVideoManager.Update());
        // Before the network answers, both HasVideo and GetGear report −1 for a pending load.
        assertEquals(-1, RewardVideoManager.HasVideo());
        assertEquals(-1, RewardVideoManager.GetGear(0, 1));

        // The clock moves 5001 ms, one past the 5000 given to Init. The first Update after that
        // still returns false, and only the next returns true.
        ShadowSystemClock.advanceBy(Duration.ofMillis(5001));
        assertFalse(RewardVideoManager.Update());
        assertTrue(RewardVideoManager.Update());
        // The idle lets the late answer arrive; it is not taken, and the slot stays at −2.
        GameHost.idle();

        assertEquals(-2, RewardVideoManager.HasVideo());
        assertEquals(-2, RewardVideoManager.GetGear(0, 1));
    }

    @Test
    public void calljsPassesEachArgumentAsOneStringLiteral() {
        BaseRewardVideoSlot slot = new BaseRewardVideoSlot("rv", 0, "tt-app", "tt-code", 1);
        slot.calljs("onIdle");
        // A null argument is passed as the literal "null", and a quote, a backslash, a carriage
        // return and a newline inside an argument are each escaped.
        slot.calljs("onDownloadActive", "10", "q\"b\\s\r\n", null);
        GameHost.idle();

        assertEquals(List.of("rv.onIdle()", "rv.onDownloadActive(\"10\",\"q\\\"b\\\\s\\r\\n\",\"null\")"),
                GameHost.scripts());
    }
}
