/*
 * When the application is created, initializes the vivo ad manager with the app ID from the TPF
 * config, so the SDK is ready before any ad is loaded.
 */
package com.telvonix.sdk;

import android.app.Application;

import com.telvonix.sdk.listen.TPFDefaultApplicationListener;

public class VivoAdProxyApplication extends TPFDefaultApplicationListener {
    @Override
    public void onCreate(Application application) {
        VivoAdSDK.getInstance().initSDK(TPFSdk.getInstance().getTpfConfig(), application);
    }
}
