/*
 * Shows and manages one banner ad in a caller-supplied layout. Only PROVIDER_ADMOB does anything,
 * so any other provider turns every method into a no-op. The pause, resume and destroy calls do
 * nothing until showBanner has created the view.
 */
package alretor.gsanywhere.client.util;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdBanner {

	public static final int PROVIDER_ADMOB = 1;
	public static final int PROVIDER_OTHER = 2;

	private static final String LOG_TAG = AdBanner.class.getName();

	private AdView adView = null;

	private int provider = PROVIDER_ADMOB;

	public AdBanner(int provider) {
		this.provider = provider;
	}

	public void resumeAd() {
		if(provider == PROVIDER_ADMOB && adView!=null) {
			adView.resume();
		}
	}

	public void showBanner(Activity activity, LinearLayout bannerLayout) {
		DebugLog.debug(LOG_TAG,"Provider: "+provider);
		// A null activity or layout leaves adView null, so later lifecycle calls stay no-ops.
		if(bannerLayout!=null && activity!=null) {
			try {
				if(provider == PROVIDER_ADMOB) {
					// The ad unit id comes from AppUtils.resolveTemplate applied to a fixed
					// template.
					String adUnitId = new AppUtils(null).resolveTemplate("{EABE7098C6041B4BE71516A0E1E0C91886BDC4DF9EE3D7F92C0896494D708D3E9151370AEB38ADD1}");
					adView = new AdView(activity);
					adView.setAdUnitId(adUnitId);
					adView.setAdSize(AdSize.SMART_BANNER);
					// The view is attached to the layout before the ad request is built and
					// loaded.
					bannerLayout.addView(adView);
					AdRequest adRequest = new AdRequest.Builder().build();
					adView.loadAd(adRequest);
				}
			}
			catch(Exception x) {
				// Failures are only logged; adView may already be set even though loading failed.
				DebugLog.error(LOG_TAG, x.getMessage(), x);
			}
		}
	}

	public void destroyAd(LinearLayout bannerLayout) {
		if(provider == PROVIDER_ADMOB && adView!=null) {
			adView.destroy();
		}
	}

	public void pauseAd() {
		if(provider == PROVIDER_ADMOB && adView!=null) {
			adView.pause();
		}
	}
}
