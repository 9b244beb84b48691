/*
 * Pairs a category name with its app list and an AppAdapter built over that same list.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.Context;

import java.util.ArrayList;

public final class Category {
	String name;
	ArrayList<AppInfo> apps;
	AppAdapter adapter;

	Category(final Context context, final String name) {
		this.name = name;
		apps = new ArrayList<AppInfo>(8);
		adapter = new AppAdapter(context, apps);
	}
}
