/*
 * Checks two GDTMain helpers. savePref stores the app id and splash code id under fixed keys in
 * the app's default preferences. The splash reward flag is valid for exactly one check after each
 * set.
 */
package org.cocos2dx.javascript.gdtad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.GameHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GDTMainTest {
    @Test
    public void savePrefWritesBothKeysToTheDefaultPreferences() {
        // Starting the game sets AppActivity.app, whose default preferences are read back below.
        GameHost.start();
        GDTMain.savePref("gdt-app", "gdt-splash");

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AppActivity.app);
        assertEquals("gdt-app", prefs.getString("gdt_appid", null));
        assertEquals("gdt-splash", prefs.getString("gdt_splashCodeId", null));
    }

    @Test
    public void splashRewardIsValidOnceForEachSet() {
        GDTMain.setSplashAdReward();
        assertTrue(GDTMain.isSplashAdRewardValid());
        // The first check uses up the reward, so a second check without another set gives false.
        assertFalse(GDTMain.isSplashAdRewardValid());
    }
}
