/*
 * When the application is created, initializes VivoSDK with the TPF config and with the
 * application held by TPFSdk, not the one passed to this method.
 */
package com.telvonix.sdk;

import android.app.Application;

import com.telvonix.sdk.listen.TPFDefaultApplicationListener;

public class VivoProxyApplication extends TPFDefaultApplicationListener {
    @Override
    public void onCreate(Application application) {
        VivoSDK.getInstance().initSDK(TPFSdk.getInstance().getTpfConfig(), TPFSdk.getInstance().getApplication());
    }
}
