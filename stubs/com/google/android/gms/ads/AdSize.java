// Stands in for the Google Mobile Ads banner size (an ad service).
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
