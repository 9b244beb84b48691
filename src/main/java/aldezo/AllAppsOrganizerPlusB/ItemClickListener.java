/*
 * Handles taps on app cells. Without an allowed license it shows dialog 0. Otherwise it toggles
 * the cell's selection in select mode, or launches the app, which also closes MainActivity.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements
		AdapterView.OnItemClickListener {
	private CategoryAdapter adapter;

	ItemClickListener(CategoryAdapter owner) {
		adapter = owner;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, final View view,
			final int position, final long id) {
		if (MainActivity.licenseStatus != LicenseState.allow) {
			MainActivity.current.showDialog(0);
		} else {
			final AppInfo appInfo = (AppInfo) parent.getItemAtPosition(position);
			if (OrganizerService.selectMode) {
				OrganizerService.toggleSelection(view);
			} else {
				adapter.launchIntent(appInfo.launchIntent);
			}
		}
	}

}
