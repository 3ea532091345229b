/*
 * Shows a host app wiring an ad view: click tracking URLs with touch placeholders, a banner
 * listener, a down and up touch, a page click and an impression, with a local server printing each
 * request it gets.
 */
package com.tormevex.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

//! the host app's part: mvn -q test -Dtest=AdWebViewExample
@RunWith(RobolectricTestRunner.class)
public class AdWebViewExample {

	@Test
	public void clickAd() throws Exception {
		BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
		HttpServer server = AdWebViewTest.serve(requests);
		String tracker = "http://127.0.0.1:" + server.getAddress().getPort();
		AdWebView view = new AdWebView(Robolectric.buildActivity(Activity.class).setup().get());
		Ad ad = new Ad();
		ad.clickTrackUrls.add(tracker + "/click?dx=IT_CLK_PNT_DOWN_X&dy=IT_CLK_PNT_DOWN_Y");
		ad.clickTrackUrls.add(tracker + "/click?ux=IT_CLK_PNT_UP_X&uy=IT_CLK_PNT_UP_Y");
		view.setAd(ad);
		view.setBannerListener(() -> System.out.println("banner clicked"));
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 120, 48, 0));
		// The touches supply the coordinates for the placeholders; because Robolectric's WebView
		// runs no page script, the next line calls the sqad interface's onClick directly.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 122, 50, 0));
		((JavaScriptInterface) shadowOf(view).getJavascriptInterface("sqad")).onClick();
		view.sendTrack(tracker + "/impression?id=1");
		for (int i = 0; i < 3; i++) {
			// Three requests are expected, two clicks and one impression, in any order; poll
			// prints null if one does not arrive within five seconds.
			System.out.println("tracker got " + requests.poll(5, TimeUnit.SECONDS));
		}
		server.stop(0);
	}
}
