/*
 * Runs an ad view against a local tracking server and checks which requests arrive after a page
 * click and after sendTrack.
 */
package com.tormevex.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {

	private final BlockingQueue<String> requests = new LinkedBlockingQueue<String>();
	private HttpServer server;
	private String base;
	private AdWebView view;

	//! a tracking server on 127.0.0.1 that keeps each request's path and query
	static HttpServer serve(BlockingQueue<String> requests) throws IOException {
		// Port 0 lets the system choose a free port, which callers read back from getAddress.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A 204 with length -1 sends no body; the request is recorded only after the reply,
			// which is why readers poll with a timeout.
			exchange.sendResponseHeaders(204, -1);
			exchange.close();
			requests.add(exchange.getRequestURI().toString());
		});
		server.start();
		return server;
	}

	@Before
	public void setUp() throws IOException {
		server = serve(requests);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		view = new AdWebView(Robolectric.buildActivity(Activity.class).setup().get());
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private String request() throws InterruptedException {
		return requests.poll(5, TimeUnit.SECONDS);
	}

	@Test
	public void pageClickTellsTheListenersAndTracksWithTheTouch() throws Exception {
		Ad ad = new Ad();
		ad.clickTrackUrls.add(base + "/down?x=IT_CLK_PNT_DOWN_X&y=IT_CLK_PNT_DOWN_Y");
		ad.clickTrackUrls.add(base + "/up?x=IT_CLK_PNT_UP_X&y=IT_CLK_PNT_UP_Y");
		view.setAd(ad);
		// Array slots let the lambdas record that they ran.
		boolean[] told = new boolean[2];
		view.setBannerListener(() -> told[0] = true);
		view.setInterstitialAdListener(() -> told[1] = true);
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
		// Down at (10, 20) and up at (30, 40); because Robolectric's WebView runs no page script,
		// the next line calls the sqad interface's onClick directly.
		view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 30, 40, 0));
		((JavaScriptInterface) shadowOf(view).getJavascriptInterface("sqad")).onClick();
		assertTrue(told[0] && told[1]);
		assertFalse("the ad page may not read local files", view.getSettings().getAllowFileAccess());
		// A Set, so arrival order is not relied on; each placeholder is expected as its touch
		// coordinate printed as a float, so 10 becomes 10.0. A timed-out poll gives null, which
		// makes Set.of throw.
		assertEquals(Set.of("/down?x=10.0&y=20.0", "/up?x=30.0&y=40.0"), Set.of(request(), request()));
	}

	@Test
	public void sendTrackDeliversItsUrl() throws Exception {
		// Expects exactly the given path and query at the server.
		view.sendTrack(base + "/track?id=7");
		assertEquals("/track?id=7", request());
	}
}
