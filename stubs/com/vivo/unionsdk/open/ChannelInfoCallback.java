/*
 * Stand-in for the vivo union SDK (sign-in, pay, real-name), which no registry here serves.
 */
package com.vivo.unionsdk.open;

public interface ChannelInfoCallback {
    void onReadResult(String channel);
}
