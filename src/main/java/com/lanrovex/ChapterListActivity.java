/*
 * Lists the shared chapter items in a vertical RecyclerView whose adapter asks AppDataManager for
 * the count on every call and leaves making and binding rows to the subclass. onResume redraws all
 * rows, so changes another screen made to the shared items appear on return. showProgress and
 * dismissProgress wrap one ProgressDialog.
 */
package com.lanrovex;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.greenappstudio.bangladhadha.R;

import o7.AppDataManager;

/** The list of AppDataManager's chapter items; subclasses make and bind the rows. */
public abstract class ChapterListActivity extends Activity {

	public interface ItemClickListener {
	}

	private RecyclerView recyclerView;
	private ProgressDialog progressDialog;

	public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType);

	public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position, ItemClickListener itemclickListener);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chapter_list_screen);
		recyclerView = findViewById(R.id.chapter_list);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				return ChapterListActivity.this.createViewHolder(parent, viewType);
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
				// Rows always get a null click listener, so bindViewHolder must accept null.
				ChapterListActivity.this.bindViewHolder(holder, position, null);
			}

			@Override
			public int getItemCount() {
				// Read again on each call, so the row count follows the shared list, which is
				// loaded from the database on first use.
				return AppDataManager.getInstance(getActivity()).getChapterItems().size();
			}
		});
	}

	// Coming back from the detail screen, the rows show the items' current state.
	@Override
	protected void onResume() {
		super.onResume();
		refreshList();
	}

	public Activity getActivity() {
		return this;
	}

	public void refreshList() {
		recyclerView.getAdapter().notifyDataSetChanged();
	}

	public void showProgress(String message, boolean cancelable) {
		// A second call replaces the reference, after which dismissProgress closes only the newest
		// dialog.
		progressDialog = ProgressDialog.show(this, null, message, true, cancelable);
	}

	public void dismissProgress() {
		if(progressDialog != null)
		{
			progressDialog.dismiss();
		}
	}
}
