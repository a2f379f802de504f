/*
 * Stand-in for the vivo union SDK (sign-in, pay, real-name), which no registry here serves.
 */
package com.vivo.unionsdk.open;

public interface VivoAccountCallback {
    void onVivoAccountLogin(String userName, String openId, String authToken);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int errCode);
}
