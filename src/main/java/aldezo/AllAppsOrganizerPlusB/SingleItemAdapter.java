/*
 * Adapter with exactly one row that hosts the category ListView and publishes it through
 * MainActivity.categoryList. The list gets a fixed height equal to all category grids stacked, so
 * it shows every category without scrolling by itself. The view with id p is given the same
 * height.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

final class SingleItemAdapter extends BaseAdapter {
	private Context context;

	SingleItemAdapter(final Context context) {
		this.context = context;
	}

	@Override
	public final int getCount() {
		return 1;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.e,
					viewGroup, false);
			// The list and its adapter are set up only when the row is first inflated; a recycled
			// row just republishes the list it already holds.
			MainActivity.categoryList = (ListView) convertView
					.findViewById(R.id.o);
			MainActivity.categoryList.setDividerHeight(0);
			MainActivity.categoryList
					.setAdapter(AppCategoryManager.instance.categoryAdapter);
		} else {
			MainActivity.categoryList = (ListView) convertView.findViewById(R.id.o);
		}
		final View hiddenResultsHeader = convertView
				.findViewById(R.id.p);
		final ListView categoryList = MainActivity.categoryList;

		final int columns = CategoryAdapter.columns;
		final int rowHeight = OrganizerService.dpToPx(context, 88);
		final int extraHeight = OrganizerService.dpToPx(context, 26);

		// Sum the heights of all category grids (at least one row each)
		int total = 0;
		for (int i = 0, n = AppCategoryManager.instance.categories.size(); i < n; i++) {
			int c;
			if (AppCategoryManager.hideHiddenApps) {
				c = 0;
				final ArrayList<AppInfo> appList = AppCategoryManager.instance.categories
						.get(i).apps;
				for (int j = 0, m = appList.size(); j < m; j++) {
					if (!appList.get(j).hidden) {
						c++;
					}
				}
			} else {
				c = AppCategoryManager.instance.categories.get(i).apps.size();
			}
			// Same rounding as CategoryAdapter. With 4 columns, 6 visible apps make 2 rows and add
			// 2*88dp+26dp. A category with none still counts as 1 row.
			c = (c + columns - 1) / columns;
			if (c <= 0) {
				c = 1;
			}

			total += c * rowHeight + extraHeight;
		}
		final int height = total;

		ViewGroup.LayoutParams layoutParams = categoryList.getLayoutParams();
		layoutParams.height = height;
		categoryList.setLayoutParams(layoutParams);

		layoutParams = hiddenResultsHeader.getLayoutParams();
		layoutParams.height = height;
		hiddenResultsHeader.setLayoutParams(layoutParams);

		return convertView;
	}
}
