/*
 * Gives an empty application start-up hook for a channel subclass to override.
 */
package com.telvonix.sdk.listen;

import android.app.Application;

/**
 * A channel's part in the application start; TPFSdk runs each one.
 */
public class TPFDefaultApplicationListener {
    public void onCreate(Application application) {
    }
}
