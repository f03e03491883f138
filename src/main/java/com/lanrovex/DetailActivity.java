/*
 * Shows one chapter item and keeps its answer hidden until the user asks to see it, by filling in
 * hooks declared in the base detail screen. onCreate picks a layout from whether the first item of
 * the shared list has a usable answer, finds the answer view, then hands over to setupContent.
 * When the screen is not locked, the reveal button opens a dialog with an ad that offers to show
 * the answer or to wait; when it is locked, the answer appears at once. Most methods catch and
 * ignore every exception, so a missing view or a bad index leaves the screen unchanged instead of
 * crashing.
 */
package com.lanrovex;

import android.app.Dialog;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import o7.AdUtils;
import o7.AppDataManager;
import o7.ShareUtils;
import u6.UiUtils;

public class DetailActivity extends BaseDetailActivity{

	/**
	 * Stays null when the chosen layout has no answer view; the try block in onCreate absorbs that
	 * case.
	 */
	private TextView answerView;

	@Override
	protected void loadAnswer() {
		try{
			   // INVISIBLE keeps the answer's space in the layout while hiding it, unlike GONE.
			   answerView.setVisibility(View.INVISIBLE);
			   // chapterIndex from the base class selects the item; an index out of range throws,
			   // and the text is then left unset.
			   answerView.setText(AppDataManager.getInstance(this).getChapterItems().get(chapterIndex).answer);
			}catch(Exception e){
		
		}
	}

	@Override
	protected void setFavIcon(boolean favourite) {
		try{
		    // These are the same drawables the list rows use for the favourite state.
		    if(favourite)
		    {
		    	favButton.setCompoundDrawablesWithIntrinsicBounds(UiUtils.getDrawable(this, com.greenappstudio.bangladhadha.R.drawable.fav_undo_selector_button), null, null, null);
		    }
		    else
		    {
		    	favButton.setCompoundDrawablesWithIntrinsicBounds(UiUtils.getDrawable(this, com.greenappstudio.bangladhadha.R.drawable.fav_do_selector_button), null, null, null);
		    }		    	
		}catch(Exception e){
	
		}
	}

	@Override
	protected void setLikeEnabled(boolean enable) {
		try{
			 // These are the same enabled state and drawables the list rows use for a liked or
			 // unliked item.
			 if(enable)
			 {
			 	likeButton.setEnabled(true);
			 	likeButton.setBackgroundResource(com.greenappstudio.bangladhadha.R.drawable.likeitem_btn_normal);
			 }
			 else
			 {
			 	likeButton.setEnabled(false);
		 		likeButton.setBackgroundResource(com.greenappstudio.bangladhadha.R.drawable.likeitem_btn_disable);
			 }
		}catch(Exception e){
	
		}
	}

	@Override
	protected void bindButtons() {
		try{
			View btn = findViewById(com.greenappstudio.bangladhadha.R.id.seeans_btn);
			btn.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// The locked flag from the base class decides: when false the dialog is shown,
					// when true the answer is revealed without it.
					if(!locked){
						View dialogView = getLayoutInflater().inflate(com.greenappstudio.bangladhadha.R.layout.warning_dialog, null);
						// The ad is loaded into the dialog's view before that view becomes the
						// dialog's content.
						loadAd(dialogView);
						final Dialog dialog = new Dialog(DetailActivity.this);
						// Android requires window features to be requested before setContentView,
						// so this order must stay.
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(dialogView);

						Button ansBtn = dialogView.findViewById(com.greenappstudio.bangladhadha.R.id.seeanswerbtn);
						ansBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Only an invisible answer is switched on, so pressing again
								// leaves it visible.
								if(answerView.getVisibility() == View.INVISIBLE){
									answerView.setVisibility(View.VISIBLE);
								}
								
								dialog.dismiss(); 
							}
						});
	
						// Waiting only dismisses the dialog and keeps the answer hidden.
						Button waitBtn = dialogView.findViewById(com.greenappstudio.bangladhadha.R.id.waitmorebtn);
						waitBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
	
						dialog.show();
					}
					else{
						
						if(answerView.getVisibility() == View.INVISIBLE){
							answerView.setVisibility(View.VISIBLE);
						}
						
					}
				}
			});
		}catch(Exception e){
	
		}
		try{
			
			// Errors from sharing or from finding the button are caught and ignored.
			findViewById(com.greenappstudio.bangladhadha.R.id.det_appshareitem_btn).setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View view) {
					try {
						ShareUtils.share(DetailActivity.this);
					} catch (Exception e) {
	
						
					}
				}
			});
		}catch(Exception e){
	
		}
		
	}

	@Override
	protected void adjustContentHeights() {
		try{
			final LinearLayout    answerL = findViewById(com.greenappstudio.bangladhadha.R.id.content_HolderLL2);
			final View contentView = this.findViewById(com.greenappstudio.bangladhadha.R.id.content_HolderLL);
			// The check runs once layout has happened, because measured heights are zero before
			// that.
			UiUtils.runOnLayout(contentView, new Runnable() {
				@Override
				public void run() {
					final int h1 = contentView.findViewById(com.greenappstudio.bangladhadha.R.id.content_HolderLL1).getMeasuredHeight();
					final int h2 = contentView.findViewById(com.greenappstudio.bangladhadha.R.id.content_HolderLL2).getMeasuredHeight();
					// If the second panel is taller, the two heights are swapped; for example, h1
					// = 300 and h2 = 500 give the second panel 300 and the first 500.
					if (h2 > h1) {
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)contentView.findViewById(com.greenappstudio.bangladhadha.R.id.content_HolderLL2).getLayoutParams();
						params.height = h1;
						contentView.findViewById(com.greenappstudio.bangladhadha.R.id.content_HolderLL2).setLayoutParams(params);
						params = (LinearLayout.LayoutParams)contentView.findViewById(com.greenappstudio.bangladhadha.R.id.content_HolderLL1).getLayoutParams();
						params.height = h2;
						contentView.findViewById(com.greenappstudio.bangladhadha.R.id.content_HolderLL1).setLayoutParams(params);
					}					
					try{
						// An answer counts only if it is non-null, not the text "null" in any
						// case, and not empty; otherwise the panel is GONE and gives up its space.
						if(AppDataManager.getInstance(DetailActivity.this).getChapterItems().get(chapterIndex).answer!=null&&
								(!AppDataManager.getInstance(DetailActivity.this).getChapterItems().get(chapterIndex).answer.equalsIgnoreCase("null"))&&
								AppDataManager.getInstance(DetailActivity.this).getChapterItems().get(chapterIndex).answer.length()>0)
						{
							answerL.setVisibility(View.VISIBLE);
						}else{
							answerL.setVisibility(View.GONE);
						}
					}catch(Exception e){
				
					}					
				}
			});
             
		}catch(Exception e){
	
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		try{
			// The layout is chosen from the first item of the shared list, using the same three
			// tests on the answer as adjustContentHeights.
			if((AppDataManager.getInstance(this).getChapterItems().get(0).answer!=null&&
					(!AppDataManager.getInstance(this).getChapterItems().get(0).answer.equalsIgnoreCase("null"))&&
					AppDataManager.getInstance(this).getChapterItems().get(0).answer.length()>0))
			{
			  setContentView(com.greenappstudio.bangladhadha.R.layout.chapter_item_detail_screen_ans);
			}
			else{
				 setContentView(com.greenappstudio.bangladhadha.R.layout.chapter_item_detail_screen);
			}
		}catch(Exception e){
			// If the check throws, for example because an empty list makes get(0) fail, the layout
			// with the answer is used.
			setContentView(com.greenappstudio.bangladhadha.R.layout.chapter_item_detail_screen_ans);
		}	
		
		// If the layout lacks the answer view, the call on null throws and is caught, leaving
		// answerView null.
		try{ answerView = this.findViewById(com.greenappstudio.bangladhadha.R.id.answerTextView);
		answerView.setMovementMethod(new ScrollingMovementMethod());
		}catch(Exception e){
		
		}
		
		// setupContent runs only after the layout and answerView are in place.
		setupContent();
		
	}

	/**
	 * Finds the ad holder inside the dialog's layout and passes it to AdUtils, so the ad shows
	 * within the dialog.
	 */
	protected void loadAd(View dialogView) {
		final LinearLayout adFrameLayout = dialogView.findViewById(com.greenappstudio.bangladhadha.R.id.adFrameLayoutHolder);
		AdUtils.loadAd(getActivity(), adFrameLayout, 15);
	}

}
