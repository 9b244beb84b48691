/*
 * Opens the SQLite database named data at schema version 1. On first creation it makes an
 * IconCache table with name as the primary key and the icon stored as a blob.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class IconCacheHelper extends SQLiteOpenHelper {
	IconCacheHelper(final Context context) {
		super(context, "data", null, 1);
	}

	@Override
	public final void onCreate(final SQLiteDatabase db) {
		db.execSQL("create table IconCache (name text primary key, icon blob);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
	}
}
