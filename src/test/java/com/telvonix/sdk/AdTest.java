/*
 * Checks VivoAd through TPFSdk's ad facade by waiting for result codes in the game's result list.
 * It covers load and show per type, refusals for an unsupported type, for no fill and for unknown
 * ids, banner layout and clicks, loading again after Activity recreation, the video reward rule,
 * splash pause, permission answers, and destroy. Outcomes are steered with static switches such as
 * VivoAdManager.noFill and VivoVideoAd.skipped, which SdkTestBase resets before each test.
 */
package com.telvonix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.telvonix.example.GameActivity;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.util.ResourceUtils;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.splash.VivoSplashAd;
import com.vivo.mobilead.video.VivoVideoAd;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The ad registry lives for the process, so each test uses AdIds of its own.
 */
public class AdTest extends SdkTestBase {
    private static TPFSdkInfo ad(String adId) throws Exception {
        // Example: ad("x") gives {"AdId":"x","AdPosId":"pos-x"}, so a result's AdPosId names the
        // ad it came from.
        return info("{\"AdId\":\"" + adId + "\",\"AdPosId\":\"pos-" + adId + "\"}");
    }

    @Test
    public void eachSupportedTypeLoadsAndShows() throws Exception {
        // Types 2, 3 and 5 each answer 10030 on load and 10031 on show. The list is cleared after
        // each type so the next result(10031) cannot match an earlier line.
        for (int type : new int[]{2, 3, 5}) {
            sdk.getAd().loadAd(type, ad("load" + type));
            assertTrue(result(10030).contains("\"AdPosId\":\"pos-load" + type + "\""));
            sdk.getAd().showAd(type, ad("load" + type));
            result(10031);
            game.results.clear();
        }
        // Type 1 answers 10031 straight from loadAd, with no separate show, unlike the other
        // types.
        sdk.getAd().loadAd(1, ad("load1"));
        result(10031);
    }

    @Test
    public void unsupportedTypeOrNoFillFailsTheLoad() throws Exception {
        sdk.getAd().loadAd(4, ad("type4"));
        assertTrue(result(10037).contains("not support adType"));
        game.results.clear();
        // A static switch that makes the next load find no ad; SdkTestBase sets it back to false.
        VivoAdManager.noFill = true;
        sdk.getAd().loadAd(3, ad("nofill3"));
        assertTrue(result(10037).contains("no ad for nofill3"));
    }

    @Test
    public void showOrCloseOfAnUnknownAdIdIsReported() throws Exception {
        // This id was never loaded, so show fails with 10037 and close with 10038, each naming the
        // reason in its data.
        sdk.getAd().showAd(3, ad("never"));
        assertTrue(result(10037).contains("ad not ready"));
        sdk.getAd().closeAd(3, ad("never"));
        assertTrue(result(10038).contains("ad not load"));
    }

    @Test
    public void bannerShowsAtTheBottomCentreAndHides() throws Exception {
        sdk.getAd().loadAd(2, ad("banner"));
        result(10030);
        sdk.getAd().showAd(2, ad("banner"));
        // The first child of the content view is taken to be the container that the banner show
        // added.
        ViewGroup container = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        // Example: a screen 800 px high at density 1.0 puts the top margin at 800 - 57 = 743, and
        // a width of 480 puts the left margin at (480 - 300) / 2 = 90.
        assertEquals(ResourceUtils.getScreenHeight(game) - ResourceUtils.dip2px(57), lp.topMargin);
        assertEquals((ResourceUtils.getScreenWidth(game) - ResourceUtils.dip2px(300)) / 2, lp.leftMargin);
        // Clicking the container's first child, the banner view, reports 10032.
        container.getChildAt(0).performClick();
        result(10032);
        sdk.getAd().closeAd(2, ad("banner"));
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void bannerAfterTheActivityIsRecreatedShowsInTheNewActivity() throws Exception {
        sdk.getAd().loadAd(2, ad("recreated"));
        result(10030);
        // The recreated Activity runs onActivityCreate again, so TPFSdk holds new facades on it,
        // and the ad is loaded again before it is shown.
        game = Robolectric.buildActivity(GameActivity.class).setup().recreate().get();
        sdk.getAd().loadAd(2, ad("recreated"));
        result(10030);
        sdk.getAd().showAd(2, ad("recreated"));
        ViewGroup container = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(View.VISIBLE, container.getVisibility());
        // A single child shows the banner view was attached once, to the new Activity's container.
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void rewardedVideoRewardsOnlyOnCloseAfterCompletion() throws Exception {
        sdk.getAd().loadAd(5, ad("video"));
        result(10030);
        sdk.getAd().showAd(5, ad("video"));
        result(10034);
        game.results.clear();
        // With skipped set, the second show ends in 10035, and settled() shows no 10034 reward
        // arrived, even from the earlier completed video.
        VivoVideoAd.skipped = true;
        sdk.getAd().loadAd(5, ad("video"));
        sdk.getAd().showAd(5, ad("video"));
        result(10035);
        assertFalse(settled().contains("10034"));
    }

    @Test
    public void splashPauseMakesTheNextDismissalNotClose() throws Exception {
        sdk.getAd().loadAd(1, ad("splash"));
        result(10031);
        sdk.onPause();
        // Advances the looper clock by the full splash time while paused. The dismissal then
        // reports 10033, and 10035 only arrives after onResume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(VivoSplashAd.SHOW_MILLIS));
        result(10033);
        assertFalse(settled().contains("10035"));
        sdk.onResume();
        result(10035);
    }

    @Test
    public void permissionAnswerLoadsTheAdOrReportsNoPermissions() throws Exception {
        sdk.getAd().loadAd(3, ad("perm"));
        result(10030);
        game.results.clear();
        String[] permissions = {android.Manifest.permission.READ_PHONE_STATE};
        // The answers go through TPFSdk.onRequestPermissionsResult, the same path GameActivity
        // forwards. A denial reports 10037 with "no permissions", while a grant lets the load go
        // on to 10030.
        sdk.onRequestPermissionsResult(1024, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(result(10037).contains("no permissions"));
        game.results.clear();
        sdk.onRequestPermissionsResult(1024, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        result(10030);
    }

    @Test
    public void destroyedAdsMustBeLoadedAgain() throws Exception {
        sdk.getAd().loadAd(5, ad("gone1"));
        sdk.getAd().loadAd(5, ad("gone2"));
        // Waits for both loads to finish before either one is destroyed.
        settled();
        sdk.getAd().destroyAd(5, ad("gone1"));
        sdk.getAd().showAd(5, ad("gone1"));
        // The destroyed gone1 reports 10036 naming it. After sdk.onDestroy, gone2 is also gone and
        // reports 10037; the assertion fixes the order of AdId, AdType and AdResult in the data.
        assertTrue(result(10036).contains("gone1"));
        sdk.onDestroy();
        sdk.getAd().showAd(5, ad("gone2"));
        assertTrue(result(10037).contains("\"AdId\":\"gone2\",\"AdType\":5,\"AdResult\":\"ad not ready\""));
    }

    @Test
    public void gdtResourceIdsResolveByName() throws Exception {
        // Every drawable field of com.qq.e.R must hold a nonzero id at runtime, and the field's
        // name serves as the failure message.
        for (Field field : com.qq.e.R.drawable.class.getFields()) {
            assertNotEquals(field.getName(), 0, field.getInt(null));
        }
        assertNotEquals(0, com.qq.e.R.xml.gdt_file_path);
    }
}
