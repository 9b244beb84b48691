/*
 * Feeds one category's apps to a grid as text cells with the icon above the label, greying hidden
 * apps and restoring the selection highlight kept in OrganizerService's static state. getView also
 * drives lazy loading. The first time an unloaded app is shown, it lowers
 * AppCategoryManager.visibleCount. When that count reaches zero, every app of every category is
 * appended to the shared iconLoadQueue and the icon loader starts. getCount leaves hidden apps out
 * while they are hidden, so grid sizing sees only visible apps.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public final class AppAdapter extends ArrayAdapter<AppInfo> {

	private final LayoutInflater inflater;

	public AppAdapter(final Context context, final ArrayList<AppInfo> data) {
		super(context, 0, data);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// Scans every item for non-hidden ones; five apps with two hidden give 3.
		if (AppCategoryManager.hideHiddenApps) {
			int c = 0;
			int n = super.getCount();

			for (int i = 0; i < n; i++) {
				final AppInfo ai = getItem(i);
				if (!ai.hidden) {
					c++;
				}
			}
			return c;
		}
		return super.getCount();
	}

	@Override
	public final View getView(final int position, final View convertView,
			final ViewGroup parent) {
		final AppInfo appInfo = getItem(position);

		View v;
		// A view that holds the selection of another app is left to that app, not reused.
		if (convertView == null || OrganizerService.selectMode && convertView.getTag() != appInfo
				&& OrganizerService.selectedViews.contains(convertView)) {
			v = inflater.inflate(R.layout.b, parent, false);
		} else {
			v = convertView;
		}

		final TextView textView = (TextView) v;

		textView.setCompoundDrawablesWithIntrinsicBounds(null, appInfo.icon, null, null);

		if (appInfo.hidden) {
			textView.setTextColor(Color.GRAY);
		} else {
			textView.setTextColor(Color.WHITE);
		}

		if (!appInfo.loaded) {
			appInfo.loaded = true;
			// Each app lowers the count at most once, because loaded is set just before.
			AppCategoryManager.visibleCount--;
			// Once the last pending item is shown, queue every app of every category for loading
			if (AppCategoryManager.visibleCount == 0) {

				// An existing queue is appended to rather than replaced, so entries not yet taken
				// by the loader are kept.
				if (AppCategoryManager.instance.iconLoadQueue == null) {
					AppCategoryManager.instance.iconLoadQueue = new ArrayList<AppInfo>();
				}

				for (int i = 0, n = AppCategoryManager.instance.categories
						.size(); i < n; i++) {
					final Category category = AppCategoryManager.instance.categories
							.get(i);
					for (int j = 0, m = category.apps.size(); j < m; j++) {
						AppCategoryManager.instance.iconLoadQueue.add(category.apps
								.get(j));
					}
				}
				AppCategoryManager.instance.startIconLoader();
			}
		}
		if (appInfo.label != null) {
			textView.setText(appInfo.label);
		}

		textView.setTag(appInfo);

		// A reused view may still be highlighted for the app it showed before.
		OrganizerService.setHighlight(v, false);
		if (OrganizerService.selectMode) {
			final int n = OrganizerService.selectedViews.size();
			for (int i = 0; i < n; i++) {
				final View selected = OrganizerService.selectedViews.get(i);
				final AppInfo selectedApp = (AppInfo) selected.getTag();
				// The matching selection entry is pointed at this view, so later highlight changes
				// reach the view now on screen; the break limits this to one entry.
				if (selectedApp.equals(appInfo)) {
					textView.setBackgroundResource(R.drawable.focused_application_background);
					OrganizerService.selectedViews.set(i, v);
					break;
				}
			}
		}
		return v;

	}
}
