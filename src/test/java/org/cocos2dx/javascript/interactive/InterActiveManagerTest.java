/*
 * Checks the interstitial slot "ia", set up with a JS name, two app ids and one placement code for
 * each of slots 0 and 1. Both slots load and show, and Remove takes away only an ad that has been
 * shown. Clear drops a loaded ad. A failed load is reported to JS and leaves the slot free to be
 * loaded again.
 */
package org.cocos2dx.javascript.interactive;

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
public class InterActiveManagerTest {
    @Before
    public void startGame() {
        GameHost.start();
    }

    @Test
    public void bothNetworksLoadShowAndOnlyAShownAdIsRemoved() {
        InterActiveManager.Init("ia", "tt-app", "gdt-app", "tt-code", "gdt-code");
        InterActiveManager.Load(0, null);
        InterActiveManager.Load(1, null);
        GameHost.idle();
        // HasAD is checked after idling because both networks answer on the main looper.
        assertTrue(InterActiveManager.HasAD());

        InterActiveManager.Show(0);
        GameHost.idle();
        InterActiveManager.Remove();
        GameHost.idle();
        // HasAD stays true after slot 0 is shown and removed.
        assertTrue(InterActiveManager.HasAD());

        InterActiveManager.Show(1);
        GameHost.idle();
        InterActiveManager.Remove();
        GameHost.idle();
        assertFalse(InterActiveManager.HasAD());

        // Load events carry no slot index, while show and dismiss carry it; only slot 1 reports
        // onAdDismiss on Remove.
        assertEquals(List.of("ia.onADReceive()", "ia.onRenderSuccess()", "ia.onAdShow(\"0\")",
                "ia.onAdShow(\"1\")", "ia.onAdDismiss(\"1\")"), GameHost.scripts());

        InterActiveManager.Load(0, null);
        GameHost.idle();
        assertTrue(InterActiveManager.HasAD());
        // Clear drops an ad that was loaded again but never shown.
        InterActiveManager.Clear();
        assertFalse(InterActiveManager.HasAD());
    }

    @Test
    public void failedLoadIsReportedAndFreesTheSlotForAnotherLoad() {
        // Empty placement codes make every load fail.
        InterActiveManager.Init("ia", "tt-app", "gdt-app", "", "");
        InterActiveManager.Load(0, null);
        InterActiveManager.Load(1, null);
        GameHost.idle();
        // This repeat load comes after the first failure has been answered, which tests that the
        // failed slot accepts another load.
        InterActiveManager.Load(1, null);
        GameHost.idle();

        assertFalse(InterActiveManager.HasAD());
        String error = "ia.onError(\"400\",\"empty placement id\")";
        // Three loads produce two scripts, both the same error with code 400, and nothing else is
        // sent.
        assertEquals(List.of(error, error), GameHost.scripts());
    }
}
