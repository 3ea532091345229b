/*
 * Told by JavaScriptInterface on a page click, after the banner listener.
 */
package com.tormevex.video;

public interface InterstitialAdListener {
	void onAdClick();
}
