/*
 * Runs network requests one at a time on a single daemon thread, which takes tasks from the head
 * of a shared deque.
 */
package com.tormevex.video.net;

import android.os.Handler;

import com.tormevex.video.TrackParser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 一个共享的请求队列, 由一个工作线程按顺序执行
 */
public class HttpUtil {

	private static final LinkedBlockingDeque<Runnable> QUEUE = new LinkedBlockingDeque<Runnable>();

	static {
		// The worker lives for the whole process; as a daemon it does not keep the JVM alive, and
		// an interrupt ends it.
		Thread worker = new Thread(() -> {
			while (true) {
				try {
					QUEUE.takeFirst().run();
				} catch (InterruptedException e) {
					return;
				}
			}
		}, "HttpUtil");
		worker.setDaemon(true);
		worker.start();
	}

	/**
	 * body 为 null 时是 GET; handler 不为 null 时收到 what 和解析结果
	 */
	public static void AddTaskToQueueHead(String url, String body, int what,
			TrackParser parser, Handler handler) {
		// Added at the head, so among tasks still waiting the newest runs first: A then B queued
		// while the worker is busy run as B, then A.
		QUEUE.addFirst(() -> {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				if (body != null) {
					// This turns the request into a POST.
					connection.setDoOutput(true);
					connection.getOutputStream().write(body.getBytes("UTF-8"));
				}
				Boolean result = parser.parse(connection);
				connection.disconnect();
				if (handler != null) {
					handler.obtainMessage(what, result).sendToTarget();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		});
	}
}
