/*
 * Stand-in for the vivo ad SDK, which no registry here serves: no ad network is reached.
 */
package com.vivo.mobilead.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

/**
 * Loads on creation; its view is a plain solid placeholder, and a tap on it is an ad click.
 */
public class VivoBannerAd {
    private View adView;

    public VivoBannerAd(Activity activity, BannerAdParams params, IAdListener listener) {
        if (VivoAdManager.noFill) {
            VivoAdManager.answer(() -> listener.onAdFailed(new VivoAdError(40218, "no ad for " + params.posId)));
            return;
        }
        adView = new View(activity);
        adView.setBackgroundColor(Color.rgb(255, 152, 0));
        adView.setOnClickListener(view -> listener.onAdClick());
        VivoAdManager.answer(listener::onAdReady);
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        adView = null;
    }
}
