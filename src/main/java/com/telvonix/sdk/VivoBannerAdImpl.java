/*
 * Banner ad shown inside the shared container that VivoAdSDK passes in. loadAd creates a vivo
 * banner with a refresh interval and puts its view at the bottom centre of the screen. showAd
 * makes the container visible and close hides it. A failure or a vivo close removes the views and
 * destroys the banner. vivo listener callbacks are mapped onto the base class events.
 */
package com.telvonix.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.ResourceUtils;
import com.telvonix.sdk.util.TPFLog;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;

public class VivoBannerAdImpl extends VivoAbstractAd implements IAdListener {

    private ViewGroup mContainer;
    private VivoBannerAd mBannerAd;

    VivoBannerAdImpl(ViewGroup container) {
        super();
        mContainer = container;

    }

    @Override
    public void loadAd(TPFSdkInfo info) {
        super.loadAd(info);
        posId = info.getString("AdId");
        // When "interval" is missing, getInt returns null and the refresh interval defaults to 10
        // seconds.
        Integer interval = info.getInt("interval");
        if (interval == null) interval = 10;
        BannerAdParams.Builder builder = new BannerAdParams.Builder(posId);
        builder.setRefreshIntervalSeconds(interval);
        mBannerAd = new VivoBannerAd(TPFSdk.getInstance().getContext(), builder.build(), this);

        // When vivo returns no view, 10037 "adView is null" is reported and nothing is added to
        // the container.
        View adView = mBannerAd.getAdView();
        if (adView != null) {
            // Removes any earlier banner view first, so repeated loads do not stack views.
            mContainer.removeAllViews();
            // Changes the margins of the container's own layout parameters, so the whole container
            // is positioned. For example, if dip2px gives 171 and 900 px on a 1080×1920 screen,
            // topMargin is 1920−171=1749 and leftMargin is (1080−900)/2=90.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)mContainer.getLayoutParams();
            int height = ResourceUtils.dip2px(57);
            int width = ResourceUtils.dip2px(300);
            lp.topMargin = ResourceUtils.getScreenHeight(TPFSdk.getInstance().getContext()) - height;
            lp.leftMargin = (ResourceUtils.getScreenWidth(TPFSdk.getInstance().getContext()) - width) / 2;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            mContainer.addView(adView, layoutParams);
        } else {
            super.onFail("adView is null", -1);
        }
    }

    @Override
    public void showAd() {
        // Only the container is checked, so 10031 is reported even if vivo has not yet signalled
        // ready.
        if (mContainer != null) {
            mContainer.setVisibility(View.VISIBLE);
            super.onShow();
        } else {
            super.onError("ad is null", -1);
        }
    }

    @Override
    public void close() {
        if (mContainer != null) {
            mContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.GONE);
        }
        if (mBannerAd != null) {
            mBannerAd.destroy();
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
        TPFLog.e("tpf", "errCode:" + vivoAdError.getErrorCode());
        super.onFail(vivoAdError.getErrorMsg(), vivoAdError.getErrorCode());
        // The views and the banner are torn down, but the map entry stays; the next load with this
        // AdId builds a new VivoBannerAd.
        destroy();
    }

    @Override
    public void onAdClick() {
        super.onClick();
    }

    @Override
    public void onAdClosed() {
        super.onClose();
        // Closing tears the banner down the same way as a failure, so it must be loaded again
        // before it can be shown.
        destroy();
    }

    @Override
    int getAdType() {
        return 2;
    }
}
