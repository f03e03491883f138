/*
 * Shows each item of the shared chapter item list as a row with a title and open, like and
 * favourite buttons, and wires those buttons. Every button carries its row's item as the view tag,
 * so each click handler reads the item back from the clicked view rather than from the bound
 * position. Opening stores the item as the current one in the shared data manager and starts the
 * detail screen. Liking sends a vote only when the item is not yet liked and the device is online,
 * and applies the result when the vote service posts a message back. Favouriting flips a string
 * flag, saves the item and refreshes the list, and for the guest user also drops an unfavourited
 * item from the shared list.
 */
package com.lanrovex;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.greenappstudio.bangladhadha.R;

import o7.AppDataManager;
import o7.ToastUtils;
import u6.UiUtils;
import u6.VoteService;
import u6.AppConstants;
import v6.ItemDatabase;
import w6.ChapterItem;

public class CollectionActivity extends ChapterListActivity {

	/**
	 * Looks up the five row views once per inflated row, so binding a recycled row only sets text,
	 * tags, drawables and listeners.
	 */
	private static class ItemViewHolder extends RecyclerView.ViewHolder {
		protected LinearLayout holderLayout;
		protected TextView textView;
		protected TextView favButton;
		protected TextView likeButton;
		protected TextView openButton;
		ItemViewHolder(View itemView) {
			super(itemView);
			likeButton = itemView.findViewById(R.id.likeitem_btn);
			openButton = itemView.findViewById(R.id.shareitem_btn);			
			favButton = itemView.findViewById(R.id.favitem_btn);
			textView = itemView.findViewById(R.id.itemtextview);			
			holderLayout = itemView.findViewById(R.id.item_HolderLL1);			
		}
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder holder, final int position, ItemClickListener itemclickListener) {
		// The cast holds because createViewHolder below builds every holder this list binds.
		final ItemViewHolder itemholder=(ItemViewHolder)holder;
		// The position indexes the same shared list that the favourite handler may shrink, so it
		// must match that list's current contents at bind time.
		final ChapterItem item = AppDataManager.getInstance(getActivity()).getChapterItems().get(position);
		itemholder.textView.setText(item.title);	
		itemholder.openButton.setTag(item);
		itemholder.textView.setTag(item);
		// Opens the detail screen for the tapped item.
		View.OnClickListener openButtonListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ChapterItem curItem = (ChapterItem) view.getTag();
				AppDataManager.getInstance(getActivity()).setCurrentItem(curItem);
				Intent intent = new Intent();
				// The target is given as a package name plus a class name string, so that string
				// must stay equal to DetailActivity's fully qualified name.
				intent.setComponent(new ComponentName(getActivity().getApplicationContext().getPackageName(), "com.lanrovex.DetailActivity"));
				getActivity().startActivity(intent);
			}
		} ;
		itemholder.openButton.setOnClickListener(openButtonListener);

		// Handles the like button clicks.
		itemholder.likeButton.setTag(item);
		View.OnClickListener likeButtonListener = new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				final ChapterItem curItem = (ChapterItem) view.getTag();		
				// The liked flag is a string compared to "true" ignoring case, so any other value,
				// such as "false" or an empty string, counts as not liked; if the item is already
				// liked or the device is offline, the click does nothing and shows no message.
				if(!curItem.liked.equalsIgnoreCase("true"))
				{
					if(UiUtils.isOnline(getActivity()))
					{
						try{ 
							// A no-argument Handler binds to the looper of the thread that creates
							// it; clicks run on the main thread, so handleMessage may touch views
							// and show toasts.
							Handler handler = new Handler() {
								@Override
								public void handleMessage(Message msg) {
									// 0: vote failed, 1: vote recorded
									switch (msg.what) {
									case 0 :
										dismissProgress();
										ToastUtils.show(getActivity(), getActivity().getResources().getString(R.string.votenotecollected_bntext), Toast.LENGTH_SHORT, Gravity.CENTER_VERTICAL);
										break;
									case 1 :
										dismissProgress();
										// The count is raised locally instead of being fetched
										// again, so a count of 7 becomes 8 once refreshList
										// redraws the row.
										curItem.likeCount=curItem.likeCount+1;
										curItem.liked="true";
										view.setBackgroundResource(R.drawable.likeitem_btn_disable);
										view.setEnabled(false);										
										// Saving keeps the liked state and new count after the
										// list is reloaded.
										ItemDatabase.getInstance(getActivity()).saveItem(curItem);									
										ToastUtils.show(getActivity(), getActivity().getResources().getString(R.string.votecollected_bntext), Toast.LENGTH_SHORT, Gravity.CENTER_VERTICAL);
										refreshList();
										break;
									}
									super.handleMessage(msg);
								}
							};
							// The progress is shown before the vote is sent, and each of the two
							// handled results dismisses it.
							showProgress(getActivity().getString(R.string.update_vote_txt), true);
							// The user id and item id are turned into strings by concatenating
							// them with an empty string.
							VoteService.getInstance(getActivity()).sendVote(getActivity(), handler, AppDataManager.getInstance(getActivity()).getCurrentUser().id+"", curItem.id+"", "true");
						}
						catch(Exception e){
							e.printStackTrace();
						}				
					}					
				} 
			}
		} ;
		itemholder.likeButton.setOnClickListener(likeButtonListener);
		// Rows are recycled, so both branches are needed: a row last bound to a liked item must be
		// enabled again when it shows an item that is not liked.
		if(item.liked.equalsIgnoreCase("true"))
		{
			itemholder.likeButton.setEnabled(false);
			itemholder.likeButton.setBackgroundResource(R.drawable.likeitem_btn_disable);
		}
		else
		{
			itemholder.likeButton.setEnabled(true);
			itemholder.likeButton.setBackgroundResource(R.drawable.likeitem_btn_normal);
		}	
		itemholder.likeButton.setText(item.likeCount+"");

		// Toggles the item's favourite state.
		itemholder.favButton.setTag(item);
		View.OnClickListener favButtonListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ChapterItem curItem = (ChapterItem) view.getTag();
				// The same case-insensitive "true" rule as for liked decides which way the toggle
				// goes.
				if(!curItem.favourite.equalsIgnoreCase("true"))
				{
					curItem.favourite="true";	
					((TextView)view).setCompoundDrawablesWithIntrinsicBounds(UiUtils.getDrawable(getActivity(), R.drawable.fav_undo_selector_button), null, null, null);
					ItemDatabase.getInstance(getActivity()).saveItem(curItem);	
					ToastUtils.show(getActivity(), getActivity().getResources().getString(R.string.favadded_bntext), Toast.LENGTH_SHORT, Gravity.CENTER_VERTICAL);

				}	
				else{
					curItem.favourite="false";
					((TextView)view).setCompoundDrawablesWithIntrinsicBounds(UiUtils.getDrawable(getActivity(), R.drawable.fav_do_selector_button), null, null, null);
					ItemDatabase.getInstance(getActivity()).saveItem(curItem);	
					ToastUtils.show(getActivity(), getActivity().getResources().getString(R.string.favremoved_bntext), Toast.LENGTH_SHORT, Gravity.CENTER_VERTICAL);

					// Only for the guest id is the item removed, using List.remove(Object), which
					// matches by equals, so the row disappears on the refresh below.
					if(AppDataManager.getInstance(getActivity()).getCurrentUser().id == AppConstants.GUEST_ID)
					{
						AppDataManager.getInstance(getActivity()).getChapterItems().remove(curItem);
					}
				}				
				// The refresh runs on both branches so the row shows the new icon and any removal.
				refreshList();

			}
		} ;
		itemholder.favButton.setOnClickListener(favButtonListener);
		
		// Both branches are set for the same recycling reason as the like button.
		if(item.favourite.equalsIgnoreCase("true"))
		{
			itemholder.favButton.setCompoundDrawablesWithIntrinsicBounds(UiUtils.getDrawable(getActivity(), R.drawable.fav_undo_selector_button), null, null, null);
		}
		else
		{
			itemholder.favButton.setCompoundDrawablesWithIntrinsicBounds(UiUtils.getDrawable(getActivity(), R.drawable.fav_do_selector_button), null, null, null);
		}
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView attaches each row itself.
		return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.chapteritems_row, parent, false));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		super.onActivityResult(requestCode, resultCode, data);		
	}    


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
        
	}

}
