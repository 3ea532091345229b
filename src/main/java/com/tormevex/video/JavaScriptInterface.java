/*
 * Turns a click reported by the ad page into calls to whichever listeners are set, and hands the
 * ad's click tracking URLs to the click callback.
 */
package com.tormevex.video;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * 广告页面的js接口: 页面点击时调用 sqad.onClick()
 */
public class JavaScriptInterface {

	private WebViewOnClickCallBack callBack;
	private AdBannerListener bannerListener;
	private InterstitialAdListener interstitialAdListener;
	private Ad ad;

	public JavaScriptInterface(Context context) {
	}

	public void setWebViewOnClickCallBack(WebViewOnClickCallBack callBack) {
		this.callBack = callBack;
	}

	public void setBannerListener(AdBannerListener bannerListener) {
		this.bannerListener = bannerListener;
	}

	public void setInterstitialAdListener(InterstitialAdListener interstitialAdListener) {
		this.interstitialAdListener = interstitialAdListener;
	}

	public void setAd(Ad ad) {
		this.ad = ad;
	}

	/**
	 * Android calls this on a WebView background thread, not the main thread; the banner listener
	 * fires first, then the interstitial one, and tracking happens only when both a callback and
	 * an ad are set.
	 */
	@JavascriptInterface
	public void onClick() {
		if (bannerListener != null) {
			bannerListener.onAdClick();
		}
		if (interstitialAdListener != null) {
			interstitialAdListener.onAdClick();
		}
		if (callBack != null && ad != null) {
			callBack.onWebViewClick(ad.clickTrackUrls);
		}
	}
}
