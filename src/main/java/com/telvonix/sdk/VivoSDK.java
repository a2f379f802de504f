/*
 * Connects the TPFSdk layer to VivoUnionSDK. It reads the app id, registers the account listener,
 * and turns login, logout, exit, payment, real-name and channel callbacks into TPFSdk result
 * calls, each with a numeric code and a TPFSdkInfo payload. A single lazily created instance holds
 * the state these flows share. That state is the open id captured at login, which payment
 * requires; the fields of the latest order, which the payment callback echoes back; and the
 * real-name age served by getRealNameInfo. initSDK must run before pay so appId is set, and
 * initLogin must register the listener before login results can set the open id.
 */
package com.telvonix.sdk;

import android.app.Application;
import android.text.TextUtils;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.module.TPFEventAgent;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.TPFLog;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

class VivoSDK {
    private static final String TAG = "tpf";
    private static VivoSDK instance;
    private String cpId;
    private String appKey;
    private String appId;
    /**
     * Set when an account login succeeds and reset to empty on cancel or logout; pay refuses to
     * build an order while it is empty.
     */
    private String vivoOpenId = "";
    /**
     * orderId, productName, orderAmount and roleId hold the latest order read by getPayParam and
     * are echoed by sendPayCallback, so a second pay before the first result arrives replaces
     * them.
     */
    private String orderId;
    private String productName = "";
    private String orderAmount;
    private String roleId = "";
    /**
     * Real-name age; -1 means the user is not real-named or no query has succeeded yet.
     */
    private int age = -1;

    private VivoSDK() {
    }

    /**
     * Double-checked creation under the class lock so concurrent first calls share one instance.
     */
    static VivoSDK getInstance() {
        if (instance == null) {
            synchronized (VivoSDK.class) {
                if (instance == null) {
                    instance = new VivoSDK();
                }
            }
        }
        return instance;
    }

    /**
     * appId read here is passed to initSdk and to the pay builder; pay rejects orders while it is
     * empty.
     */
    private void parseSDKParams(TPFSdkInfo sdkInfo) {
        appId = sdkInfo.getString("Vivo_AppID");
        cpId = sdkInfo.getString("Vivo_CpID");
        appKey = sdkInfo.getString("Vivo_AppKey");
    }

    void initSDK(TPFSdkInfo sdkInfo, Application application) {
        parseSDKParams(sdkInfo);
        VivoUnionSDK.initSdk(application, appId, false);
    }

    void initLogin() {
        TPFLog.d(TAG, "initLogin begin");
        // This listener receives the outcome of login() and later logouts; each callback updates
        // vivoOpenId before reporting to TPFSdk.
        VivoUnionSDK.registerAccountCallback(TPFSdk.getInstance().getContext(), new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String username, String openId, String authToken) {
                TPFLog.d(TAG, "onVivoAccountLogin :" + username + ",openId=" + openId);
                vivoOpenId = openId;
                //执行渠道鉴权登录
                TPFSdkInfo sdkInfo = new TPFSdkInfo();
                try {
                    // The token is wrapped as {"SdkToken": token}, stored as a string under
                    // SdkLoginDetail, and the whole info is serialized for channelAuth.
                    JSONObject authInfo = new JSONObject();
                    authInfo.put("SdkToken", authToken);
                    sdkInfo.put("SdkLoginDetail", authInfo.toString());
                    TPFLogin.getInstance().channelAuth(sdkInfo.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure while building or sending the auth request is reported as login
                    // code 5 with error code -1.
                    sendLoginCallback(5, "fail", "-1", "loginException");
                }
            }

            @Override
            public void onVivoAccountLoginCancel() {
                TPFLog.d(TAG, "onVivoAccountLoginCancel");
                vivoOpenId = "";
                // Cancel reports code 7 and clears the open id, so pay is rejected until a new
                // login.
                sendLoginCallback(7, "取消登录", "-1", "取消登录");
            }

            @Override
            public void onVivoAccountLogout(int errCode) {
                TPFLog.i(TAG, "onVivoAccountLogout");
                vivoOpenId = "";
                TPFSdkInfo sdkInfo = new TPFSdkInfo();
                // Logout reports code 8 with an empty payload whatever errCode the SDK passes.
                TPFSdk.getInstance().onLogoutResult(8, "logout success", sdkInfo);
            }
        });

    }

    private void sendLoginCallback(int code, String msg, String errCode, String errMsg) {
        TPFSdkInfo sdkInfo = new TPFSdkInfo();
        sdkInfo.put("SdkErrMsg", errMsg);
        sdkInfo.put("SdkErrCode", errCode);
        TPFSdk.getInstance().onLoginResult(code, msg, sdkInfo);
    }

    boolean login() {
        TPFLog.d(TAG, "login begin");
        try {
            // The result arrives asynchronously in the account listener; only a synchronous
            // exception is reported here, as code 5 with its message, and true is returned either
            // way.
            VivoUnionSDK.login(TPFSdk.getInstance().getContext());
        } catch (Exception e) {
            e.printStackTrace();
            TPFSdk.getInstance().onLoginResult(5, e.getMessage(), new TPFSdkInfo());
        }
        return true;
    }

    boolean sdkExit() {
        TPFLog.d(TAG, "sdkExit");
        // The exit outcome comes from the dialog callback: 34 on cancel, 33 on confirm.
        VivoUnionSDK.exit(TPFSdk.getInstance().getContext(), new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                TPFSdkInfo sdkInfo = new TPFSdkInfo();
                TPFSdk.getInstance().onExitResult(34, "cancel", sdkInfo);
            }

            @Override
            public void onExitConfirm() {
                TPFSdkInfo sdkInfo = new TPFSdkInfo();
                TPFSdk.getInstance().onExitResult(33, "success", sdkInfo);
            }
        });
        return true;
    }

    /**
     * Merges the optional Extra JSON into sdkInfo, reads the order fields, and returns null if any
     * required field is empty, including appId from initSDK and the open id from login.
     */
    private VivoPayInfo getPayParam(TPFSdkInfo sdkInfo) {
        try {
            // Each top-level key in Extra overwrites the same key in sdkInfo as a string, e.g.
            // Extra {"OrderId":"A1","Amount":6} yields OrderId "A1" and Amount "6"; a nested
            // object becomes its JSON text.
            if (sdkInfo.contains("Extra")) {
                String extraParams = sdkInfo.getString("Extra");
                if (extraParams != null && extraParams.length() > 0) {
                    JSONObject extra = new JSONObject(extraParams);
                    Iterator<String> iterator = extra.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Object value = extra.get(key);
                        sdkInfo.put(key, String.valueOf(value));
                    }
                }
            }
            TPFLog.d(TAG, "支付参数解析：" + sdkInfo.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These fields are stored on the instance before validation, so a rejected order still
        // replaces the previous values.
        productName = sdkInfo.getString("ProductName");
        String productDes = sdkInfo.getString("ProductDesc");
        roleId = sdkInfo.getString("RoleId");
        orderAmount = sdkInfo.getString("Amount");
        String signature = sdkInfo.getString("Sign");
        String extInfo = sdkInfo.getString("SdkExtra");
        orderId = sdkInfo.getString("OrderId");
        String notifyUrl = sdkInfo.getString("NotifyUrl");

        // RoleId and SdkExtra are optional; every field checked here must be non-empty, otherwise
        // pay reports -4.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(orderId) || TextUtils.isEmpty(productName) || TextUtils.isEmpty(productDes) ||
                TextUtils.isEmpty(orderAmount) || TextUtils.isEmpty(signature) || TextUtils.isEmpty(vivoOpenId) || TextUtils.isEmpty(notifyUrl)) {
            return null;
        }

        VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                .setAppId(appId) // appId是应用在vivo支付平台的唯一标示
                .setCpOrderNo(orderId)
                .setProductName(productName)
                .setOrderAmount(orderAmount)
                .setProductDesc(productDes)
                .setExtInfo(extInfo)
                .setVivoSignature(signature) // 对订单中关键信息进行签名的密文。
                .setExtUid(vivoOpenId)
                .setNotifyUrl(notifyUrl)
                .build();
        return vivoPayInfo;
    }

    /**
     * The payload always carries OrderId and the SDK error; only code 10 adds RoleId, Amount and
     * ProductId, which is filled from productName.
     */
    private void sendPayCallback(int code, String msg, int errcode, String errMsg) {
        TPFSdkInfo sdkInfo = new TPFSdkInfo();
        sdkInfo.put("OrderId", orderId);
        sdkInfo.put("SdkErrCode", Integer.toString(errcode));
        sdkInfo.put("SdkErrMsg", errMsg);
        if (code == 10) {
            sdkInfo.put("RoleId", roleId);
            sdkInfo.put("ProductId", productName);
            sdkInfo.put("Amount", orderAmount);
        }
        TPFSdk.getInstance().onPayResult(code, msg, sdkInfo);
    }

    boolean pay(TPFSdkInfo sdkInfo) {
        final VivoPayInfo vivoPayInfo = getPayParam(sdkInfo);
        if (vivoPayInfo == null) {
            // Missing parameters are reported through onPayResult with -4, and pay still returns
            // true.
            TPFSdk.getInstance().onPayResult(-4, "pay param error", new TPFSdkInfo());
            return true;
        }

        VivoPayCallback vivoPayCallback = new VivoPayCallback() {
            @Override
            public void onVivoPayResult(int code, OrderResultInfo orderResultInfo) {
                // Maps SDK pay codes 0 to 10, -1 to 10082, and -100 or any other code to 11,
                // keeping the raw code as SdkErrCode.
                switch (code) {
                    case 0:
                        sendPayCallback(10, "success", code, "success");
                        // After reporting, the transaction number goes to reportOrderComplete,
                        // which skips an empty one.
                        VivoSDKHelper.reportOrderComplete(orderResultInfo.getTransNo());
                        break;

                    case -1:
                        sendPayCallback(10082, "取消支付", code, "取消支付");
                        break;

                    case -100:
                        sendPayCallback(11, "未知错误", code, "未知错误");
                        break;

                    default:
                        TPFLog.e(TAG, "pay failed:code=" + code);
                        sendPayCallback(11, "失败", code, "失败");
                        break;
                }
            }
        };
        VivoUnionSDK.payV2(TPFSdk.getInstance().getContext(), vivoPayInfo, vivoPayCallback);
        return true;
    }

    void loginCallback(TPFSdkInfo sdkInfo) {
        // Forwards the payload unchanged as login code 4; VivoUser.loginCallback routes here.
        TPFLog.d(TAG, sdkInfo.toString());
        TPFSdk.getInstance().onLoginResult(4, "success", sdkInfo);
    }

    boolean queryAntiAddiction(TPFSdkInfo sdkInfo) {
        TPFLog.d(TAG, "queryAntiAddiction:" + sdkInfo.toJson());
        // On success the SDK result updates age, then the server sync and the event report run; on
        // failure only an error is reported.
        VivoUnionSDK.getRealNameInfo(TPFSdk.getInstance().getContext(), new VivoRealNameInfoCallback() {
            @Override
            public void onGetRealNameInfoSucc(boolean isRealName, int realNameAge) {
                TPFLog.d(TAG, "onGetRealNameInfoSucc" + "isRealName=" + isRealName + ",age=" + realNameAge);
                // An unverified user keeps -1 whatever age the SDK gives, e.g. (false, 20) stores
                // -1.
                age = isRealName ? realNameAge : -1;
                syncAuthInfo(sdkInfo);
                authEventReport(isRealName ? "1" : "0");
            }

            @Override
            public void onGetRealNameInfoFailed() {
                // VivoUser.realNameRegister puts callType, so a failed query after registration
                // reports 10061 and a direct query reports 10063.
                int code = sdkInfo.contains("callType") ? 10061 : 10063;
                TPFSdk.getInstance().onRealNameVerify(code, "获取实名信息失败", null);
            }
        });
        return true;
    }

    /**
     * Writes the current age as the string {"age":n} under extra in the caller's own sdkInfo, e.g.
     * age 20 gives {"age":20}, then hands it to checkRealName.
     */
    private void syncAuthInfo(TPFSdkInfo sdkInfo) {
        JSONObject extraObj = new JSONObject();
        try {
            extraObj.put("age", age);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        sdkInfo.put("extra", extraObj.toString());
        TPFLogin.getInstance().checkRealName(sdkInfo);
    }

    /**
     * Returns the cached age without querying; before any successful query the value is "-1".
     */
    String getRealNameInfo() {
        TPFSdkInfo sdkInfo = new TPFSdkInfo();
        sdkInfo.put("type", "1");
        sdkInfo.put("value", String.valueOf(age));
        return sdkInfo.toString();
    }

    private void authEventReport(String extra) {
        // eventExtra is "1" for a real-named user and "0" otherwise.
        TPFSdkInfo sdkInfo = new TPFSdkInfo();
        sdkInfo.put("eventId", "tpf_3001");
        sdkInfo.put("eventType", "tpf_identify_auth");
        sdkInfo.put("eventExtra", extra);
        TPFEventAgent.eventReport("user_event", sdkInfo);
    }

    public boolean getUserInfo() {
        // The channel string is returned with code 10070 under Extra as a JSONObject {"adid":
        // channel}, not as a string.
        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String channel) {
                TPFLog.d(TAG, "getUserInfo:" + channel);
                TPFSdkInfo sdkInfo = new TPFSdkInfo();
                JSONObject extraObj = new JSONObject();
                try {
                    extraObj.put("adid", channel);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                sdkInfo.put("Extra", extraObj);
                TPFSdk.getInstance().onCommonResult(10070, "success", "CommonEventKey_GetUserInfo", sdkInfo);
            }
        });
        return true;
    }

    public boolean realNameRegister(final TPFSdkInfo sdkInfo) {
        // Statuses 0 and 1 go on to queryAntiAddiction with the same info, so its callType still
        // decides the failure code.
        VivoUnionSDK.fillRealNameInfo(TPFSdk.getInstance().getContext(), new FillRealNameCallback() {
            @Override
            public void onRealNameStatus(int status) {
                String errMsg = "实名认证失败";
                switch (status) {
                    case 0:
                    case 1:
                        queryAntiAddiction(sdkInfo);
                        return;
                    case 2:
                        errMsg = "实名制失败";
                        break;
                    case 3:
                        errMsg = "实名状态未知";
                        break;
                    case 4:
                        errMsg = "apk版本不支持，请去应用商店更新vivo服务安全插件";
                        break;
                    case 5:
                        errMsg = "非vivo手机不支持";
                        break;
                    default:
                        break;
                }

                // Every other status, including unlisted ones, ends here with code 10061 and its
                // message, or the default message.
                TPFSdk.getInstance().onRealNameVerify(10061, errMsg, null);
            }
        });
        return true;
    }

    boolean submitExtraData(TPFSdkInfo sdkInfo) {
        return true;
    }
}
