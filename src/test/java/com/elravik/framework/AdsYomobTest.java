/*
 * Checks the plug-in against TGSDK by reading the result codes sent to the game's listener and the
 * lines TGSDK logs under the tag TGSDK.
 */
package com.elravik.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsYomobTest {

	/**
	 * JUnit makes a new instance per test, so this list starts empty; start replaces the static
	 * listener so that codes land here.
	 */
	private final List<Integer> results = new ArrayList<Integer>();

	private AdsYomob start(String appId) {
		Hashtable<String, String> info = new Hashtable<String, String>();
		info.put("YomobAppID", appId);
		PluginHelper.init(info, true);
		AdsWrapper.setAdsListener((adapter, code, msg) -> results.add(code));
		AdsYomob ads = new AdsYomob(Robolectric.buildActivity(Activity.class).setup().get());
		// Runs what construction posted to the main looper before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
		return ads;
	}

	private static boolean logged(String tag, String msg) {
		// Needs an exact message match against any entry of that tag logged so far.
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
	}

	@Test
	public void startInitializesTheSdkWithTheAppId() {
		start("app");
		assertTrue(logged("AdsYomob", "init success"));
		assertTrue(logged("TGSDK", "setDebugModel true"));
		// TGSDK.initialize calls onFailure when the id is empty.
		start("");
		assertTrue(logged("AdsYomob", "init fail"));
	}

	@Test
	public void preloadAdReportsPreloadAndVideoReady() {
		start("app").preloadAd();
		// Order counts: List equality needs 40001 before 40004 and nothing else.
		assertEquals(List.of(40001, 40004), results);
		// Cleared because the second plug-in reports into the same list.
		results.clear();
		start("").preloadAd();
		assertEquals(List.of(40002), results);
	}

	@Test
	public void showAdPlaysOnlyAPreloadedAd() {
		AdsYomob ads = start("app");
		// Nothing is preloaded yet, so TGSDK.couldShowAd is false and no codes are expected.
		ads.showAd("scene");
		assertFalse(ads.couldShowAd("scene"));
		assertEquals(List.of(), results);
		ads.preloadAd();
		// Drops the preload codes, so only those of the show remain.
		results.clear();
		assertFalse(ads.couldShowAd(""));
		assertTrue(ads.couldShowAd("scene"));
		ads.showAd("scene");
		assertEquals(List.of(1, 40000, 40005, 2), results);
		assertTrue(logged("TGSDK", "showAdScene scene"));
	}

	@Test
	public void hideAdsReportsTheAdRejected() {
		AdsYomob ads = start("app");
		// The ad never plays here, yet hideAds is still expected to report this scene.
		ads.showAd("scene");
		ads.hideAds(new JSONObject());
		assertTrue(logged("TGSDK", "reportAdRejected scene"));
	}

	@Test
	public void reportsWhatItSupports() {
		AdsYomob ads = start("app");
		assertTrue(ads.isAdTypeSupported(AdsWrapper.AD_TYPE_REWARDEDVIDEO));
		assertTrue(ads.isAdTypeSupported(AdsWrapper.AD_TYPE_FULLSCREEN));
		assertFalse(ads.isAdTypeSupported(AdsWrapper.AD_TYPE_BANNER));
		assertFalse(ads.isAdTypeSupported(99));
		assertTrue(ads.isFunctionSupported("showAd"));
		assertFalse(ads.isFunctionSupported("playGame"));
	}

	@Test
	public void tagPayingUserMapsTheTier() throws Exception {
		AdsYomob ads = start("app");
		String user = "{\"TGPayingUser\":\"%s\",\"currency\":\"CNY\",\"currentAmount\":\"6\",\"totalAmount\":\"30\"}";
		ads.tagPayingUser(new JSONObject(String.format(user, "TGMediumPaymentUser")));
		// The amount strings reach TGSDK as floats, so 6 and 30 print as 6.0 and 30.0.
		assertTrue(logged("TGSDK", "tagPayingUser TGMediumPaymentUser CNY 6.0 30.0"));
		// A tier name that is not known falls back to TGNonPayingUser.
		ads.tagPayingUser(new JSONObject(String.format(user, "gold")));
		assertTrue(logged("TGSDK", "tagPayingUser TGNonPayingUser CNY 6.0 30.0"));
		// Clears earlier lines so that the next check sees only this call.
		ShadowLog.clear();
		// Without currency and amounts, nothing should reach TGSDK.
		ads.tagPayingUser(new JSONObject("{\"TGPayingUser\":\"TGLargePaymentUser\"}"));
		assertTrue(ShadowLog.getLogsForTag("TGSDK").isEmpty());
	}

	@Test
	public void forwardsTheActivityLifecycleToTheSdk() {
		start("app");
		PluginWrapper.onPause();
		PluginWrapper.onResume();
		PluginWrapper.onStop();
		PluginWrapper.onDestroy();
		// A null intent is accepted; only the two codes are logged.
		PluginWrapper.onActivityResult(1, 2, null);
		for (String call : new String[] {"onPause", "onResume", "onStop", "onDestroy", "onActivityResult 1 2"}) {
			assertTrue(call, logged("TGSDK", call));
		}
	}
}
