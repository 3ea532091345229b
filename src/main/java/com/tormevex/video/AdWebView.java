/*
 * Provides a WebView for in-app ad HTML that reports ad clicks as tracking requests. The
 * constructor enables JavaScript, storage and caching, and attaches a JavaScriptInterface whose
 * click callback points back here. onTouchEvent records the last down and up coordinates; when the
 * bridge reports a click, each tracking URL gets those coordinates substituted for its placeholder
 * tokens and is queued through HttpUtil. Listener and ad setters only forward to the bridge.
 */
package com.tormevex.video;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tormevex.video.net.HttpUtil;

import java.util.ArrayList;

/**
 * 应用内广告WebView
 * 
 */
public class AdWebView extends WebView implements DownloadListener,
		WebViewOnClickCallBack {

	public Ad ad;

	/**
	 * Placeholder tokens that replace swaps for the recorded touch coordinates.
	 */
	public static final String IT_CLK_PNT_DOWN_X = "IT_CLK_PNT_DOWN_X";
	public static final String IT_CLK_PNT_DOWN_Y = "IT_CLK_PNT_DOWN_Y";
	public static final String IT_CLK_PNT_UP_X = "IT_CLK_PNT_UP_X";
	public static final String IT_CLK_PNT_UP_Y = "IT_CLK_PNT_UP_Y";

	JavaScriptInterface jsAgent;

	AdWebView(Context context) {

		super(context);
		setAnimationCacheEnabled(true);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		setAnimationCacheEnabled(true);
		setDrawingCacheEnabled(true);
		setOverScrollMode(OVER_SCROLL_NEVER);
		setHorizontalScrollBarEnabled(false);
		// This later call leaves the vertical scrollbar enabled despite the earlier false.
		setVerticalScrollBarEnabled(true);
		setVerticalScrollbarOverlay(true);
		CookieManager.getInstance().setAcceptCookie(true);

		WebSettings webSettings = getSettings();
		webSettings.setJavaScriptEnabled(true);

		// 设置编码格式
		webSettings.setDefaultTextEncodingName("utf-8");

		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		webSettings.setGeolocationEnabled(true);
		webSettings.setAllowFileAccess(false);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSaveFormData(true);
		webSettings.setAppCacheEnabled(true);

		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

		webSettings.setLightTouchEnabled(true);
		webSettings.setLoadWithOverviewMode(true);

		webSettings.setUseWideViewPort(true);

		webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		webSettings.setBlockNetworkImage(false);

		// add the dom code for html5
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		// database path only needs to be set below api 19
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			// For package com.example.app this gives /data/data/com.example.app/databases/.
			String databasePath = "/data/data/" + context.getPackageName()
					+ "/databases/";
			webSettings.setDatabasePath(databasePath);
		}
		// 1024 × 1024 × 80 = 83,886,080 bytes, that is 80 MiB.
		final int cacheSize = 1024 * 1024 * 80;
		webSettings.setAppCacheMaxSize(cacheSize);

		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			setScrollBarSize(2);
		}
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		// This later call is the priority left in effect, replacing the HIGH set above.
		webSettings.setRenderPriority(WebSettings.RenderPriority.LOW);

		jsAgent = new JavaScriptInterface(context);
		// the js bridge is only safe where @JavascriptInterface limits it (api 17+)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// Below API 17 the bridge is created and gets its click callback but is never exposed
			// to page scripts.
			addJavascriptInterface(jsAgent, "sqad");
		}
		jsAgent.setWebViewOnClickCallBack(this);

		setDownloadListener(this);
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {

	}

	float downX;
	float downY;
	float upX;
	float upY;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getAction is compared without masking, so secondary-pointer events fall through; every
		// event still goes to super so scrolling and clicks keep working.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			upX = event.getX();
			upY = event.getY();
			break;
		}
		return super.onTouchEvent(event);
	}

	String replace(String url) {
		// For example with downX 12.5 the text x=IT_CLK_PNT_DOWN_X becomes x=12.5; coordinates are
		// 0.0 until a touch has been seen.
		url = url.replaceAll(IT_CLK_PNT_DOWN_X, downX + "");
		url = url.replaceAll(IT_CLK_PNT_DOWN_Y, downY + "");
		url = url.replaceAll(IT_CLK_PNT_UP_X, upX + "");
		url = url.replaceAll(IT_CLK_PNT_UP_Y, upY + "");
		return url;
	}

	public void setBannerListener(AdBannerListener bannerAdListener) {
		if (jsAgent != null) {
			jsAgent.setBannerListener(bannerAdListener);
		}
	}

	public void setFullScreenAdListener(
			FullScreenAdListener fullScreenAdListener) {
	}

	public void setInterstitialAdListener(
			InterstitialAdListener interstitialAdListener) {
		if (jsAgent != null) {
			jsAgent.setInterstitialAdListener(interstitialAdListener);
		}
	}

	/**
	 * The ad is stored only while jsAgent exists, keeping this field and the bridge's ad the same.
	 */
	public void setAd(Ad ad) {
		if (jsAgent != null) {
			this.ad = ad;
			jsAgent.setAd(ad);
		}
	}

	@Override
	public void onWebViewClick(ArrayList<String> urllist) {
		// Each URL is filled with the coordinates of the most recent touch before sending.
		for (String str : urllist) {
			sendTrack(replace(str));
		}
	}

	/**
	 * 简单的发送设计的变量,不需要点击位置的信息，直接发送
	 */
	public void sendTrack(String url) {
		try {
			// Requests go to the head of HttpUtil's queue; any exception is printed and not
			// rethrown.
			HttpUtil.AddTaskToQueueHead(url, null, 261,
					new TrackParser(), null);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
