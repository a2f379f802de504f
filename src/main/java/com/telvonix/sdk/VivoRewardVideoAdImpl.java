/*
 * Rewarded video ad. Each loadAd builds a new VivoVideoAd from a builder made once from posId.
 * vivo's video callbacks become base class events; network, frequency and request-limit failures
 * are all reported as load failures (10037) with code −1. The reward is sent only when the video
 * closes after playing to completion, and a close drops the video so it must be loaded again.
 */
package com.telvonix.sdk;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

public class VivoRewardVideoAdImpl extends VivoAbstractAd implements VideoAdListener {
    private VivoVideoAd mVivoVideoAd;
    private final VideoAdParams.Builder builder;

    VivoRewardVideoAdImpl(String posId) {
        super();
        this.posId = posId;
        builder = new VideoAdParams.Builder(posId);
    }

    @Override
    public void loadAd(TPFSdkInfo info) {
        super.loadAd(info);
        mVivoVideoAd = new VivoVideoAd(TPFSdk.getInstance().getContext(), builder.build(), this);
        mVivoVideoAd.loadAd();
    }

    @Override
    public void showAd() {
        if (mVivoVideoAd != null) {
            mVivoVideoAd.showAd(TPFSdk.getInstance().getContext());
        } else {
            // Showing before a load or after a close reports 10036 "ad not load".
            super.onError("ad not load", -1);
        }
    }

    @Override
    public void destroy() {
        mVivoVideoAd = null;
    }

    @Override
    public void onAdLoad() {
        super.onReady();
    }

    @Override
    public void onAdFailed(String errMsg) {
        super.onFail(errMsg, -1);
    }

    @Override
    public void onVideoStart() {
        super.onShow();
    }

    @Override
    public void onVideoCompletion() {
        super.onComplete();
    }

    @Override
    public void onVideoClose(int videoPosition) {
        // Reports 10035 and drops the video whether or not a reward was sent.
        super.onClose();
        destroy();
    }

    @Override
    public void onVideoCloseAfterComplete() {
        TPFLog.d(TAG, "onVideoCloseAfterComplete");
        // TAG here is the base class's "TPF_Ad". The reward goes out as 10034 with posId as AdId.
        super.onReward();
    }

    @Override
    public void onVideoError(String errMsg) {
        super.onError(errMsg, -1);
    }

    @Override
    public void onFrequency() {
        super.onFail("request frequency", -1);
    }

    @Override
    public void onNetError(String errMsg) {
        super.onFail(errMsg, -1);
    }

    @Override
    public void onRequestLimit() {
        super.onFail("request too much", -1);
    }

    @Override
    int getAdType() {
        return 5;
    }
}
