// Stand-in of the ad service's request (the service is not part of this project): it requests nothing.
package com.google.android.gms.ads;

public class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static class Builder {

		/**
		 * The id is ignored, unlike the real builder.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}

	}

}
