/*
 * Sends a vote on a new thread and reports back through the caller's Handler as message 1 for HTTP
 * 200, or 0 for any other status or any exception.
 */
package u6;

import java.net.HttpURLConnection;
import java.net.URL;

import android.content.Context;
import android.os.Handler;

import com.greenappstudio.bangladhadha.R;

public class VoteService {

	private static final VoteService instance = new VoteService();

	public static VoteService getInstance(Context context) {
		return instance;
	}

	/** Posts the vote to vote_server_url; answers the handler 1 when it is recorded, else 0. */
	public void sendVote(Context context, final Handler handler, final String userId, final String itemId, final String vote) {
		final String url = context.getString(R.string.vote_server_url);
		new Thread(new Runnable() {
			@Override
			public void run() {
				int what = 0;
				try{
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setDoOutput(true);
					// Form-style body, e.g. "user=0&item=3&vote=true" when the guest votes on item
					// 3.
					connection.getOutputStream().write(("user=" + userId + "&item=" + itemId + "&vote=" + vote).getBytes("UTF-8"));
					if(connection.getResponseCode() == HttpURLConnection.HTTP_OK)
					{
						what = 1;
					}
					connection.disconnect();
				}catch(Exception e){

				}
				// Sent in every case, so the caller always gets exactly one answer per vote.
				handler.sendEmptyMessage(what);
			}
		}).start();
	}
}
