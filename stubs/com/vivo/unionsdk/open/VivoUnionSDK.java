/*
 * Stand-in for the vivo union SDK (sign-in, pay, real-name), which no registry here serves. No vivo
 * service is reached: a stand-in account signs in, and every answer comes through the main looper.
 * The public static fields are the answers, which only a test's own call may change; pay answers
 * unpaid (-1) unless one does.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VivoUnionSDK {
    public static boolean loginCancels;
    public static boolean exitCancels;
    public static int payResult = -1;
    public static boolean realName = true;
    public static int realNameAge = 18;
    public static boolean realNameLookupFails;
    public static int fillRealNameStatus;

    /** What initSdk was given, and the transaction numbers reported complete. */
    public static String appId;
    public static final List<String> completedOrders = new ArrayList<>();

    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderHandler;
    private static final Map<String, OrderResultInfo> paidOrders = new HashMap<>();

    private static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static void initSdk(Application application, String appId, boolean debug) {
        // Only the app id is kept; the application and debug flag are ignored, whereas the vivo
        // union SDK initializes itself with them.
        VivoUnionSDK.appId = appId;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    /**
     * Signs in the stand-in account with an open id and token made fresh each time.
     */
    public static void login(Activity activity) {
        // No sign-in page opens, unlike the vivo union SDK, which shows its own account sign-in
        // screen; whether the user cancels comes only from loginCancels.
        if (loginCancels) {
            answer(() -> accountCallback.onVivoAccountLoginCancel());
        } else {
            answer(() -> accountCallback.onVivoAccountLogin("player", "open-" + UUID.randomUUID(), UUID.randomUUID().toString()));
        }
    }

    /**
     * The user signs out on the vivo side.
     */
    public static void signOut() {
        answer(() -> accountCallback.onVivoAccountLogout(0));
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        answer(exitCancels ? callback::onExitCancel : callback::onExitConfirm);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        // The pay info is never read and no pay page opens, unlike the vivo union SDK; the code
        // comes only from payResult, and only code 0 records the order for queryMissOrderResult.
        int code = payResult;
        OrderResultInfo order = new OrderResultInfo("T" + UUID.randomUUID());
        if (code == 0) {
            paidOrders.put(order.getTransNo(), order);
        }
        answer(() -> callback.onVivoPayResult(code, order));
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        answer(() -> {
            if (realNameLookupFails) {
                callback.onGetRealNameInfoFailed();
            } else {
                callback.onGetRealNameInfoSucc(realName, realNameAge);
            }
        });
    }

    public static void fillRealNameInfo(Activity activity, FillRealNameCallback callback) {
        answer(() -> callback.onRealNameStatus(fillRealNameStatus));
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        answer(() -> callback.onReadResult("vivo-" + appId));
    }

    public static void queryMissOrderResult(String transNo) {
        OrderResultInfo order = paidOrders.get(transNo);
        List<OrderResultInfo> orders = order == null ? Collections.emptyList() : Collections.singletonList(order);
        answer(() -> missOrderHandler.onMissOrders(orders));
    }

    public static void reportOrderComplete(List<String> transNos, boolean cpOrderNos) {
        completedOrders.addAll(transNos);
    }

    public static void registerMissOrderEventHandler(Application application, MissOrderEventHandler handler) {
        missOrderHandler = handler;
    }
}
