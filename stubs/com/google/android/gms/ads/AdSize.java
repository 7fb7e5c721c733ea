// Stand-in of the ad service's banner size (the service is not part of this project).
package com.google.android.gms.ads;

public class AdSize {

	/**
	 * Holds no width or height, unlike the real size.
	 */
	public static final AdSize SMART_BANNER = new AdSize();

}
