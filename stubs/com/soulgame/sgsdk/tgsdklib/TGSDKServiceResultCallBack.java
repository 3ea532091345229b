// Stand-in for the Yomob ad SDK: the result of initialize.
package com.soulgame.sgsdk.tgsdklib;

import java.util.Map;

public interface TGSDKServiceResultCallBack {
	void onSuccess(Object sender, Map<String, String> params);
	void onFailure(Object sender, String message);
}
