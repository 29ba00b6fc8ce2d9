package com.startapp.android.publish;

import android.content.Context;

/**
 * Stand-in for the StartApp ad service, which can't be had here: every call does nothing and no
 * ad is shown.
 */
public class StartAppAd {

	public static void init(Context context, String developerId, String appId) {
	}

	public StartAppAd(Context context) {
	}

	public void showAd() {
	}

	public void loadAd() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onBackPressed() {
	}
}
