/*
 * Passes ad results from plug-ins to the single listener the game set, and turns an ad type
 * constant into its name for logging.
 */
package com.elravik.framework;

public class AdsWrapper {

	public static final int AD_TYPE_BANNER = 0;
	public static final int AD_TYPE_FULLSCREEN = 1;
	public static final int AD_TYPE_REWARDEDVIDEO = 2;

	//! the game's receiver of the plug-ins' ad results
	public interface AdsListener {
		void onAdsResult(InterfaceAds adapter, int code, String msg);
	}

	private static AdsListener sListener;

	public static void setAdsListener(AdsListener listener) {
		sListener = listener;
	}

	/**
	 * Results that arrive while no listener is set are dropped, not queued.
	 */
	public static void onAdsResult(InterfaceAds adapter, int code, String msg) {
		if (sListener != null) {
			sListener.onAdsResult(adapter, code, msg);
		}
	}

	/**
	 * Any other value, such as 99, gives null rather than a name.
	 */
	public static String getAdNameWithType(int adType) {
		switch (adType) {
		case AD_TYPE_BANNER: return "AD_TYPE_BANNER";
		case AD_TYPE_FULLSCREEN: return "AD_TYPE_FULLSCREEN";
		case AD_TYPE_REWARDEDVIDEO: return "AD_TYPE_REWARDEDVIDEO";
		default: return null;
		}
	}
}
