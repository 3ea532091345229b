/*
 * There is no onStart or onCreate here, so those events never reach a plug-in.
 */
package com.elravik.framework;

import android.content.Intent;

//! the game Activity's lifecycle, as PluginWrapper forwards it to a plug-in
public interface IActivityCallback {
	void onStop();
	void onResume();
	void onRestart();
	void onPause();
	void onDestroy();
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onNewIntent(Intent newIntent);
}
