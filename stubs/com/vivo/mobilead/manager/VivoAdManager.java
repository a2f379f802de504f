/*
 * Stand-in for the vivo ad SDK, which no registry here serves: no ad network is reached.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class VivoAdManager {
    private static final VivoAdManager instance = new VivoAdManager();

    /** Set by a test's own call: every ad then finds no fill. */
    public static boolean noFill;

    private String appId;

    public static VivoAdManager getInstance() {
        return instance;
    }

    /**
     * The application is ignored and nothing is set up here, unlike the vivo ad SDK's init, which
     * prepares the ad SDK with it.
     */
    public void init(Application application, String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    /** Ad answers come through the main looper. */
    public static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
