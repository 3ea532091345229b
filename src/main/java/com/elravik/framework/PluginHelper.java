/*
 * Holds process-wide plug-in settings in static fields and wraps Android logging.
 */
package com.elravik.framework;

import android.util.Log;

import java.util.Hashtable;

public class PluginHelper {

	private static Hashtable<String, String> sParamsInfo = new Hashtable<String, String>();
	private static boolean sDebug = false;

	//! the game hands in its developer info and debug flag before it creates a plug-in
	public static void init(Hashtable<String, String> paramsInfo, boolean debug) {
		// Keeps the caller's table itself, so later changes to it show through getParamsInfo;
		// before init the table is empty and debug is off.
		sParamsInfo = paramsInfo;
		sDebug = debug;
	}

	public static Hashtable<String, String> getParamsInfo() {
		return sParamsInfo;
	}

	public static boolean getDebugModeStatus() {
		return sDebug;
	}

	public static void LogD(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void LogE(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void LogE(String tag, String msg, Exception e) {
		Log.e(tag, msg, e);
	}
}
