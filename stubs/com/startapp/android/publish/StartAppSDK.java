// Stand-in for the ad service's SDK, which can't be had here: it shows and sends nothing.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
	}
}
