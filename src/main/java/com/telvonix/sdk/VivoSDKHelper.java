/*
 * Static wrappers over VivoUnionSDK order calls: querying missed orders, registering a
 * missed-order handler on the TPFSdk application, and reporting completed orders either by one
 * transaction number or by a list of CP order numbers.
 */
package com.telvonix.sdk;

import android.text.TextUtils;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

/**
 * 助手类 vivo特别接口
 */
public class VivoSDKHelper {
    private static final String TAG = "VivoUnionHelper";

    /**
     * 对丢单订单进行查询和补单
     */

    public static void queryOrderResult(String transNo) {
        VivoUnionSDK.queryMissOrderResult(transNo);
    }

    /**
     * 订单发货后调用此接口通知vivo
     */
    public static void reportOrderComplete(String transNo) {
        // A null or empty number returns without calling the SDK; pay's success path relies on
        // this.
        if (TextUtils.isEmpty(transNo)) {
            return;
        }
        List<String> transNos = new ArrayList<String>();
        transNos.add(transNo);
        // Wraps the single number in a list and passes false, where sendCompleteOrderNotification
        // passes true.
        VivoUnionSDK.reportOrderComplete(transNos, false);
    }

    /**
     * 注册丢单处理的回调
     *
     * @param eventHandler 丢单处理的回调接口
     */

    public static void registerMissOrderEventHandler(MissOrderEventHandler eventHandler) {
        VivoUnionSDK.registerMissOrderEventHandler(TPFSdk.getInstance().getApplication(), eventHandler);
    }

    /**
     * 通知vivo订单已完成发货
     *
     * @param cpOrderNos 创建订单时传入的CP订单号列表
     */

    public static void sendCompleteOrderNotification(List cpOrderNos) {
        VivoUnionSDK.reportOrderComplete(cpOrderNos, true);
    }
}
