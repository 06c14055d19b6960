package org.cocos2dx.javascript.utilities;

import android.util.Log;

import org.cocos2dx.javascript.SDKDefs;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reports ad events to the statistics server at SDKDefs.AD_STAT_URL as form POSTs of adType, lv
 * and status. The posts go out one after another on a thread of their own; a failed one is only
 * logged, so it never stops the ad flow.
 */
public class ADHttpPost {
    private static final String TAG = "ADHttpPost";
    /**
     * One worker thread, so posts go out in the order post was called and one slow post delays the
     * rest.
     */
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    public static void post(final String adType, final String lv, final String status) {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Each value is form-encoded, so a value holding & or = stays one field; a
                    // null argument throws inside the task and is only logged.
                    String body = "adType=" + URLEncoder.encode(adType, "UTF-8")
                            + "&lv=" + URLEncoder.encode(lv, "UTF-8")
                            + "&status=" + URLEncoder.encode(status, "UTF-8");
                    HttpURLConnection connection = (HttpURLConnection) new URL(SDKDefs.AD_STAT_URL).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes("UTF-8"));
                    }
                    // Waits for the server's reply; every status code is only logged, non-2xx ones
                    // included.
                    int code = connection.getResponseCode();
                    connection.disconnect();
                    Log.d(TAG, "post " + body + ": " + code);
                } catch (Exception e) {
                    Log.w(TAG, "post failed: " + adType + " " + lv + " " + status + ": " + e);
                }
            }
        });
    }
}
