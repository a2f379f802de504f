/*
 * Interstitial ad. The params builder is created once from posId, and each loadAd builds a new
 * VivoInterstitialAd from it and starts loading. Readiness arrives later through onAdReady. vivo
 * callbacks are passed on as base class events, and destroy only drops the reference.
 */
package com.telvonix.sdk;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoInterstitialAdImpl extends VivoAbstractAd implements IAdListener {
    private static final String TAG = "TPFAd";

    private VivoInterstitialAd mInterstitialAd;
    /**
     * Built again on every load, so each reload uses the same position ID.
     */
    private final InterstitialAdParams.Builder builder;

    VivoInterstitialAdImpl(String posId) {
        super();
        this.posId = posId;
        builder = new InterstitialAdParams.Builder(posId);
    }

    @Override
    public void loadAd(TPFSdkInfo info) {
        super.loadAd(info);
        mInterstitialAd = new VivoInterstitialAd(TPFSdk.getInstance().getContext(), builder.build(), this);
        mInterstitialAd.load();
    }

    @Override
    public void showAd() {
        // Showing before a load or after destroy does nothing and sends no callback.
        if (mInterstitialAd != null) {
            mInterstitialAd.showAd();
        }
    }

    @Override
    public void destroy() {
        // Only drops the reference; the next loadAd creates a new interstitial.
        if (mInterstitialAd != null) {
            mInterstitialAd = null;
        }
    }

    @Override
    public void onAdReady() {
        super.onReady();

    }

    @Override
    public void onAdShow() {
        super.onShow();
    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        super.onFail(vivoAdError.getErrorMsg(), vivoAdError.getErrorCode());
    }

    @Override
    public void onAdClick() {
        super.onClick();
    }

    @Override
    public void onAdClosed() {
        super.onClose();
    }

    @Override
    int getAdType() {
        return 3;
    }
}
