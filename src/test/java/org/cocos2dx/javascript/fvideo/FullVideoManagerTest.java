/*
 * Checks the full-screen video slot "fv": a loaded video plays once, sending its events to JS in
 * order, and a failed load sends only the error and leaves nothing to show.
 */
package org.cocos2dx.javascript.fvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.javascript.GameHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullVideoManagerTest {
    @Before
    public void startGame() {
        GameHost.start();
        FullVideoManager.Init("fv", "tt-app", "gdt-app");
    }

    @Test
    public void loadedVideoPlaysOnceAndIsThenGone() {
        FullVideoManager.Load(0, "fv-code");
        // The load answer is posted to the main looper, so HasVideo is false until the looper
        // idles.
        assertFalse(FullVideoManager.HasVideo());
        GameHost.idle();
        assertTrue(FullVideoManager.HasVideo());

        FullVideoManager.Show();
        // Show clears the video at once, before any of its playback events have run.
        assertFalse(FullVideoManager.HasVideo());
        GameHost.idle();

        assertEquals(List.of("fv.onFullScreenLoaded()", "fv.onFullScreenVideoCached()", "fv.onFullScreenShow()",
                "fv.onFullScreenVideoComplete()", "fv.onFullScreenClose()"), GameHost.scripts());
    }

    @Test
    public void failedLoadReportsTheErrorAndLeavesNothingToShow() {
        // An empty code id makes the TT loader answer with error 400 and "empty code id", which
        // reaches JS as two string arguments.
        FullVideoManager.Load(0, "");
        GameHost.idle();
        assertFalse(FullVideoManager.HasVideo());
        // Showing with nothing loaded sends no script at all.
        FullVideoManager.Show();
        GameHost.idle();

        assertEquals(List.of("fv.onFullScreenError(\"400\",\"empty code id\")"), GameHost.scripts());
    }
}
