/*
 * Sends login-related requests to the TPF server and turns the answers into SDK results on the
 * main thread. channelAuth passes the channel's sign-in JSON on; if accepted, it hands the answer
 * to the current user facade's loginCallback, otherwise it reports login code 5. checkRealName
 * posts the info and reports one of four real-name codes, chosen by whether the post was accepted
 * and whether callType is present.
 */
package com.telvonix.sdk.net.login;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.TPFHttp;

/**
 * The SDK's login link to the TPF server: the channel auth after a channel sign-in, and the
 * real-name check.
 */
public class TPFLogin {
    /**
     * A shared single instance that keeps no state of its own.
     */
    private static final TPFLogin instance = new TPFLogin();

    public static TPFLogin getInstance() {
        return instance;
    }

    /**
     * An accepted login goes with the server's answer to the user facade's loginCallback; a refused
     * or failed one ends in login result 5.
     */
    public void channelAuth(String loginInfo) {
        TPFHttp.post("/login/channelAuth", loginInfo, (accepted, answer) -> {
            if (accepted) {
                // The user facade is looked up when the answer arrives, so the answer reaches the
                // facade of whichever Activity is current at that time.
                TPFSdk.getInstance().getUser().loginCallback(new TPFSdkInfo(answer));
                return;
            }
            TPFSdkInfo info = new TPFSdkInfo();
            // Example: an answer {"code":1,"msg":"empty SdkToken"} delivers 5 with SdkErrMsg
            // "empty SdkToken"; with no answer at all, SdkErrMsg is "request failed".
            info.put("SdkErrMsg", answer == null ? "request failed" : answer.optString("msg"));
            TPFSdk.getInstance().onLoginResult(5, "channel auth failed", info);
        });
    }

    /**
     * Codes as VivoSDK's: 10060 / 10061 on the realNameRegister path (callType set), else
     * 10062 / 10063.
     */
    public void checkRealName(TPFSdkInfo info) {
        // Decided before posting, and only the key's presence counts, not its value. Example:
        // callType present and accepted gives 10060; absent and refused gives 10063.
        boolean register = info.contains("callType");
        TPFHttp.post("/login/checkRealName", info.toString(), (accepted, answer) -> {
            if (accepted) {
                // The request's own info is delivered, not the server's answer.
                TPFSdk.getInstance().onRealNameVerify(register ? 10060 : 10062, "success", info);
            } else {
                TPFSdk.getInstance().onRealNameVerify(register ? 10061 : 10063, "check real name failed", info);
            }
        });
    }
}
