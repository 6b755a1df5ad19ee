// Stand-in for the ad service, which is not rebuilt here: it shows no ad.
package helpers;

import android.app.Activity;

public class CommonUtilities {

	public static void GetBannerAds(Activity activity) {
	}

	public static void GetiInterstitialAds(Activity activity) {
	}
}
