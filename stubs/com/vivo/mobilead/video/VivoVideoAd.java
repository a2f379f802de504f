/*
 * Stand-in for the vivo ad SDK, which no registry here serves: no ad network is reached.
 */
package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.manager.VivoAdManager;

public class VivoVideoAd {
    /** Set by a test's own call: the viewer closes the video before it completes. */
    public static boolean skipped;

    private final VideoAdParams params;
    private final VideoAdListener listener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        if (VivoAdManager.noFill) {
            VivoAdManager.answer(() -> listener.onAdFailed("no ad for " + params.posId));
        } else {
            VivoAdManager.answer(listener::onAdLoad);
        }
    }

    /**
     * Plays the video through, or closes it early when skipped.
     */
    public void showAd(Activity activity) {
        boolean skip = skipped;
        VivoAdManager.answer(() -> {
            listener.onVideoStart();
            if (!skip) {
                listener.onVideoCompletion();
                listener.onVideoCloseAfterComplete();
            }
            listener.onVideoClose(skip ? 5 : 30);
        });
    }
}
