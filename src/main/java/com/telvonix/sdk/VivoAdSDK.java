/*
 * Sits between the facade and the per-type ad objects. A load first passes a runtime-permission
 * check, then creates an ad or reuses the one stored under the request's AdId. Show, click, close
 * and destroy look up the same key; show reports 10037 and close reports 10038 when the key is
 * missing. setActivityListener builds hidden containers in the activity's content view and
 * registers hooks: resume and pause drive the splash ad, a permission result resumes the waiting
 * load, and destroy tears down every ad.
 */
package com.telvonix.sdk;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.util.TPFLog;
import com.vivo.mobilead.manager.VivoAdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder of one ad object per AdId, emptied when the activity is destroyed. Splash,
 * banner and permission state are shared across all callers.
 */
class VivoAdSDK {
    /**
     * Created on the first getInstance call and kept for the rest of the process.
     */
    private static VivoAdSDK instance;
    private static final String TAG = "TPF_VIVO_Ad";

    private HashMap<String, VivoAbstractAd> mVivoAdMap = new HashMap<>();

    /**
     * Created in setActivityListener and set to null in onDestroy. Every banner built in between
     * receives this same container.
     */
    private ViewGroup bannerContainer;
    /**
     * AdId of the most recently loaded splash ad. The resume and pause hooks use it to find that
     * splash in the map.
     */
    private String mSplashPosId;

    private VivoAdSDK() {
    }

    static VivoAdSDK getInstance() {
        if (instance == null) {
            instance = new VivoAdSDK();
        }
        return instance;
    }

    void initSDK(TPFSdkInfo sdkInfo, Application application) {
        String appID = sdkInfo.getString("Vivo_Ad_AppID");
        VivoAdManager.getInstance().init(application, appID);
    }

    /**
     * An ad already stored under the AdId is reloaded as it is. Otherwise adType selects the
     * class: 1 splash, 2 banner, 3 interstitial, 5 reward video. For example, adType 4 logs a
     * warning, reports 10037 "not support adType" and stores nothing.
     */
    private void loadAd(int adType, TPFSdkInfo info) {
        String posId = info.getString("AdId");
        VivoAbstractAd ad = mVivoAdMap.get(posId);
        // The stored ad is reused even when the adType in this request differs from the one it was
        // created with.
        if (ad != null) {
            ad.loadAd(info);
            return;
        }

        switch (adType) {
            case 1:
                mSplashPosId = posId;
                ad = new VivoSplashAdImpl();
                break;
            case 2:
                ad = new VivoBannerAdImpl(bannerContainer);
                break;
            case 3:
                ad = new VivoInterstitialAdImpl(posId);
                break;
            case 5:
                ad = new VivoRewardVideoAdImpl(posId);
                break;
            default:
                TPFLog.w(TAG, "not support adType :" + adType);
                sendAdCallback(adType, posId, "not support adType");
                return;
        }
        // Stored before loading starts, so the entry stays even if the load fails, and a later
        // request with the same AdId reuses this object.
        mVivoAdMap.put(posId, ad);
        ad.loadAd(info);
    }

    void showAd(int adType, TPFSdkInfo info) {
        // Only AdId is used to find the ad. adType appears only in the failure payload.
        String posId = info.getString("AdId");
        VivoAbstractAd ad = mVivoAdMap.get(posId);
        if (ad != null) {
            ad.showAd();
        } else {
            sendAdCallback(adType, posId, "ad not ready");
        }
    }

    /**
     * Always sends 10037 with SdkErrCode -1.
     */
    private void sendAdCallback(int adType, String posId, String result) {
        JSONObject data = new JSONObject();
        try {
            data.put("AdId", posId);
            data.put("AdType", adType);
            data.put("AdResult", result);
            data.put("SdkErrCode", -1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TPFSdk.getInstance().onAdResult(10037, result, null, data);
    }

    void clickAd(TPFSdkInfo info) {
        String posId = info.getString("AdId");
        VivoAbstractAd ad = mVivoAdMap.get(posId);
        if (ad != null) {
            // A click for an unknown AdId is ignored and reports nothing.
            ad.click();
        }
    }

    void closeAd(int adType, TPFSdkInfo info) {
        String posId = info.getString("AdId");
        VivoAbstractAd ad = mVivoAdMap.get(posId);
        if (ad != null) {
            ad.close();
        } else {
            JSONObject data = new JSONObject();
            try {
                data.put("AdId", posId);
                data.put("AdType", adType);
                data.put("AdResult", "ad not load");
                data.put("SdkErrCode", -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Closing an AdId that was never loaded reports 10038 "ad not load".
            TPFSdk.getInstance().onAdResult(10038, "ad not load", null, data);
        }
    }

    void destroyAd(TPFSdkInfo info) {
        String posId = info.getString("AdId");
        VivoAbstractAd ad = mVivoAdMap.get(posId);
        // The entry stays in the map after destroy, so a later load with this AdId calls loadAd on
        // the same object again.
        if (ad != null) {
            ad.destroy();
        }
    }

    /**
     * Finds the content view through TPFSdk's context but builds the new frames with the activity
     * passed in. Each call adds two more hidden frames to that content view.
     */
    void setActivityListener(Activity context) {
        FrameLayout frameLayout = (FrameLayout) TPFSdk.getInstance().getContext().findViewById(android.R.id.content);
        bannerContainer = new FrameLayout(context);
        bannerContainer.setVisibility(View.GONE);
        frameLayout.addView(bannerContainer);

        //将一个隐藏的ViewGroup添加到view树层级中
        ViewGroup mNativeInterstitialRoot = new FrameLayout(context);
        mNativeInterstitialRoot.setVisibility(View.GONE);
        frameLayout.addView(mNativeInterstitialRoot);

        TPFSdk.getInstance().setActivityListener(new TPFDefaultActivityListener() {
            @Override
            public void onResume() {
                // Before any splash ad has loaded, mSplashPosId is null and the lookup finds
                // nothing. The cast relies on the entry under that key being a splash ad.
                VivoSplashAdImpl splashAd = (VivoSplashAdImpl) mVivoAdMap.get(mSplashPosId);
                if (splashAd != null) {
                    splashAd.next();
                }
            }

            @Override
            public void onPause() {
                VivoSplashAdImpl splashAd = (VivoSplashAdImpl) mVivoAdMap.get(mSplashPosId);
                if (splashAd != null) {
                    splashAd.setCanJump(false);
                }
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                // Results for other request codes are ignored, so only the request made in
                // checkAndRequestPermission reaches this point.
                if (requestCode != AD_PERMISSION_CODE) {
                    return;
                }
                // type and info hold the values from the latest checkPermission, so only the most
                // recent request resumes. An empty grantResults contains no denial and therefore
                // counts as fully granted.
                if (hasAllPermissionsGranted(grantResults)) {
                    loadAd(type, info);
                } else {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("AdId", info.getString("AdId"));
                        data.put("AdType", type);
                        data.put("AdResult", "no permissions");
                        data.put("SdkErrCode", -1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    TPFSdk.getInstance().onAdResult(10037, "no permissions", null, data);
                }
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                // Destroys every ad, then clears the map and drops the container. Any later load
                // creates new ad objects.
                for (Map.Entry<String, VivoAbstractAd> entry : mVivoAdMap.entrySet()) {
                    entry.getValue().destroy();
                }
                mVivoAdMap.clear();
                bannerContainer = null;
            }
        });
    }

    /**
     * Returns true for an empty array, because true is returned whenever no entry equals
     * PERMISSION_DENIED.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Links the requestPermissions call to its result in onRequestPermissionsResult.
     */
    private static final int AD_PERMISSION_CODE = 1024;
    /**
     * type and info hold the waiting request between requestPermissions and the result callback. A
     * second checkPermission made before the result arrives overwrites them.
     */
    private int type;
    private TPFSdkInfo info;

    void checkPermission(int adType, TPFSdkInfo info) {
        type = adType;
        this.info = info;
        // Below API 23, permissions are granted at install time, so the ad loads directly without
        // a dialog.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            loadAd(adType, info);
            return;
        }
        checkAndRequestPermission(adType, info);

    }


    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission(int adType, TPFSdkInfo info) {
        PackageManager pm = TPFSdk.getInstance().getContext().getPackageManager();
        String packageName = TPFSdk.getInstance().getContext().getPackageName();
        List<String> pers = new ArrayList<>();
        if (pm.checkPermission(android.Manifest.permission.READ_PHONE_STATE, packageName)
                != PackageManager.PERMISSION_GRANTED) {
            pers.add(android.Manifest.permission.READ_PHONE_STATE);
        }

        if (pm.checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName)
                != PackageManager.PERMISSION_GRANTED) {
            pers.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (pers.size() == 0) {
            loadAd(adType, info);
        } else {
            String[] permissions = new String[pers.size()];
            pers.toArray(permissions);
            // Asks through TPFSdk's activity, so the result is delivered to the listener
            // registered in setActivityListener.
            TPFSdk.getInstance().getContext().requestPermissions(permissions, AD_PERMISSION_CODE);
        }
    }
}
