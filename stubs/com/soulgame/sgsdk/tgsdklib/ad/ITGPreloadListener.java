// Stand-in for the Yomob ad SDK: events of preloadAd.
package com.soulgame.sgsdk.tgsdklib.ad;

public interface ITGPreloadListener {
	void onPreloadSuccess(String scene);
	void onPreloadFailed(String scene, String error);
	void onCPADLoaded(String scene);
	void onVideoADLoaded(String scene);
}
