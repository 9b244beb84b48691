/*
 * Builds the long-press menu for an app cell, reading the app from OrganizerService.selectedView,
 * which ItemLongClickListener sets before the menu opens. Top-level items use group 1 and category
 * choices group 5, so a handler can tell them apart by group and id.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.view.SubMenu;
import android.view.View;

final class AppContextMenuListener implements View.OnCreateContextMenuListener {
	private CategoryAdapter adapter;

	AppContextMenuListener(CategoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		if (OrganizerService.selectMode) {
			menu.add(1, 14, 1, R.string.SelectModeOff);
		} else {
			if (PreferenceManager.getDefaultSharedPreferences(
					AppCategoryManager.context).getBoolean(
					"AddToHomeScreen", false)) {
				menu.add(1, 16, 1, R.string.AddToHome);
			} else {
				menu.add(1, 10, 1, R.string.Launch);
			}
			SubMenu moreMenu = menu.addSubMenu(1, 17, 1, R.string.More);
			moreMenu.add(1, 15, 1, R.string.Uninstall);
			moreMenu.add(1, 18, 1, R.string.ShareApp);
			menu.add(1, 14, 1, R.string.SelectMode);
		}

		final AppInfo appInfo = (AppInfo) OrganizerService.selectedView
				.getTag();

		if (appInfo.hidden) {
			menu.add(1, 20, 1, R.string.UnHide);
		} else {
			menu.add(1, 19, 1, R.string.Hide);
		}

		SubMenu categoryMenu = menu.addSubMenu(1, 12, 1, R.string.SelectCategory);
		categoryMenu.add(5, 100, 0, R.string.NewCategory);

		// Category ids are 101 plus the list index, so the third category gets 103 and id - 101
		// maps back to the index; 100 is the new-category item.
		for (int i = 0, n = AppCategoryManager.instance.categories.size(); i < n; i++) {
			categoryMenu.add(5, 101 + i, i,
					AppCategoryManager.instance.categories.get(i).name);
		}

		menu.add(1, 11, 1, R.string.Close);
	}
}
