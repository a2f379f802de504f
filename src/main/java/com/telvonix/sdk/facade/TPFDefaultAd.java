/*
 * Gives the base ad facade: every call returns false and does nothing. TPFSdk stores a VivoAd in
 * its place, so the game only gets this class through that subclass.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * Ad calls a channel may support; each answers not supported until the channel overrides it.
 */
public class TPFDefaultAd {
    /**
     * TPFSdk constructs each facade with the game's Activity.
     */
    public TPFDefaultAd(Activity activity) {
    }

    public boolean isSupportMethod(String name) {
        // The default offers no call by name, and subclasses decide per method name.
        return false;
    }

    public boolean loadAd(int adType, TPFSdkInfo info) {
        return false;
    }

    public boolean showAd(int adType, TPFSdkInfo info) {
        return false;
    }

    public boolean clickAd(TPFSdkInfo info) {
        return false;
    }

    public boolean closeAd(int adType, TPFSdkInfo info) {
        return false;
    }

    public boolean destroyAd(int adType, TPFSdkInfo info) {
        return false;
    }
}
