/*
 * Sends one event per call to the TPF server by posting info's JSON text to /event, with the type
 * in the query string. The answer is ignored, except that a refused or failed post is logged as a
 * warning.
 */
package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.TPFHttp;
import com.telvonix.sdk.util.TPFLog;

/**
 * Reports events to the TPF server; a failed report is only logged.
 */
public class TPFEventAgent {
    private static final String TAG = "TPFEventAgent";

    public static void eventReport(String type, TPFSdkInfo info) {
        // The callback runs later on the main thread, because TPFHttp posts it there; eventReport
        // itself returns at once.
        TPFHttp.post("/event?type=" + type, info.toString(), (accepted, answer) -> {
            if (!accepted) {
                TPFLog.w(TAG, "event " + type + " not reported");
            }
        });
    }
}
