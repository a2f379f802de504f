/*
 * Exposes the vivo channel to the TPFDefaultUser facade by delegating each supported operation to
 * the VivoSDK singleton. Construction registers the account listener through initLogin, so login
 * results have a listener to reach.
 */
package com.telvonix.sdk;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultUser;
import com.telvonix.sdk.util.TPFUtil;

public class VivoUser extends TPFDefaultUser {

    /**
     * Names checked by isSupportMethod.
     */
    private String[] supportedMethods = {
            "exit",
            "login",
            "submitExtraData",
            "startAuth", "queryAntiAddiction", "realNameVerify", "getUserInfo"
    };

    public VivoUser(Activity activity) {
        super(activity);
        VivoSDK.getInstance().initLogin();
    }

    @Override
    public boolean isSupportMethod(String name) {
        return TPFUtil.contain(supportedMethods, name);
    }

    @Override
    public boolean login() {
        return VivoSDK.getInstance().login();
    }

    @Override
    public void loginCallback(TPFSdkInfo sdkInfo) {
        VivoSDK.getInstance().loginCallback(sdkInfo);
    }

    @Override
    public boolean submitExtraData(TPFSdkInfo info) {
        return VivoSDK.getInstance().submitExtraData(info);
    }

    @Override
    public boolean exit() {
        return VivoSDK.getInstance().sdkExit();
    }

    @Override
    public boolean realNameRegister(TPFSdkInfo info) {
        // Marks the call so that a failed real-name query that follows reports 10061 instead of
        // 10063.
        info.put("callType", "1");
        return VivoSDK.getInstance().realNameRegister(info);
    }

    @Override
    public boolean queryAntiAddiction(TPFSdkInfo info) {
        return VivoSDK.getInstance().queryAntiAddiction(info);
    }

    @Override
    public boolean getUserInfo() {
        return VivoSDK.getInstance().getUserInfo();
    }
}
