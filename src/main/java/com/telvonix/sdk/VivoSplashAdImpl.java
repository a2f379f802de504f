/*
 * Loads a splash ad for the position in AdId and relays its listener events to the VivoAbstractAd
 * callbacks. adState becomes SHOWING on present and CLOSED on close or failure. onClose fires only
 * from SHOWING while the ad object exists, so it fires at most once per shown ad. mCanJump lets
 * one dismissal pass without closing.
 */
package com.telvonix.sdk;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

public class VivoSplashAdImpl extends VivoAbstractAd implements SplashAdListener {
    /**
     * Fetch timeout in milliseconds given to the ad builder.
     */
    private static final int FETCH_TIME_OUT = 3000;
    private VivoSplashAd vivoSplashAd;

    /**
     * When false, next() skips one close and resets the flag to true, so the following next()
     * closes the ad.
     */
    private boolean mCanJump = true;

    protected enum AdState {
        SHOWING, CLOSED
    }

    private AdState adState;

    @Override
    public void loadAd(TPFSdkInfo info) {
        super.loadAd(info);
        posId = info.getString("AdId");
        adState = AdState.CLOSED;

        // 1: 竖屏, 2: 横屏
        int orientation = 1;
        if ("landscape".equals(TPFSdk.getInstance().getTpfSdkConfigParam("tpf_orientation"))) {
            orientation = 2;
        }
        try {
            SplashAdParams.Builder builder = new SplashAdParams.Builder(posId)
                    .setFetchTimeout(FETCH_TIME_OUT)
                    .setAppDesc("")
                    .setAppTitle("")
                    .setSplashOrientation(orientation);
            vivoSplashAd = new VivoSplashAd(TPFSdk.getInstance().getContext(), this, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            super.onFail(e.getMessage(), -1);
            destroy();
        }
    }

    @Override
    public void showAd() {

    }

    @Override
    public void destroy() {
        // Nulling the field makes later calls do nothing.
        if (vivoSplashAd != null) {
            vivoSplashAd.close();
            vivoSplashAd = null;
        }
    }

    @Override
    public void onADDismissed() {
        // Completion is reported first; whether the ad closes depends on mCanJump in next().
        super.onComplete();
        next();
    }

    @Override
    public void onNoAD(AdError adError) {
        TPFLog.e(TAG, "errCode:" + adError.getErrorCode());
        super.onFail(adError.getErrorMsg(), adError.getErrorCode());
        adState = AdState.CLOSED;
        destroy();
    }

    @Override
    public void onADPresent() {
        super.onShow();
        adState = AdState.SHOWING;
    }

    @Override
    public void onADClicked() {
        super.onClick();
    }

    @Override
    int getAdType() {
        return 1;
    }

    void next() {
        TPFLog.d(TAG, "next");
        if (mCanJump) {
            onAdClosed();
        } else {
            mCanJump = true;
        }
    }

    public void setCanJump(boolean canJump) {
        this.mCanJump = canJump;
    }

    private void onAdClosed() {
        TPFLog.d(TAG, "onAdClosed");
        if (vivoSplashAd == null) {
            return;
        }

        // Only a shown ad closes; a repeated dismissal finds CLOSED and returns.
        if (adState != AdState.SHOWING) {
            return;
        }
        adState = AdState.CLOSED;
        super.onClose();
       destroy();
    }
}
