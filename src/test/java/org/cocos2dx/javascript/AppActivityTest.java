/*
 * Launches AppActivity and checks what onCreate sets up: the static app and container, the ad
 * layer attached under the content view, and both ad SDKs initialised with their app ids from
 * SDKDefs. The init calls are confirmed through the log lines the SDK classes write. It also
 * checks that the manifest's launcher entry resolves to this activity.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import org.cocos2dx.javascript.gdtad.GDTMain;
import org.cocos2dx.javascript.ttunion.TTMain;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void launchSetsUpTheAdLayerAndInitialisesTheSdks() {
        AppActivity activity = GameHost.start();

        assertSame(activity, AppActivity.app);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // addContentView places the layer directly under the android.R.id.content frame, so that
        // frame is its parent.
        assertSame(content, AppActivity.container.getParent());
        assertNotNull(TTMain.getDefaultAdNative());
        // The first TTAdSdk log line is the init call, which carries the appId it was given.
        assertEquals("init appId=" + SDKDefs.TTCSJ_APP_ID, ShadowLog.getLogsForTag("TTAdSdk").get(0).msg);
        assertEquals("init appId=" + SDKDefs.GDT_APP_ID, ShadowLog.getLogsForTag("GDTADManager").get(0).msg);
        assertEquals(SDKDefs.GDT_APP_ID, GDTMain.appID);

        // The launcher entry of the manifest is what starts this activity on a device.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(activity.getPackageName());
        // The query runs against the manifest Robolectric loaded for the app, so a missing or
        // renamed launcher entry fails here.
        List<ResolveInfo> found = activity.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(AppActivity.class.getName(), found.get(0).activityInfo.name);
        assertEquals("com.bravato.fanaticBalls", activity.getPackageName());
    }
}
