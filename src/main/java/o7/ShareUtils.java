/*
 * Sends the share_message text as plain text through the system chooser, titled with share_text
 * and started from the caller's activity.
 */
package o7;

import android.app.Activity;
import android.content.Intent;

import com.greenappstudio.bangladhadha.R;

public class ShareUtils {

	public static void share(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_message));
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_text)));
	}
}
