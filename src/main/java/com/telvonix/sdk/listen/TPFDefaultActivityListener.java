/*
 * Gives no-op lifecycle hooks that TPFSdk calls for each forwarded Activity event. A channel
 * overrides the ones it needs and installs it with TPFSdk.setActivityListener.
 */
package com.telvonix.sdk.listen;

/**
 * A channel's part in the game activity's lifecycle, as TPFSdk passes it on.
 */
public class TPFDefaultActivityListener {
    public void onResume() {
    }

    public void onPause() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onDestroy() {
    }
}
