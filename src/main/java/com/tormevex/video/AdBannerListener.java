/*
 * Told by JavaScriptInterface when the ad page reports a click.
 */
package com.tormevex.video;

public interface AdBannerListener {
	void onAdClick();
}
