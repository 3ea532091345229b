// Stand-in for the Yomob ad SDK, which is not rebuilt here: it plays a preloaded ad at once
// and logs the calls that have no effect, under the tag TGSDK.
package com.soulgame.sgsdk.tgsdklib;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.soulgame.sgsdk.tgsdklib.ad.ITGADListener;
import com.soulgame.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.soulgame.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;

import java.util.HashMap;

public class TGSDK {

	private static boolean initialized, preloaded;
	private static ITGADListener adListener;
	private static ITGRewardVideoADListener rewardListener;

	private static void log(String msg) {
		Log.i("TGSDK", msg);
	}

	public static void initialize(Activity activity, String appId, TGSDKServiceResultCallBack callback) {
		initialized = appId != null && !appId.isEmpty();
		preloaded = false;
		if (initialized) {
			callback.onSuccess(null, new HashMap<String, String>());
		} else {
			callback.onFailure(null, "no app id");
		}
	}

	public static void setADListener(ITGADListener listener) {
		adListener = listener;
	}

	public static void setRewardVideoADListener(ITGRewardVideoADListener listener) {
		rewardListener = listener;
	}

	public static void preloadAd(Activity activity, ITGPreloadListener listener) {
		if (!initialized) {
			listener.onPreloadFailed("", "not initialized");
			return;
		}
		preloaded = true;
		listener.onPreloadSuccess("");
		listener.onVideoADLoaded("");
	}

	public static boolean couldShowAd(String scene) {
		return preloaded && scene != null && !scene.isEmpty();
	}

	public static void showAd(Activity activity, String scene) {
		if (!couldShowAd(scene)) {
			return;
		}
		if (adListener != null) {
			adListener.onShowSuccess(scene);
			adListener.onADComplete(scene);
		}
		if (rewardListener != null) {
			rewardListener.onADAwardSuccess(scene);
		}
		if (adListener != null) {
			adListener.onADClose(scene);
		}
	}

	public static void showAdScene(String scene) { log("showAdScene " + scene); }
	public static void reportAdRejected(String scene) { log("reportAdRejected " + scene); }
	public static void setDebugModel(boolean debug) { log("setDebugModel " + debug); }
	public static void onStart(Activity activity) { log("onStart"); }
	public static void onResume(Activity activity) { log("onResume"); }
	public static void onPause(Activity activity) { log("onPause"); }
	public static void onStop(Activity activity) { log("onStop"); }
	public static void onDestroy(Activity activity) { log("onDestroy"); }

	public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult " + requestCode + " " + resultCode);
	}

	public static void tagPayingUser(TGPayingUser user, String currency, float currentAmount, float totalAmount) {
		log("tagPayingUser " + user + " " + currency + " " + currentAmount + " " + totalAmount);
	}
}
