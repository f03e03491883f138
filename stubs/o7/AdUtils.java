/*
 * Stand-in for the ad service, which is not rebuilt here: it puts one plain placeholder marked as
 * an ad into the holder and contacts nothing.
 */
package o7;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdUtils {

	public static void loadAd(Activity activity, LinearLayout holder, int adType) {
		TextView ad = new TextView(activity);
		ad.setText("Ad");
		holder.addView(ad);
	}
}
