/*
 * Ad facade that hands each operation to the VivoAdSDK singleton. Every method returns true right
 * away, and the real outcome arrives later as an onAdResult callback. The constructor builds the
 * hidden banner container and registers the activity hooks, so it must run before any loadAd.
 */
package com.telvonix.sdk;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultAd;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

public class VivoAd extends TPFDefaultAd {
    private static final String TAG = "TPF_VIVO_AD";
    /**
     * Operation names accepted by isSupportMethod, checked by string through TPFUtil.contain.
     */
    private static final String[] SUPPORT_METHODS = {
            "loadAd",
            "showAd",
            "clickAd",
            "closeAd",
            "destroyAd"
    };

    public VivoAd(Activity context) {
        super(context);
        VivoAdSDK.getInstance().setActivityListener(context);
    }

    @Override
    public boolean loadAd(int adType, TPFSdkInfo info) {
        TPFLog.d(TAG, "loadAd type=" + adType + "info:" + info.toJson());
        VivoAdSDK.getInstance().checkPermission(adType, info);
        // True only means the request was passed on. Load success or failure comes back as
        // callback 10030 or 10037.
        return true;
    }

    @Override
    public boolean showAd(int adType, TPFSdkInfo info) {
        TPFLog.d(TAG, "showAd type=" + adType + ",info=" + info.toJson());
        VivoAdSDK.getInstance().showAd(adType, info);
        return true;
    }

    @Override
    public boolean clickAd(TPFSdkInfo info) {
        VivoAdSDK.getInstance().clickAd(info);
        return true;
    }

    @Override
    public boolean closeAd(int adType, TPFSdkInfo info) {
        TPFLog.d(TAG, "closeAd type=" + adType + ",info=" + info.toJson());
        VivoAdSDK.getInstance().closeAd(adType, info);
        return true;
    }

    @Override
    public boolean destroyAd(int adType, TPFSdkInfo info) {
        TPFLog.d(TAG, "destroyAd type=" + adType + ",info=" + info.toJson());
        VivoAdSDK.getInstance().destroyAd(info);
        return true;
    }

    @Override
    public boolean isSupportMethod(String mName) {
        return TPFUtil.contain(SUPPORT_METHODS, mName);
    }

}
