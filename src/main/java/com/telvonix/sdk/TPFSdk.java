/*
 * Holds the one SDK instance that links the game to the channel code. onAppCreate keeps the
 * Application, loads tpf_config.json from assets into tpfConfig and runs the VivoProxyApplication
 * and VivoAdProxyApplication start-ups. onActivityCreate keeps the Activity and listener and
 * builds VivoUser, VivoPay and VivoAd, which the getters return typed as the default facades.
 * Lifecycle calls go to the current activityListener, and every on...Result method funnels into
 * deliver, which logs the result and hands the data's JSON text to the listener. Both create calls
 * must have run before the getters or deliver are used.
 */
package com.telvonix.sdk;

import android.app.Activity;
import android.app.Application;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultAd;
import com.telvonix.sdk.facade.TPFDefaultPay;
import com.telvonix.sdk.facade.TPFDefaultUser;
import com.telvonix.sdk.listen.TPFDefaultActivityListener;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.util.TPFUtil;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * The game's entry to the SDK. The game calls onAppCreate at application start and onActivityCreate
 * from its Activity, forwards that Activity's lifecycle, and gets every result through its
 * ResultListener.
 */
public class TPFSdk {
    private static final String TAG = "TPFSdk";
    private static final String CONFIG_FILE = "tpf_config.json";
    /**
     * Created once when the class loads and shared by every caller, so Activity state stays until
     * the next onActivityCreate replaces it.
     */
    private static final TPFSdk instance = new TPFSdk();

    /**
     * key is set only for common results; data is the result's JSON text, or null.
     */
    public interface ResultListener {
        void onResult(int code, String msg, String key, String data);
    }

    private Application application;
    private Activity activity;
    private TPFSdkInfo tpfConfig;
    private ResultListener listener;
    /**
     * Starts as a listener whose methods do nothing, so lifecycle forwarding works before a
     * channel installs its own.
     */
    private TPFDefaultActivityListener activityListener = new TPFDefaultActivityListener();
    private TPFDefaultUser user;
    private TPFDefaultPay pay;
    private TPFDefaultAd ad;

    public static TPFSdk getInstance() {
        return instance;
    }

    /**
     * Reads the config from assets, then runs the channel's application listeners.
     */
    public void onAppCreate(Application application) {
        this.application = application;
        // Any failure to open or parse the asset stops start-up with an IllegalStateException that
        // keeps the cause; there is no fallback config.
        try (InputStream in = application.getAssets().open(CONFIG_FILE)) {
            tpfConfig = new TPFSdkInfo(new JSONObject(TPFUtil.readText(in)));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + CONFIG_FILE, e);
        }
        // These run after tpfConfig is set, so the start-up code can already read the config
        // through getTpfSdkConfigParam.
        new VivoProxyApplication().onCreate(application);
        new VivoAdProxyApplication().onCreate(application);
    }

    public void onActivityCreate(Activity activity, ResultListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Each Activity creation gets a new set of facades and the earlier ones are dropped; this
        // is how a recreated Activity gets facades built on itself.
        user = new VivoUser(activity);
        pay = new VivoPay(activity);
        ad = new VivoAd(activity);
    }

    public Application getApplication() {
        return application;
    }

    public Activity getContext() {
        return activity;
    }

    public TPFSdkInfo getTpfConfig() {
        return tpfConfig;
    }

    /**
     * Returns null for an absent key, as TPFSdkInfo.getString does. tpfConfig must already be
     * loaded by onAppCreate.
     */
    public String getTpfSdkConfigParam(String key) {
        return tpfConfig.getString(key);
    }

    public TPFDefaultUser getUser() {
        return user;
    }

    public TPFDefaultPay getPay() {
        return pay;
    }

    public TPFDefaultAd getAd() {
        return ad;
    }

    /**
     * Only one listener is held, so a second call replaces the first.
     */
    public void setActivityListener(TPFDefaultActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public void onResume() {
        activityListener.onResume();
    }

    public void onPause() {
        activityListener.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        activityListener.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onDestroy() {
        activityListener.onDestroy();
    }

    /**
     * Login, logout, exit, pay and real-name results always carry a null key; only onCommonResult
     * and onAdResult pass one through.
     */
    public void onLoginResult(int code, String msg, TPFSdkInfo info) {
        deliver(code, msg, null, info);
    }

    public void onLogoutResult(int code, String msg, TPFSdkInfo info) {
        deliver(code, msg, null, info);
    }

    public void onExitResult(int code, String msg, TPFSdkInfo info) {
        deliver(code, msg, null, info);
    }

    public void onPayResult(int code, String msg, TPFSdkInfo info) {
        deliver(code, msg, null, info);
    }

    public void onRealNameVerify(int code, String msg, TPFSdkInfo info) {
        deliver(code, msg, null, info);
    }

    public void onCommonResult(int code, String msg, String key, TPFSdkInfo info) {
        deliver(code, msg, key, info);
    }

    public void onAdResult(int code, String msg, String key, JSONObject data) {
        deliver(code, msg, key, data);
    }

    /**
     * Example: deliver(4, "success", null, info) logs the result, then calls onResult(4,
     * "success", null, info's JSON text). Null data reaches the listener as null rather than the
     * text "null". The listener used is the one from the latest onActivityCreate.
     */
    private void deliver(int code, String msg, String key, Object data) {
        TPFLog.d(TAG, "result " + code + " " + msg + " " + data);
        listener.onResult(code, msg, key, data == null ? null : data.toString());
    }
}
