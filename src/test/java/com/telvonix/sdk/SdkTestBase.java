/*
 * Gives each test class a fresh game. Before each test it resets the static switches on
 * VivoUnionSDK, VivoAdManager and VivoVideoAd, starts a TPFServer, builds GameActivity and points
 * tpf_server at the server; after each test it stops the server. The helpers wait by alternating
 * main-looper idling, which runs TPFHttp callbacks, with short sleeps, which let the request
 * threads finish.
 */
package com.telvonix.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvonix.example.GameActivity;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.server.TPFServer;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test runs the example game's Activity against a fresh stand-in TPF server, with the vivo
 * stand-ins at their defaults.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    /**
     * The same singleton serves every test. Only its Activity, listener, facades and config are
     * replaced when each new GameActivity is created.
     */
    final TPFSdk sdk = TPFSdk.getInstance();
    TPFServer server;
    GameActivity game;

    @Before
    public void startGame() throws Exception {
        VivoUnionSDK.loginCancels = false;
        VivoUnionSDK.exitCancels = false;
        VivoUnionSDK.payResult = -1;
        VivoUnionSDK.realName = true;
        VivoUnionSDK.realNameAge = 18;
        VivoUnionSDK.realNameLookupFails = false;
        VivoUnionSDK.fillRealNameStatus = 0;
        VivoAdManager.noFill = false;
        VivoVideoAd.skipped = false;
        server = new TPFServer(0);
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Set after setup, because GameActivity's onCreate reloads the config from assets.
        sdk.getTpfConfig().put("tpf_server", server.address());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static TPFSdkInfo info(String json) throws Exception {
        return new TPFSdkInfo(new JSONObject(json));
    }

    /**
     * The first result line with this code, waiting for the server and the stand-ins.
     */
    String result(int code) throws InterruptedException {
        // Tries up to 100 rounds of 30 ms, about 3 s, then fails with the lines seen so far.
        // Example: code 4 matches "4 success ..." but not "40 ...", because a space must follow
        // the code.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String line : game.results) {
                if (line.startsWith(code + " ")) {
                    return line;
                }
            }
            Thread.sleep(30);
        }
        throw new AssertionError("no result " + code + " in " + game.results);
    }

    /**
     * Every result line once the pending answers are in.
     */
    String settled() throws InterruptedException {
        // Waits five rounds of 40 ms, about 200 ms, and unlike result it never fails, so tests use
        // it to show that something did not happen.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(40);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return game.results.toString();
    }

    void login() throws InterruptedException {
        sdk.getUser().login();
        // Login is done once result 4 arrives. Clearing the list afterwards leaves only the test's
        // own results.
        result(4);
        game.results.clear();
    }
}
