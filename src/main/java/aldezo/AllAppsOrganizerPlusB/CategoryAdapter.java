/*
 * Renders each category as a title above a grid of its apps. The grid is sized to fit all of its
 * rows, so it never scrolls inside the outer list. Each grid gets click, long-click and
 * context-menu listeners. launchIntent starts an app in a new task and then closes the current
 * MainActivity.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

public final class CategoryAdapter extends ArrayAdapter<Category> {
	/**
	 * Shared column count read here and by SingleItemAdapter's height sum, so changing it alters
	 * both layouts.
	 */
	static int columns = 4;
	private final LayoutInflater inflater;

	public CategoryAdapter(final Context context, final ArrayList<Category> data) {
		super(context, 0, data);
		inflater = LayoutInflater.from(context);
	}

	final void launchIntent(final Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			getContext().startActivity(intent);
		} catch (final android.content.ActivityNotFoundException e) {
		} catch (final java.lang.SecurityException e) {
		}
		// The activity finishes even when the launch threw and the exception was dropped.
		MainActivity.current.finish();
	}

	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		final Category category = getItem(position);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.c, parent, false);
		}

		try {
			final TextView listName = (TextView) convertView
					.findViewById(R.id.d);
			final GridView gridView = (GridView) convertView
					.findViewById(R.id.appGrid);

			listName.setText(category.name);

			gridView.setNumColumns(columns);

			gridView.setAdapter(category.adapter);

			Context context = getContext();
			int columns = CategoryAdapter.columns;
			int rowHeight = OrganizerService.dpToPx(context, 88);
			int extraHeight = OrganizerService.dpToPx(context, 5);

			// Rows are the count divided by columns, rounded up. With 4 columns, 9 apps give
			// (9+3)/4 = 3 rows and a height of 3*88dp+5dp. An empty category still gets one row.
			int c = (gridView.getAdapter().getCount() + columns - 1) / columns;
			if (c <= 0) {
				c = 1;
			}

			int height = c * rowHeight + extraHeight;

			ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();
			layoutParams.height = height;
			gridView.setLayoutParams(layoutParams);

			gridView.setOnItemClickListener(new ItemClickListener(this));

			gridView.setOnItemLongClickListener(new ItemLongClickListener(
					this));
			gridView.setOnCreateContextMenuListener(new AppContextMenuListener(
					this));

		} catch (final Exception e) {
		}

		return convertView;
	}

	@Override
	public final void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
