/*
 * Holds the click tracking URLs of one ad, empty until filled.
 */
package com.tormevex.video;

import java.util.ArrayList;

/**
 * 广告: 页面点击时要发送的点击监测地址
 */
public class Ad {
	public ArrayList<String> clickTrackUrls = new ArrayList<String>();
}
