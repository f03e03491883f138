/*
 * Small Android helpers: a network check, a theme-aware drawable lookup and a one-shot layout
 * callback.
 */
package u6;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewTreeObserver;

public class UiUtils {

	public static boolean isOnline(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Online only when an active network exists and reports connected; no active network gives
		// false.
		return info != null && info.isConnected();
	}

	public static Drawable getDrawable(Context context, int id) {
		return context.getResources().getDrawable(id, context.getTheme());
	}

	/** Runs the runnable once, after the view's next layout. */
	public static void runOnLayout(final View view, final Runnable runnable) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed before running, so the runnable fires once even though layout passes
				// repeat.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				runnable.run();
			}
		});
	}
}
