/*
 * Sends each request on a new thread. It builds the URL from tpf_server plus the path, writes the
 * body as UTF-8 JSON, reads the whole reply into a JSONObject, then posts the callback to the main
 * looper with the accepted flag and the parsed answer. Any exception along the way leaves the
 * answer null, so every post ends in exactly one callback.
 */
package com.telvonix.sdk.net;

import android.os.Handler;
import android.os.Looper;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Posts JSON to the TPF server at the config's tpf_server, off the main thread, and hands the
 * answer back on the main thread. The server accepts with {"code":0,...}.
 */
public class TPFHttp {
    private static final String TAG = "TPFHttp";

    public interface Callback {
        /**
         * answer is null when the request failed.
         */
        void onAnswer(boolean accepted, JSONObject answer);
    }

    public static void post(String path, String body, Callback callback) {
        // Read on the caller's thread at call time, so a change to tpf_server only affects later
        // posts. Without tpf_server the URL starts with "null", and new URL throws inside the
        // catch.
        String url = TPFSdk.getInstance().getTpfSdkConfigParam("tpf_server") + path;
        // One thread per request with no pool, so two requests may answer in either order.
        new Thread(() -> {
            JSONObject answer = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "application/json");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                // getInputStream throws for an HTTP error status, which lands in the same catch as
                // a network failure, so an error body is never read.
                try (InputStream in = connection.getInputStream()) {
                    answer = new JSONObject(TPFUtil.readText(in));
                }
            } catch (Exception e) {
                TPFLog.e(TAG, "post " + url + " failed: " + e);
            }
            // Copied into an effectively final local so that the lambda can capture it.
            JSONObject result = answer;
            // Example: {"code":0} is accepted. {"code":1,"msg":"x"}, or a reply without code (read
            // as -1), is refused but still passed on. A failed request is refused with null.
            boolean accepted = result != null && result.optInt("code", -1) == 0;
            // The callback is delivered on the main thread, so it can touch the Activity and the
            // listener. Under Robolectric it only runs when a test idles the main looper.
            new Handler(Looper.getMainLooper()).post(() -> callback.onAnswer(accepted, result));
        }).start();
    }
}
