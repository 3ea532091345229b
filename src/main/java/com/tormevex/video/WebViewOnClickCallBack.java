/*
 * Receives the ad's click tracking URLs when the page is clicked.
 */
package com.tormevex.video;

import java.util.ArrayList;

public interface WebViewOnClickCallBack {
	void onWebViewClick(ArrayList<String> urllist);
}
