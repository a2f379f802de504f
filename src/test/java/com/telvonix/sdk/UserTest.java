/*
 * Checks VivoUser and the login link through TPFSdk's user facade. It covers start-up ids, channel
 * auth success and failure, cancel and logout, exit, real-name register and anti-addiction lookups
 * with their codes and event, user info, and which calls each facade claims. Outcomes are chosen
 * with VivoUnionSDK's static switches, which SdkTestBase resets before each test.
 */
package com.telvonix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.login.TPFLogin;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.junit.Test;

public class UserTest extends SdkTestBase {
    @Test
    public void appStartInitsBothVivoSdksWithTheConfigIds() {
        assertEquals("105000001", VivoUnionSDK.appId);
        assertEquals("ad0000001", VivoAdManager.getInstance().getAppId());
    }

    @Test
    public void loginEndsInResult4WithTheServersAnswer() throws Exception {
        sdk.getUser().login();
        assertTrue(result(4).contains("\"UserId\":\"10001\""));
    }

    @Test
    public void refusedOrFailedChannelAuthEndsIn5() throws Exception {
        // Calls the login link directly with an empty SdkToken inside SdkLoginDetail, whose value
        // is itself JSON text. The server refuses it, and its msg ends up in result 5.
        TPFLogin.getInstance().channelAuth("{\"SdkLoginDetail\":\"{\\\"SdkToken\\\":\\\"\\\"}\"}");
        assertTrue(result(5).contains("empty SdkToken"));
        game.results.clear();
        // Port 1 on the local host is expected to refuse the connection, so the post fails and
        // SdkErrMsg is "request failed".
        sdk.getTpfConfig().put("tpf_server", "http://127.0.0.1:1");
        sdk.getUser().login();
        assertTrue(result(5).contains("request failed"));
    }

    @Test
    public void cancelClearsTheOpenIdSoPayIsRefused() throws Exception {
        login();
        // A cancelled login reports 7, after which the pay is refused with -4 even though an
        // earlier login succeeded.
        VivoUnionSDK.loginCancels = true;
        sdk.getUser().login();
        result(7);
        sdk.getPay().pay(PayTest.order());
        result(-4);
    }

    @Test
    public void vivoLogoutReports8() throws Exception {
        // Signing out through VivoUnionSDK itself, not through the facade, still reaches the game
        // as result 8.
        VivoUnionSDK.signOut();
        result(8);
    }

    @Test
    public void exitConfirmsOrCancels() throws Exception {
        sdk.getUser().exit();
        result(33);
        VivoUnionSDK.exitCancels = true;
        sdk.getUser().exit();
        result(34);
    }

    @Test
    public void submitExtraDataForwardsNothing() throws Exception {
        // submitExtraData returns true, yet settled() shows that no result line was delivered.
        assertTrue(sdk.getUser().submitExtraData(new TPFSdkInfo()));
        assertEquals("[]", settled());
    }

    @Test
    public void realNameRegisterRerunsTheLookupOnStatus0Or1Else10061() throws Exception {
        // Status 1 reruns the lookup and reports 10060, with the age as escaped JSON text inside
        // data. Statuses 5 and 9 each report 10061, with the two different messages the assertions
        // expect.
        VivoUnionSDK.fillRealNameStatus = 1;
        sdk.getUser().realNameRegister(new TPFSdkInfo());
        assertTrue(result(10060).contains("{\\\"age\\\":18}"));
        game.results.clear();
        VivoUnionSDK.fillRealNameStatus = 5;
        sdk.getUser().realNameRegister(new TPFSdkInfo());
        assertTrue(result(10061).contains("非vivo手机不支持"));
        game.results.clear();
        VivoUnionSDK.fillRealNameStatus = 9;
        sdk.getUser().realNameRegister(new TPFSdkInfo());
        assertTrue(result(10061).contains("实名认证失败"));
    }

    @Test
    public void antiAddictionQuerySendsTheAgeAndReportsTheEvent() throws Exception {
        VivoUnionSDK.realNameAge = 20;
        sdk.getUser().queryAntiAddiction(new TPFSdkInfo());
        assertTrue(result(10062).contains("{\\\"age\\\":20}"));
        // The event is posted on its own thread, so the test polls server.events for up to about 3
        // s.
        for (int i = 0; i < 100 && server.events.isEmpty(); i++) {
            Thread.sleep(30);
        }
        assertEquals("tpf_3001", server.events.get(0).getJSONObject("info").getString("eventId"));
        game.results.clear();
        // With no real name, the reported age is -1.
        VivoUnionSDK.realName = false;
        sdk.getUser().queryAntiAddiction(new TPFSdkInfo());
        assertTrue(result(10062).contains("{\\\"age\\\":-1}"));
    }

    @Test
    public void failedLookupReports10061OnTheRegisterPathElse10063() throws Exception {
        VivoUnionSDK.realNameLookupFails = true;
        sdk.getUser().queryAntiAddiction(new TPFSdkInfo());
        // The same lookup failure gives a different code per path: 10063 from the query and 10061
        // from register.
        result(10063);
        sdk.getUser().realNameRegister(new TPFSdkInfo());
        result(10061);
    }

    @Test
    public void userInfoCarriesTheChannel() throws Exception {
        sdk.getUser().getUserInfo();
        // Delivered as common result 10070 with key CommonEventKey_GetUserInfo; Extra's adid is
        // "vivo-" followed by the app id 105000001.
        assertTrue(result(10070).contains("CommonEventKey_GetUserInfo {\"Extra\":{\"adid\":\"vivo-105000001\"}}"));
    }

    @Test
    public void facadesNameTheirSupportedCalls() {
        // Each facade answers by method name, so "pay" is not claimed by the user facade but is by
        // the pay facade.
        assertTrue(sdk.getUser().isSupportMethod("login"));
        assertFalse(sdk.getUser().isSupportMethod("pay"));
        assertTrue(sdk.getPay().isSupportMethod("pay"));
        assertTrue(sdk.getAd().isSupportMethod("loadAd"));
    }
}
