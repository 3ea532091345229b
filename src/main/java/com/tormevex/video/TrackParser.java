/*
 * Only the status class counts: 204 gives 204/100 = 2, so true; 302 gives 3, so false.
 */
package com.tormevex.video;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * 点击监测的回复: 2xx 为成功
 */
public class TrackParser {
	public Boolean parse(HttpURLConnection connection) throws IOException {
		return connection.getResponseCode() / 100 == 2;
	}
}
