// Stand-in of the analytics service's tracker (the service is not part of this project): it
// takes the calls the app makes and sends nothing.
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void start(String accountId, int dispatchPeriod, Context context) {
	}

	public void trackEvent(String category, String action, String label, int value) {
	}

	/**
	 * Does nothing here; the real tracker queues views.
	 */
	public void trackPageView(String page) {
	}

	public void stop() {
	}

}
