// Stand-in for the Yomob ad SDK: the reward of a video ad.
package com.soulgame.sgsdk.tgsdklib.ad;

public interface ITGRewardVideoADListener {
	void onADAwardSuccess(String scene);
	void onADAwardFailed(String scene, String error);
}
