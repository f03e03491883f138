/*
 * Shows and edits the chapter item that AppDataManager holds as current. setupContent fills the
 * question and the favourite and like buttons from that item, wires their clicks, then calls
 * loadAnswer, bindButtons and adjustContentHeights in that order. Both clicks change the very item
 * object the shared list holds and then save it, so the list shows the change on its next refresh.
 */
package com.lanrovex;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.greenappstudio.bangladhadha.R;

import o7.AppDataManager;
import o7.ToastUtils;
import u6.UiUtils;
import u6.VoteService;
import v6.ItemDatabase;
import w6.ChapterItem;

/** Detail screen of AppDataManager's current item: subclasses set the content view, then call setupContent. */
public abstract class BaseDetailActivity extends Activity {

	/**
	 * Index in the shared list, or -1 when absent; indexOf matches by identity, as ChapterItem
	 * does not override equals.
	 */
	protected int chapterIndex;
	protected boolean locked;
	protected TextView favButton;
	protected TextView likeButton;

	protected abstract void loadAnswer();

	protected abstract void setFavIcon(boolean favourite);

	protected abstract void setLikeEnabled(boolean enable);

	protected abstract void bindButtons();

	protected abstract void adjustContentHeights();

	public Activity getActivity() {
		return this;
	}

	/**
	 * Needs the subclass's content view set first; a null current item fails at item.title.
	 */
	protected void setupContent() {
		final ChapterItem item = AppDataManager.getInstance(this).getCurrentItem();
		chapterIndex = AppDataManager.getInstance(this).getChapterItems().indexOf(item);
		((TextView) findViewById(R.id.questionTextView)).setText(item.title);
		favButton = findViewById(R.id.det_favitem_btn);
		likeButton = findViewById(R.id.det_likeitem_btn);
		likeButton.setText(item.likeCount + "");
		setFavIcon(item.favourite.equalsIgnoreCase("true"));
		// The flags are strings, so "true" in any letter case counts; a liked item gets a disabled
		// like button.
		setLikeEnabled(!item.liked.equalsIgnoreCase("true"));
		// As in the list's rows: toggle, save and toast.
		favButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				boolean favourite = !item.favourite.equalsIgnoreCase("true");
				item.favourite = favourite + "";
				setFavIcon(favourite);
				ItemDatabase.getInstance(getActivity()).saveItem(item);
				ToastUtils.show(getActivity(), getString(favourite ? R.string.favadded_bntext : R.string.favremoved_bntext), Toast.LENGTH_SHORT, Gravity.CENTER_VERTICAL);
			}
		});
		// As in the list's rows: only online and not yet liked; a recorded vote is counted and saved.
		likeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(item.liked.equalsIgnoreCase("true") || !UiUtils.isOnline(getActivity()))
				{
					return;
				}
				// Created inside the click, so on the main thread: the vote reply, sent from
				// VoteService's worker thread, is handled here, where views may change.
				Handler handler = new Handler() {
					@Override
					public void handleMessage(Message msg) {
						if(msg.what == 1)
						{
							// Only reply 1 changes the item: e.g. likeCount 4 becomes 5 and liked
							// becomes "true"; any other reply only shows the not-collected toast.
							item.likeCount = item.likeCount + 1;
							item.liked = "true";
							likeButton.setText(item.likeCount + "");
							setLikeEnabled(false);
							ItemDatabase.getInstance(getActivity()).saveItem(item);
						}
						ToastUtils.show(getActivity(), getString(msg.what == 1 ? R.string.votecollected_bntext : R.string.votenotecollected_bntext), Toast.LENGTH_SHORT, Gravity.CENTER_VERTICAL);
					}
				};
				VoteService.getInstance(getActivity()).sendVote(getActivity(), handler, AppDataManager.getInstance(getActivity()).getCurrentUser().id + "", item.id + "", "true");
			}
		});
		loadAnswer();
		bindButtons();
		adjustContentHeights();
	}
}
