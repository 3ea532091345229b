/*
 * Each call takes a JSON object of developer info; isAdTypeSupported takes an AdsWrapper AD_TYPE
 * constant.
 */
package com.elravik.framework;

import org.json.JSONObject;

//! the interface that every ad plug-in implements
public interface InterfaceAds {
	void showAds(JSONObject devInfo);
	void hideAds(JSONObject devInfo);
	void preloadAds(JSONObject devInfo);
	boolean isAdTypeSupported(int adtype);
	void setDebugMode(boolean debug);
}
