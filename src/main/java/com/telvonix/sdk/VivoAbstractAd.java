/*
 * Base class for the ad types. Subclasses report lifecycle events through the on* methods. Each
 * method logs the event and passes a fixed result code to sendCallback, which builds a JSON
 * payload and hands it to TPFSdk.onAdResult. loadAd reads AdPosId into adPosId, so it has to run
 * before events are sent if the payload is to carry that field. Subclasses set posId themselves,
 * and getAdType supplies the numeric type written into every payload.
 */
package com.telvonix.sdk;

import android.util.Log;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.TPFLog;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VivoAbstractAd {
    /**
     * Read from the "AdPosId" key in loadAd and sent back unchanged as "AdPosId" in every callback
     * payload.
     */
    private String adPosId;

    static final String TAG = "TPF_Ad";
    /**
     * Set by the subclasses, either in their constructor or in loadAd, and sent as "AdId" so the
     * caller can tell which placement an event belongs to.
     */
    String posId;

    public void loadAd(TPFSdkInfo info) {
        Log.e(TAG, "sdk loadAd begin");
        adPosId = info.getString("AdPosId");
        Log.e(TAG, "sdk loadAd adposid:"+adPosId);
    }
    abstract int getAdType();

    public abstract void showAd();

    public void click() {
    }

    public void close() {

    }

    public abstract void destroy();

    void onReady(){
        TPFLog.d(TAG, getAdType() + "ad ready");
        sendCallback(10030, "ad ready", 0);
    }

    void onShow() {
        TPFLog.d(TAG, getAdType() + "ad show");
        sendCallback(10031, "ad show", 0);
    }

    void onClick() {
        TPFLog.d(TAG, getAdType() + "ad click");
        sendCallback(10032, "ad click", 0);
    }

    void onComplete(){
        TPFLog.d(TAG, getAdType() + "ad complete");
        sendCallback(10033, "ad complete", 0);
    }

    void onClose() {
        TPFLog.d(TAG, getAdType() + "ad close");
        sendCallback(10035, "ad close", 0);
    }

    /**
     * Load failures go out as 10037 and runtime errors (onError) as 10036. In both, result is used
     * as the callback message and also as AdResult, and code becomes SdkErrCode.
     */
    void onFail(String result, int code) {
        TPFLog.e(TAG, getAdType() + "ad load fail:" + result);
        sendCallback(10037, result, code);
    }

    void onError(String result, int code) {
        TPFLog.e(TAG, getAdType() + "ad ad error:" + result);
        sendCallback(10036, result, code);
    }

    void onReward() {
        TPFLog.d(TAG, posId + " onReward");
        sendCallback(10034, "ad reward", 0);
    }

    /**
     * If a put throws, the stack trace is printed and the callback is still sent, carrying only
     * the fields added before the failure.
     */
    private void sendCallback(int code, String result, int sdkErrCode) {
        JSONObject data = new JSONObject();
        try {
            data.put("AdId", posId);
            data.put("AdType", getAdType());
            data.put("AdResult", result);
            data.put("SdkErrCode", sdkErrCode);
            data.put("AdPosId", adPosId);
            Log.e(TAG, "sdk Ad sendCallback:"+adPosId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        TPFSdk.getInstance().onAdResult(code, result, null, data);
    }
}
