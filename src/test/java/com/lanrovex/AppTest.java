/*
 * Drives the app under Robolectric from the launched CollectionActivity: rows are clicked in the
 * list, detail screens are built from the intent the list starts, and results are checked against
 * the screens, the toasts and the rows saved in ItemDatabase. Votes go to a VoteServer started on
 * port 8089 inside a test, and awaitToast waits for their reply because it comes from another
 * thread.
 */
package com.lanrovex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.greenappstudio.bangladhadha.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import o7.AppDataManager;
import server.VoteServer;
import v6.ItemDatabase;
import w6.ChapterItem;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Built, started and resumed anew for each test, since JUnit makes a new instance per test
	 * method.
	 */
	private final ActivityController<CollectionActivity> start = Robolectric.buildActivity(CollectionActivity.class).setup();
	private final CollectionActivity list = start.get();

	private TextView row(int position, int id) {
		// Idles the main looper first so pending layout and binding are done; the holder lookup
		// gives null for a position that is not laid out.
		shadowOf(Looper.getMainLooper()).idle();
		RecyclerView recycler = list.findViewById(R.id.chapter_list);
		return (TextView) recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
	}

	private ChapterItem saved(int position) {
		// Reads the row back from the database, not from the shared list, so it shows what was
		// saved.
		return ItemDatabase.getInstance(list).getItems().get(position);
	}

	/** Opens the detail screen from the row's open button. */
	private DetailActivity open(int position) {
		row(position, R.id.shareitem_btn).performClick();
		// Replays the intent the click started, building the detail screen through its full setup.
		return Robolectric.buildActivity(DetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	/** Runs the main looper until a new toast shows (votes are answered from another thread). */
	private static String awaitToast() throws InterruptedException {
		int shown = ShadowToast.shownToastCount();
		// Waits up to 500 rounds of 10 ms, about five seconds; if no toast comes, the older latest
		// toast's text is returned and the assertion fails.
		for(int i = 0; i < 500 && ShadowToast.shownToastCount() == shown; i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void listShowsTheShippedItems() {
		String[] questions = list.getResources().getStringArray(R.array.questions);
		// Every shipped question must have a laid-out row, each showing its title and a like count
		// of 0.
		assertEquals(questions.length, ((RecyclerView) list.findViewById(R.id.chapter_list)).getChildCount());
		for(int i = 0; i < questions.length; i++)
		{
			assertEquals(questions[i], row(i, R.id.itemtextview).getText().toString());
			assertEquals("0", row(i, R.id.likeitem_btn).getText().toString());
		}
	}

	@Test
	public void openShowsTheRowsItem() {
		DetailActivity detail = open(1);
		assertEquals(saved(1).title, ((TextView) detail.findViewById(R.id.questionTextView)).getText().toString());
	}

	@Test
	public void likeIsRecordedOnceThenRefused() throws Exception {
		HttpServer server = VoteServer.start(8089);
		try{
			// Clicks like on item 0, then rebinds that row's holder to item 1 before the reply;
			// the reply must still credit item 0.
			row(0, R.id.likeitem_btn).performClick();
			// The row is recycled for item 1 before the reply arrives.
			RecyclerView recycler = list.findViewById(R.id.chapter_list);
			recycler.getAdapter().bindViewHolder(recycler.findViewHolderForAdapterPosition(0), 1);
			assertEquals(list.getString(R.string.votecollected_bntext), awaitToast());
			assertEquals(0, saved(1).likeCount);
			TextView like = row(0, R.id.likeitem_btn);
			assertEquals("1", like.getText().toString());
			assertFalse(like.isEnabled());
			assertEquals(1, saved(0).likeCount);
			assertEquals("true", saved(0).liked);

			// Clearing the flag in memory lets the click pass the local check, so the server's
			// refusal of a repeat vote is what gets tested: the not-collected toast shows and the
			// count stays 1.
			AppDataManager.getInstance(list).getChapterItems().get(0).liked = "false";
			like.performClick();
			assertEquals(list.getString(R.string.votenotecollected_bntext), awaitToast());
			assertEquals(1, saved(0).likeCount);
		}finally{
			server.stop(0);
		}
	}

	@Test
	public void likeSendsNothingOfflineAndFailsWithoutTheServer() throws Exception {
		ConnectivityManager connectivity = list.getSystemService(ConnectivityManager.class);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// With no active network the click must return before sending, so no dialog appears; then,
		// online but with no server started, the post fails and the item stays unliked.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		row(0, R.id.likeitem_btn).performClick();
		assertNull(ShadowDialog.getLatestDialog());

		shadowOf(connectivity).setActiveNetworkInfo(online);
		row(0, R.id.likeitem_btn).performClick();
		assertEquals(list.getString(R.string.votenotecollected_bntext), awaitToast());
		assertEquals("false", saved(0).liked);
	}

	@Test
	public void favouriteTogglesAndOnlyTheGuestLosesTheRow() {
		row(0, R.id.favitem_btn).performClick();
		assertEquals(list.getString(R.string.favadded_bntext), ShadowToast.getTextOfLatestToast());
		assertEquals("true", saved(0).favourite);
		row(0, R.id.favitem_btn).performClick();
		assertEquals(list.getString(R.string.favremoved_bntext), ShadowToast.getTextOfLatestToast());
		assertEquals("false", saved(0).favourite);
		// After the guest's add and remove, position 0 shows item 1; with user id 7, another add
		// and remove leaves it so.
		assertEquals(saved(1).title, row(0, R.id.itemtextview).getText().toString());

		AppDataManager.getInstance(list).getCurrentUser().id = 7;
		row(0, R.id.favitem_btn).performClick();
		row(0, R.id.favitem_btn).performClick();
		assertEquals(saved(1).title, row(0, R.id.itemtextview).getText().toString());
	}

	@Test
	public void seeAnswerRevealsItThroughTheDialogAndWaitMoreDoesNot() {
		DetailActivity detail = open(0);
		View answer = detail.findViewById(R.id.answerTextView);
		assertEquals(View.INVISIBLE, answer.getVisibility());

		detail.findViewById(R.id.seeans_btn).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog's ad holder gets exactly one child; wait-more closes the dialog and leaves
		// the answer hidden, while see-answer shows the saved answer.
		assertEquals(1, ((LinearLayout) dialog.findViewById(R.id.adFrameLayoutHolder)).getChildCount());
		dialog.findViewById(R.id.waitmorebtn).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(View.INVISIBLE, answer.getVisibility());

		detail.findViewById(R.id.seeans_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.seeanswerbtn).performClick();
		assertEquals(View.VISIBLE, answer.getVisibility());
		assertEquals(saved(0).answer, ((TextView) answer).getText().toString());
	}

	@Test
	public void shareOpensTheSystemChooser() {
		DetailActivity detail = open(0);
		detail.findViewById(R.id.det_appshareitem_btn).performClick();
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
	}

	@Test
	public void answerPanelIsHiddenWithoutAnAnswerAndSwappedWhenTaller() {
		// The test takes item 3 as one without an answer, so its panel must be gone; for item 1
		// the question panel is taller and its height is set in its layout params.
		assertEquals(View.GONE, open(3).findViewById(R.id.content_HolderLL2).getVisibility());

		DetailActivity detail = open(1);
		View question = detail.findViewById(R.id.content_HolderLL1);
		View answer = detail.findViewById(R.id.content_HolderLL2);
		assertEquals(View.VISIBLE, answer.getVisibility());
		assertTrue(question.getHeight() > answer.getHeight());
		assertEquals(question.getHeight(), question.getLayoutParams().height);
	}

	@Test
	public void favouriteAndLikeFromTheDetailAreSavedAndShownInTheList() throws Exception {
		DetailActivity detail = open(2);
		detail.findViewById(R.id.det_favitem_btn).performClick();
		assertEquals(list.getString(R.string.favadded_bntext), ShadowToast.getTextOfLatestToast());
		assertEquals("true", saved(2).favourite);

		HttpServer server = VoteServer.start(8089);
		try{
			TextView like = detail.findViewById(R.id.det_likeitem_btn);
			like.performClick();
			assertEquals(list.getString(R.string.votecollected_bntext), awaitToast());
			assertEquals("1", like.getText().toString());
			assertFalse(like.isEnabled());
			assertEquals(1, saved(2).likeCount);
		}finally{
			server.stop(0);
		}
		// Pausing and resuming the list runs onResume's refresh, so row 2 shows the like made on
		// the detail screen.
		start.pause().resume();
		assertEquals("1", row(2, R.id.likeitem_btn).getText().toString());
	}
}
