/*
 * Keeps one app-wide holder for the chapter item list, the item being viewed and the user; screens
 * share item objects through it.
 */
package o7;

import java.util.ArrayList;

import android.content.Context;

import v6.ItemDatabase;
import w6.ChapterItem;
import w6.User;

/** The shared chapter item list, read from the database once, and the current item and user. */
public class AppDataManager {

	private static AppDataManager instance;
	private final Context context;
	private final User currentUser = new User();
	private ArrayList<ChapterItem> chapterItems;
	private ChapterItem currentItem;

	private AppDataManager(Context context) {
		this.context = context;
	}

	public static synchronized AppDataManager getInstance(Context context) {
		// A different application context replaces the instance, dropping the cached list, the
		// current item and the user.
		if(instance == null || instance.context != context.getApplicationContext())
		{
			instance = new AppDataManager(context.getApplicationContext());
		}
		return instance;
	}

	public ArrayList<ChapterItem> getChapterItems() {
		// Loaded once; later database writes don't reload it, so callers must edit these same
		// objects too.
		if(chapterItems == null)
		{
			chapterItems = ItemDatabase.getInstance(context).getItems();
		}
		return chapterItems;
	}

	public ChapterItem getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(ChapterItem currentItem) {
		this.currentItem = currentItem;
	}

	public User getCurrentUser() {
		return currentUser;
	}
}
