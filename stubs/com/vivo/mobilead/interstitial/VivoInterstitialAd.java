/*
 * Stand-in for the vivo ad SDK, which no registry here serves: no ad network is reached.
 */
package com.vivo.mobilead.interstitial;

import android.app.Activity;

import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAd {
    private final InterstitialAdParams params;
    private final IAdListener listener;

    public VivoInterstitialAd(Activity activity, InterstitialAdParams params, IAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void load() {
        if (VivoAdManager.noFill) {
            VivoAdManager.answer(() -> listener.onAdFailed(new VivoAdError(40218, "no ad for " + params.posId)));
        } else {
            VivoAdManager.answer(listener::onAdReady);
        }
    }

    public void showAd() {
        VivoAdManager.answer(listener::onAdShow);
    }
}
