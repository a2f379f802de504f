/*
 * Runs the example game end to end under Robolectric. It starts a TPFServer and builds
 * GameActivity, which starts the SDK and creates the facades, then points the SDK config's
 * tpf_server at that server. It then drives login, pay, real-name, anti-addiction, user info, four
 * ad types and exit, each through step so that answers arrive before the next call. Every result
 * prints through GameActivity.onResult, and at the end the events the server recorded are printed
 * and the server is stopped.
 */
package com.telvonix.example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.server.TPFServer;
import com.vivo.mobilead.splash.VivoSplashAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the stand-in TPF server, the example game's Activity, then one call of each
 * kind through TPFSdk's facades, printing every result line.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {
    @Test
    public void run() throws Exception {
        TPFServer server = new TPFServer(0);
        Robolectric.buildActivity(GameActivity.class).setup();
        TPFSdk sdk = TPFSdk.getInstance();
        // This must come after the Activity is built, because GameActivity.onCreate calls
        // onAppCreate, which replaces tpfConfig with a fresh copy read from assets; a value put
        // there earlier would be lost.
        sdk.getTpfConfig().put("tpf_server", server.address());

        step("login", () -> sdk.getUser().login());
        TPFSdkInfo order = info("{\"OrderId\":\"o1\",\"ProductName\":\"gems\",\"ProductDesc\":\"60 gems\",\"Amount\":\"6\","
                + "\"Sign\":\"s\",\"NotifyUrl\":\"http://127.0.0.1/notify\",\"RoleId\":\"r1\"}");
        step("pay (the stand-in answers unpaid)", () -> sdk.getPay().pay(order));
        step("real-name register", () -> sdk.getUser().realNameRegister(new TPFSdkInfo()));
        step("anti-addiction query", () -> sdk.getUser().queryAntiAddiction(new TPFSdkInfo()));
        step("user info", () -> sdk.getUser().getUserInfo());
        System.out.println("pay's real-name info: " + sdk.getPay().getRealNameInfo());
        // These are the ad types AdTest loads successfully. Type 4 is left out, since AdTest shows
        // that it fails the load.
        for (int type : new int[]{1, 2, 3, 5}) {
            TPFSdkInfo ad = info("{\"AdId\":\"ad" + type + "\",\"AdPosId\":\"pos" + type + "\"}");
            step("load ad type " + type, () -> sdk.getAd().loadAd(type, ad));
            step("show ad type " + type, () -> sdk.getAd().showAd(type, ad));
        }
        step("exit", () -> sdk.getUser().exit());
        System.out.println("events the TPF server received: " + server.events);
        server.stop();
    }

    private static TPFSdkInfo info(String json) throws Exception {
        // A malformed JSON literal throws JSONException from the JSONObject constructor, which run
        // declares through throws Exception.
        return new TPFSdkInfo(new org.json.JSONObject(json));
    }

    /** Makes the call, then lets the server, the stand-ins and a splash's few seconds answer. */
    private static void step(String name, Runnable call) throws InterruptedException {
        System.out.println("== " + name);
        call.run();
        // Each round sleeps 50 ms of real time, so the request threads can finish, then advances
        // the main looper clock by a fifth of VivoSplashAd.SHOW_MILLIS. Ten rounds therefore move
        // the clock by twice SHOW_MILLIS, so a splash's timed dismissal also runs inside one step.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VivoSplashAd.SHOW_MILLIS / 5));
        }
    }
}
