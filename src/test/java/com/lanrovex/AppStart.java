/*
 * Starts CollectionActivity under Robolectric and prints each shared chapter item with its like
 * count and flags, asserting nothing.
 */
package com.lanrovex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import o7.AppDataManager;
import w6.ChapterItem;

/** The app's start: launches the launcher activity and prints its list's rows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() {
		CollectionActivity activity = Robolectric.setupActivity(CollectionActivity.class);
		// Reads the items through the same AppDataManager, loading them from the database if they
		// are not loaded yet.
		for(ChapterItem item : AppDataManager.getInstance(activity).getChapterItems())
		{
			System.out.println(item.title + " | likes " + item.likeCount + " | liked " + item.liked + " | favourite " + item.favourite);
		}
	}
}
