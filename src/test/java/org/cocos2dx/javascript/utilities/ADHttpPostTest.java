/*
 * Checks that ADHttpPost survives a failed post. The first post goes to the URL configured before
 * the test and is expected to fail, which is seen only in the log since posts run on a background
 * thread. The URL then points at a local server, and the next post must arrive there with its
 * fields in form order.
 */
package org.cocos2dx.javascript.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import adstats.AdStatsServer;

import org.cocos2dx.javascript.SDKDefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ADHttpPostTest {
    @Test
    public void aFailedPostIsLoggedAndTheNextReachesTheServer() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, which is read back into the URL below.
        HttpServer server = AdStatsServer.start(0, received::add);
        String configured = SDKDefs.AD_STAT_URL;
        try {
            ADHttpPost.post("0", "1", "-1");
            // The post runs on ADHttpPost's own thread, so the test polls the log for up to five
            // seconds instead of checking at once.
            long deadline = System.currentTimeMillis() + 5000;
            while (ShadowLog.getLogsForTag("ADHttpPost").isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(10);
            }
            // The warning starts with adType, lv and status, separated by spaces.
            assertTrue(ShadowLog.getLogsForTag("ADHttpPost").get(0).msg.startsWith("post failed: 0 1 -1"));

            SDKDefs.AD_STAT_URL = "http://localhost:" + server.getAddress().getPort() + "/";
            // The same single sender thread still handles this post after the earlier one failed.
            ADHttpPost.post("1", "3", "2");
            assertEquals("POST adType=1&lv=3&status=2", received.poll(5, TimeUnit.SECONDS));
        } finally {
            // The URL is restored in finally so a failed assertion cannot leave other tests
            // posting to this server.
            SDKDefs.AD_STAT_URL = configured;
            server.stop(0);
        }
    }
}
