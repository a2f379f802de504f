/*
 * Gives the base user facade, with every call returning false. TPFSdk installs a VivoUser in its
 * place. loginCallback is the hook that TPFLogin.channelAuth calls on the main thread with the
 * server's accepted answer.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;

/**
 * User calls a channel may support; each answers not supported until the channel overrides it.
 */
public class TPFDefaultUser {
    /**
     * TPFSdk constructs each facade with the game's Activity.
     */
    public TPFDefaultUser(Activity activity) {
    }

    public boolean isSupportMethod(String name) {
        // The default offers no call by name; UserTest checks VivoUser's answers for "login" and
        // "pay".
        return false;
    }

    public boolean login() {
        return false;
    }

    /**
     * Receives the TPF server's answer once the channel's sign-in is accepted.
     */
    public void loginCallback(TPFSdkInfo sdkInfo) {
    }

    public boolean submitExtraData(TPFSdkInfo info) {
        return false;
    }

    public boolean exit() {
        return false;
    }

    public boolean realNameRegister(TPFSdkInfo info) {
        return false;
    }

    public boolean queryAntiAddiction(TPFSdkInfo info) {
        return false;
    }

    public boolean getUserInfo() {
        return false;
    }
}
