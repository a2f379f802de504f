/*
 * Gives the base pay facade, which answers false and null. TPFSdk holds a VivoPay in its place.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Pay calls a channel may support; each answers not supported until the channel overrides it.
 */
public class TPFDefaultPay {
    /**
     * TPFSdk constructs each facade with the game's Activity.
     */
    public TPFDefaultPay(Activity activity) {
    }

    public boolean isSupportMethod(String name) {
        return false;
    }

    public boolean pay(TPFSdkInfo info) {
        return false;
    }

    public String getRealNameInfo() {
        // Null here means no real-name data. PayTest expects the VivoPay version to return JSON
        // text carrying type and value.
        return null;
    }
}
