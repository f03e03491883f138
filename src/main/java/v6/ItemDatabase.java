/*
 * Keeps the chapter items in a SQLite table "items", seeded from the questions and answers string
 * arrays when the database is first created. getItems reads all rows in id order into ChapterItem
 * objects; saveItem writes back only the like count and the two flags. getInstance keeps one
 * helper, replaced when the application context changes.
 */
package v6;

import java.util.ArrayList;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.greenappstudio.bangladhadha.R;

import w6.ChapterItem;

/** The chapter items, filled from the shipped question and answer arrays. */
public class ItemDatabase extends SQLiteOpenHelper {

	private static ItemDatabase instance;
	private final Context context;

	private ItemDatabase(Context context) {
		super(context, "items.db", null, 1);
		this.context = context;
	}

	public static synchronized ItemDatabase getInstance(Context context) {
		if(instance == null || instance.context != context.getApplicationContext())
		{
			instance = new ItemDatabase(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database does not exist yet, so later changes to the arrays do not
		// reach a database already created.
		db.execSQL("CREATE TABLE items (id INTEGER PRIMARY KEY, title TEXT, answer TEXT, likeCount INTEGER, liked TEXT, favourite TEXT)");
		String[] questions = context.getResources().getStringArray(R.array.questions);
		String[] answers = context.getResources().getStringArray(R.array.answers);
		for(int i = 0; i < questions.length; i++)
		{
			// Ids start at 1, so the first question gets id 1; answers needs at least as many
			// entries as questions.
			db.execSQL("INSERT INTO items VALUES (?, ?, ?, 0, 'false', 'false')", new Object[] { i + 1, questions[i], answers[i] });
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public ArrayList<ChapterItem> getItems() {
		ArrayList<ChapterItem> items = new ArrayList<ChapterItem>();
		Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM items ORDER BY id", null);
		while(cursor.moveToNext())
		{
			ChapterItem item = new ChapterItem();
			// Column indexes follow the CREATE TABLE order, so changing the columns means changing
			// these.
			item.id = cursor.getInt(0);
			item.title = cursor.getString(1);
			item.answer = cursor.getString(2);
			item.likeCount = cursor.getInt(3);
			item.liked = cursor.getString(4);
			item.favourite = cursor.getString(5);
			items.add(item);
		}
		cursor.close();
		return items;
	}

	public void saveItem(ChapterItem item) {
		// Title and answer are never written; an id with no row updates nothing.
		getWritableDatabase().execSQL("UPDATE items SET likeCount = ?, liked = ?, favourite = ? WHERE id = ?", new Object[] { item.likeCount, item.liked, item.favourite, item.id });
	}
}
