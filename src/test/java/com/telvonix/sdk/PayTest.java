/*
 * Checks VivoPay through TPFSdk's pay facade using VivoUnionSDK's static switches: payResult picks
 * the outcome, completedOrders records orders reported complete, and realNameAge feeds the
 * real-name lookup. Most tests log in first, because a cancelled login is shown to make pay
 * refuse. completedOrders is not reset by SdkTestBase, so each test counts it before acting.
 */
package com.telvonix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class PayTest extends SdkTestBase {
    /**
     * Package-visible, so that UserTest reuses the same order.
     */
    static TPFSdkInfo order() throws Exception {
        return info("{\"OrderId\":\"o1\",\"ProductName\":\"gems\",\"ProductDesc\":\"60 gems\",\"Amount\":\"6\","
                + "\"Sign\":\"s\",\"NotifyUrl\":\"http://127.0.0.1/notify\",\"RoleId\":\"r1\"}");
    }

    @Test
    public void paidOrderEchoesTheMergedFieldsAndIsReportedComplete() throws Exception {
        login();
        // 0 makes the next pay succeed, while SdkTestBase sets -1 before every test.
        VivoUnionSDK.payResult = 0;
        int reported = VivoUnionSDK.completedOrders.size();
        TPFSdkInfo order = order();
        // Extra is JSON text whose Amount of 12 replaces the order's "6". The result shows it as
        // the string "12", and shows ProductName's value under ProductId.
        order.put("Extra", "{\"Amount\":12}");
        sdk.getPay().pay(order);
        String line = result(10);
        assertTrue(line, line.contains("\"RoleId\":\"r1\"") && line.contains("\"ProductId\":\"gems\"") && line.contains("\"Amount\":\"12\""));
        assertEquals(reported + 1, VivoUnionSDK.completedOrders.size());
    }

    @Test
    public void unpaidAndFailedOrdersAreNotReportedComplete() throws Exception {
        login();
        int reported = VivoUnionSDK.completedOrders.size();
        sdk.getPay().pay(order());
        // The default payResult of -1 gives 10082 with SdkErrCode "-1", and -100 gives 11 echoing
        // the OrderId. Neither adds to completedOrders.
        assertTrue(result(10082).contains("\"SdkErrCode\":\"-1\""));
        VivoUnionSDK.payResult = -100;
        sdk.getPay().pay(order());
        assertTrue(result(11).contains("\"OrderId\":\"o1\""));
        assertEquals(reported, VivoUnionSDK.completedOrders.size());
    }

    @Test
    public void missingFieldIsRefused() throws Exception {
        login();
        TPFSdkInfo order = order();
        // The cast selects the String overload, and the null value removes Sign from the order.
        order.put("Sign", (String) null);
        sdk.getPay().pay(order);
        // settled() returns the whole list, so this also proves no result other than -4 with empty
        // data arrived.
        assertEquals("[-4 pay param error {}]", settled());
    }

    @Test
    public void realNameInfoGivesTheLastLookedUpAge() throws Exception {
        VivoUnionSDK.realNameAge = 16;
        sdk.getUser().queryAntiAddiction(new TPFSdkInfo());
        // The anti-addiction lookup stores the age that getRealNameInfo later returns; age 16
        // yields type "1" and value "16".
        result(10062);
        assertEquals("{\"type\":\"1\",\"value\":\"16\"}", sdk.getPay().getRealNameInfo());
    }

    @Test
    public void orderHelpersQueryAndReportOrders() throws Exception {
        List<OrderResultInfo> missing = new ArrayList<>();
        // Missing orders that the query turns up are collected in this list.
        VivoSDKHelper.registerMissOrderEventHandler(missing::addAll);
        login();
        VivoUnionSDK.payResult = 0;
        sdk.getPay().pay(order());
        result(10);
        // The transNo of the order the successful pay just reported complete, which is the last
        // entry of completedOrders.
        String transNo = VivoUnionSDK.completedOrders.get(VivoUnionSDK.completedOrders.size() - 1);
        VivoSDKHelper.queryOrderResult(transNo);
        settled();
        assertEquals(transNo, missing.get(0).getTransNo());
        int reported = VivoUnionSDK.completedOrders.size();
        // An empty id adds nothing, and the cp1 notification adds exactly one entry, "cp1"; that
        // is why the count grows by one.
        VivoSDKHelper.reportOrderComplete("");
        VivoSDKHelper.sendCompleteOrderNotification(Collections.singletonList("cp1"));
        assertEquals(reported + 1, VivoUnionSDK.completedOrders.size());
        assertEquals("cp1", VivoUnionSDK.completedOrders.get(reported));
    }
}
