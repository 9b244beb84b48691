/*
 * Lists categories on the management screen with rename, move-up and delete buttons. Each button
 * is tagged with its Category so its listener knows which one to act on. A button missing from the
 * inflated layout is skipped.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

public final class CategoryListAdapter extends ArrayAdapter<Category> {
	final AppListActivity categoryScreen;
	private final LayoutInflater inflater;

	public CategoryListAdapter(final AppListActivity categoryScreen,
			final Context context, final ArrayList<Category> data) {
		super(context, 0, data);
		this.categoryScreen = categoryScreen;
		inflater = LayoutInflater.from(context);
	}

	// The last category is not listed
	@Override
	public final int getCount() {
		// With three categories, only positions 0 and 1 are shown.
		return super.getCount() - 1;
	}

	@Override
	public final View getView(final int position, View v, final ViewGroup parent) {
		final Category category = getItem(position);

		if (v == null) {
			v = inflater.inflate(R.layout.d, parent, false);
		}

		try {
			TextView tv;

			tv = (TextView) v.findViewById(R.id.e);
			if (tv != null) {
				tv.setText(category.name);
			}

			ImageButton ib;

			ib = (ImageButton) v.findViewById(R.id.n);
			if (ib != null) {
				ib.setTag(category);
				// Listeners are attached on every bind, so a recycled row's buttons act on the
				// category it now shows.
				ib.setOnClickListener(new CategoryRenameClickListener(this));
			}

			ib = (ImageButton) v.findViewById(R.id.h);
			if (ib != null) {
				ib.setTag(category);
				ib.setOnClickListener(new CategoryMoveUpClickListener(this));
			}

			ib = (ImageButton) v.findViewById(R.id.g);
			if (ib != null) {
				ib.setTag(category);
				ib.setOnClickListener(new CategoryDeleteClickListener(this,
						category));
			}
		} catch (final Exception e) {
		}

		return v;
	}

}
