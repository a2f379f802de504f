/*
 * Payment facade that hands payment and real-name lookups to the VivoSDK singleton and returns its
 * results unchanged.
 */
package com.telvonix.sdk;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultPay;
import com.telvonix.sdk.util.TPFUtil;

public class VivoPay extends TPFDefaultPay {

    /**
     * Names reported as supported by isSupportMethod, matched through TPFUtil.contain.
     */
    private String[] supportedMethods = {
            "pay", "payRealNameInfo"
    };

    public VivoPay(Activity context) {
        super(context);
    }

    @Override
    public boolean pay(TPFSdkInfo info) {
        return VivoSDK.getInstance().pay(info);
    }

    @Override
    public String getRealNameInfo() {
        return VivoSDK.getInstance().getRealNameInfo();
    }

    @Override
    public boolean isSupportMethod(String mName) {
        return TPFUtil.contain(supportedMethods, mName);
    }

}
