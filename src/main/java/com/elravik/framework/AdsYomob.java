/*
 * Bridges a plugin framework's ad interface to the TGSDK rewarded-video and interstitial library.
 * The constructor reads the app id from PluginHelper, starts TGSDK, hooks activity lifecycle
 * forwarding, and posts a Runnable that initializes the SDK and registers its listeners. Those
 * listeners, and the preload listener in preloadAd, turn every SDK event into an
 * AdsWrapper.onAdsResult call with a numeric code and this adapter as the source. Showing goes
 * through showAd(sceneId), which remembers the scene so hideAds can later report it as rejected.
 * The Context passed in must be an Activity, since every SDK call casts it.
 */
package com.elravik.framework;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.soulgame.sgsdk.tgsdklib.TGPayingUser;
import com.soulgame.sgsdk.tgsdklib.TGSDK;
import com.soulgame.sgsdk.tgsdklib.TGSDKServiceResultCallBack;
import com.soulgame.sgsdk.tgsdklib.ad.ITGADListener;
import com.soulgame.sgsdk.tgsdklib.ad.ITGPreloadListener;
import com.soulgame.sgsdk.tgsdklib.ad.ITGRewardVideoADListener;

import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsYomob implements InterfaceAds {

	private static final String LOG_TAG = "AdsYomob";
	private static final String PLUGIN_ID = "552";
	private Context mContext = null;
	private boolean mDebug = false;
	/**
	 * Holds the outer instance so the anonymous listeners can pass it to AdsWrapper.onAdsResult;
	 * inside those listeners a bare this would be the listener object.
	 */
	private AdsYomob mAdapter = null;
	private String yomobAppID;
	/**
	 * Null until showAd is first called; hideAds and showAds read whatever scene was shown last.
	 */
	private String yomobSceneId;

	private static final String PLUGIN_VERSION = "2.0.6_1.8.1";
	private static final String SDK_VERSION = "1.8.1";

	//! supported ad types, for isAdTypeSupported
    private static final String SUPPORTFUNCTION_STRING = "{"
            + "\"AD_TYPE_REWARDEDVIDEO\":\"\","
            + "\"AD_TYPE_FULLSCREEN\":\"\""
            + "}";

    /**
     * Result codes passed to AdsWrapper.onAdsResult; the listeners also use the bare literals 1, 2
     * and 10 for show, close and click.
     */
    private static final int AD_PLAY_FAIL = 6;
    private static final int AD_FINISH = 40000;
    private static final int AD_PRELOAD_SUCCESS = 40001;
    private static final int AD_PRELOAD_FAIL = 40002;
    private static final int AD_STATIC_READY = 40003;
    private static final int AD_VIDEO_READY = 40004;
    private static final int AD_AWARD_SUCCESS = 40005;
    private static final int AD_AWARD_FAIL = 40006;

	//! constructor
	public AdsYomob(Context context) {
		// Must be an Activity: configDeveloperInfo casts it at once, so any other Context throws
		// ClassCastException during construction.
		mContext = context;
		mAdapter = this;
		mDebug = PluginHelper.getDebugModeStatus();
		configDeveloperInfo(PluginHelper.getParamsInfo());
	}

	//! configure the developer info appid
	private void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		
		
		// Hashtable.get returns null when the key is absent, and that null is what initialize then
		// receives.
		yomobAppID = cpInfo.get("YomobAppID");
        // onStart and the lifecycle callback run straight away on the calling thread, while
        // initialize and listener registration are deferred into the Runnable below.
        TGSDK.setDebugModel(mDebug);
        TGSDK.onStart((Activity)mContext);
        setActivityCallback();
		//! init call of Yomob SDK
		 PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {

		        TGSDK.initialize((Activity)mContext, yomobAppID, new TGSDKServiceResultCallBack() {
		            public void onSuccess(Object sender, Map<String, String> params) {
		            	LogD("init success");
		            }
		            public void onFailure(Object sender, String message) {
		            	LogD("init fail");
		            }
		        });
		        
		        // Listeners are registered right after initialize in the same Runnable, so no SDK
		        // event can reach AdsWrapper before this point.
		        TGSDK.setRewardVideoADListener(new ITGRewardVideoADListener() {
		            @Override
    				public void onADAwardSuccess(String paramValue) {
    					AdsWrapper.onAdsResult(mAdapter, AD_AWARD_SUCCESS, paramValue);
    				}
		            @Override
    				public void onADAwardFailed(String paramValue, String errorMessage) {
		            	// Only paramValue is forwarded; errorMessage is logged nowhere and
		            	// dropped.
		            	AdsWrapper.onAdsResult(mAdapter, AD_AWARD_FAIL, paramValue);
    				}
		        });
		        
		        TGSDK.setADListener(new ITGADListener() {
		            public void onShowSuccess(String paramValue) {
		            	LogD("广告开始播放");
		            	AdsWrapper.onAdsResult(mAdapter, 1, paramValue);
		            }
		            public void onShowFailed(String paramValue, String errorMessage) {
		            	LogD("广告播放失败");
		            	AdsWrapper.onAdsResult(mAdapter, AD_PLAY_FAIL, paramValue);
		            	
		            }
		            public void onADComplete(String paramValue) {
		            	LogD("广告播放完成");
		            	AdsWrapper.onAdsResult(mAdapter, AD_FINISH, paramValue);
		            	
		            }
		            public void onADClick(String paramValue) {
		            	AdsWrapper.onAdsResult(mAdapter, 10, paramValue);
		            	
		            }
		            public void onADClose(String paramValue) {
		            	AdsWrapper.onAdsResult(mAdapter, 2, paramValue);
		            	
		            }
		        });
			}

		});
	}

	//! show ads; only logs the scene id, showing is done through showAd
	@Override
	public void showAds(JSONObject devInfo) {
		LogD("showAds(" + devInfo.toString() + ")invoked!");
		try {
            // Only logs the scene stored by the last showAd call; nothing is displayed here.
            LogD("yomobSceneId=" + yomobSceneId);
        } catch (Exception e) {
            LogE("Error when show Ads ", e);
        }
	}

	//! hide ads,NOTE:it don't support hide ad for some ad SDKs
	@Override
	public void hideAds(JSONObject devInfo) {
		LogD("hideAds(" + devInfo.toString() + ")invoked!");
		//! report the ad as rejected to Yomob SDK
		try {
            // Reports the scene remembered by showAd; with no prior showAd this passes null.
            TGSDK.reportAdRejected(yomobSceneId);
        } catch (Exception e) {
            LogE("Error when show Ads ", e);
        }
		
	}

	
	

	//! preload ads info, it can be ignored in most implements
	@Override
	public void preloadAds(JSONObject devInfo) {
		LogD("preloadAds(" + devInfo.toString() + ")invoked!");
		
	}

	//! query isAdTypeSupported(true for support,false for not support)
	@Override
	public boolean isAdTypeSupported(int adtype) {
		boolean ret = false;
		LogD("isAdTypeSupported(" + adtype + ")invoked!");
		String name = AdsWrapper.getAdNameWithType(adtype);
		if (name != null) {
			try {
				// isNull is true for a missing key, and both listed keys hold an empty string, so
				// only those two names return true; for example the name AD_TYPE_REWARDEDVIDEO
				// returns true, any other name false. A null name from getAdNameWithType skips the
				// lookup and returns false.
				JSONObject json = new JSONObject(SUPPORTFUNCTION_STRING);
				if (!json.isNull(name)) {
					ret = true;
				}
			} catch (JSONException e) {
				LogE("isAdTypeSupported error", e);
			}
		}
		return ret;
	}

	//! to check is the function support
	public boolean isFunctionSupported(String functionName) {
		LogD("isFunctionSupported(" + functionName + ") invoked!");
		boolean bRet = false;
		// getMethods lists every public method including inherited ones such as toString, and
		// matches by name only, so any overload counts as supported.
		Method[] methods = AdsYomob.class.getMethods();

		for (int i = 0; i < methods.length; i++) {
			if (methods[i].getName().equals(functionName)) {
				bRet = true;
				break;
			}
		}

		return bRet;
	}

	//! debug mode is not used by this plugin
	@Override
	public void setDebugMode(boolean debug) {
		LogD("setDebugMode(" + debug + ") invoked! it is not used.");
	}
	
	//! query the points, always 0
	public float queryPoints() {
		LogD("queryPoints() invoked!");
		return 0.0f;
	}
	
	//! update the points
    public void spendPoints(int points) {
        LogD("spendPoints(" + points + ") invoked!");
    }

	//! The only version string of plugin
	public String getPluginVersion() {
		LogD("getPluginVersion() invoked!");
		return PLUGIN_VERSION;
	}

	//! The only SDK version string that plugin supported for now
	public String getSDKVersion() {
		LogD("getSDKVersion() invoked!");
		return SDK_VERSION;
	}
	
	//! for some log output
	protected void LogE(String msg, Exception e) {
		if (e == null) {
			PluginHelper.LogE(LOG_TAG, msg);
		} else {
			PluginHelper.LogE(LOG_TAG, msg, e);
		}
	}

  //! for some log output
	protected void LogD(String msg) {
		// A failure while logging is routed to LogE instead of escaping to the caller.
		try {
			PluginHelper.LogD(LOG_TAG, msg);
		} catch (Exception e) {
			LogE("LogD error", e);
		}
	}
	
	protected void setActivityCallback() {
        // Forwards host activity lifecycle and result events to TGSDK with the same Activity;
        // onRestart and onNewIntent are left empty.
        PluginWrapper.setActivityCallback(new IActivityCallback() {

            @Override
            public void onStop() {
                TGSDK.onStop((Activity)mContext);
            }

            @Override
            public void onResume() {
                TGSDK.onResume((Activity)mContext);
            }

            @Override
            public void onRestart() {
                
            }

            @Override
            public void onPause() {
                TGSDK.onPause((Activity)mContext);
            }

            @Override
            public void onDestroy() {
                TGSDK.onDestroy((Activity)mContext);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                TGSDK.onActivityResult((Activity)mContext, requestCode, resultCode, data);
            }
            
            @Override
            public void onNewIntent(Intent newIntent) {
                
            }
        });
    }
	// 展示广告场景化接口
	public void showAd(String sceneId) {
        // Stored before the readiness check, so hideAds targets this scene even when nothing ends
        // up being shown.
        yomobSceneId = sceneId;
        LogD("yomobSceneId=" + sceneId);
        // couldShowAd logs a second time and queries the SDK again; the if below makes its own
        // independent query.
        LogD("couldShowAd=" + couldShowAd(sceneId));
        // When the SDK says the scene is not ready, nothing is shown and no result is sent to
        // AdsWrapper.
        if(TGSDK.couldShowAd(sceneId))
        {
        	LogD("111111");
        	TGSDK.showAdScene(sceneId);
        	TGSDK.showAd((Activity)mContext, sceneId);
        }
    }
	// 以及场景化预加载广告调用
	public void preloadAd() {
		TGSDK.preloadAd((Activity)mContext, new ITGPreloadListener() {
            @Override
            public void onPreloadSuccess(String sceneId) {
            	LogD("广告预加载调用成功" + sceneId);
            	AdsWrapper.onAdsResult(mAdapter, AD_PRELOAD_SUCCESS, sceneId);
            }
            
            @Override
            public void onPreloadFailed(String sceneId, String errorMessage) {
            	LogD("广告预加载调用失败" + errorMessage);
            	// On failure the error message, not the scene id, is forwarded as the result
            	// parameter.
            	AdsWrapper.onAdsResult(mAdapter, AD_PRELOAD_FAIL, errorMessage);
            }
            
            public void onCPADLoaded(String sceneId) {
            	LogD("静态插屏广告已就绪" + sceneId);
            	AdsWrapper.onAdsResult(mAdapter, AD_STATIC_READY, sceneId);
            }
            
            public void onVideoADLoaded(String sceneId) {
            	LogD("视频广告已就绪" + sceneId);
            	AdsWrapper.onAdsResult(mAdapter, AD_VIDEO_READY, sceneId);
            }
        });
    }
		
	
	/**
	 * Expects string fields TGPayingUser, currency, currentAmount and totalAmount; for example
	 * TGMediumPaymentUser with "6" and "30" tags a medium payer with 6.0f and 30.0f.
	 */
	public void tagPayingUser(JSONObject cpInfo) {
		
		try {
			String tgPayingUser = cpInfo.getString("TGPayingUser");
			String currency = cpInfo.getString("currency");
			// A non-numeric amount throws NumberFormatException, which the catch below does not
			// handle; a missing key throws JSONException and the user is not tagged.
			float currentAmount = Float.parseFloat(cpInfo.getString("currentAmount"));
			float totalAmount = Float.parseFloat(cpInfo.getString("totalAmount"));
			LogD("tgPayingUser=" + tgPayingUser);
			// Any TGPayingUser value other than the three below, including unknown text, leaves
			// the user tagged as non-paying.
			TGPayingUser pUser = TGPayingUser.TGNonPayingUser;
			if("TGSmallPaymentUser".equals(tgPayingUser)){
				pUser = TGPayingUser.TGSmallPaymentUser;
			}else if("TGMediumPaymentUser".equals(tgPayingUser)){
				pUser = TGPayingUser.TGMediumPaymentUser;
			}else if("TGLargePaymentUser".equals(tgPayingUser)){
				pUser = TGPayingUser.TGLargePaymentUser;
			}
			
			TGSDK.tagPayingUser(pUser,currency, currentAmount, totalAmount);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
    }
	
	public boolean couldShowAd(String sceneId) {
		boolean couldShow = TGSDK.couldShowAd(sceneId);
		LogD("couldShowAd1=" + couldShow);
		return couldShow;
    }
	
	
}
