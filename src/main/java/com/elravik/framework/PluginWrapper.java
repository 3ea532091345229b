/*
 * Keeps a static list of registered plug-in callbacks and replays each Activity event to them in
 * registration order; it also posts work to the main thread.
 */
package com.elravik.framework;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.function.Consumer;

//! the game Activity forwards its lifecycle here, and each registered plug-in gets it
public class PluginWrapper {

	private static final ArrayList<IActivityCallback> sCallbacks = new ArrayList<IActivityCallback>();

	public static void runOnMainThread(Runnable r) {
		// Always queues r, even when called on the main thread, so it runs after the current
		// message finishes, never inline.
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void setActivityCallback(IActivityCallback callback) {
		// Nothing removes an entry, and registering the same callback twice makes it get each
		// event twice.
		sCallbacks.add(callback);
	}

	private static void forward(Consumer<IActivityCallback> call) {
		for (IActivityCallback callback : sCallbacks) {
			call.accept(callback);
		}
	}

	public static void onResume() { forward(IActivityCallback::onResume); }
	public static void onPause() { forward(IActivityCallback::onPause); }
	public static void onStop() { forward(IActivityCallback::onStop); }
	public static void onDestroy() { forward(IActivityCallback::onDestroy); }
	public static void onRestart() { forward(IActivityCallback::onRestart); }
	public static void onNewIntent(Intent intent) { forward(c -> c.onNewIntent(intent)); }

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		forward(c -> c.onActivityResult(requestCode, resultCode, data));
	}
}
