/*
 * Walks a game through the plug-in once, printing results and logs to stdout: settings, result
 * listener, creation, preload, show, paying-user tag, then a pause and a resume.
 */
package com.elravik.framework;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.Hashtable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

//! the game's part: mvn -q test -Dtest=AdsYomobExample
@RunWith(RobolectricTestRunner.class)
public class AdsYomobExample {

	@Test
	public void play() throws Exception {
		// Sends Android log lines to stdout so that the plug-in's logging shows in the run.
		ShadowLog.stream = System.out;
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		Hashtable<String, String> info = new Hashtable<String, String>();
		info.put("YomobAppID", "example-app");
		PluginHelper.init(info, true);
		AdsWrapper.setAdsListener((adapter, code, msg) -> System.out.println("ad result " + code + " " + msg));
		AdsYomob ads = new AdsYomob(game);
		// Runs the tasks queued on the main looper, so work posted during construction is done
		// before preloading.
		shadowOf(Looper.getMainLooper()).idle();
		ads.preloadAd();
		ads.showAd("level-end");
		ads.tagPayingUser(new JSONObject("{\"TGPayingUser\":\"TGSmallPaymentUser\",\"currency\":\"CNY\",\"currentAmount\":\"6\",\"totalAmount\":\"6\"}"));
		PluginWrapper.onPause();
		PluginWrapper.onResume();
	}
}
