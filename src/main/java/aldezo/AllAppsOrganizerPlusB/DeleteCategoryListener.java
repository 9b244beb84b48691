/*
 * Confirm action of the delete dialog. It removes the Category tagged on the clicked view, then
 * refreshes both the management list and the main screen's adapters so neither shows it.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.DialogInterface;
import android.view.View;

final class DeleteCategoryListener implements DialogInterface.OnClickListener {
	private CategoryDeleteClickListener holder;
	private final View view;

	DeleteCategoryListener(final CategoryDeleteClickListener categoryDeleteClickListener,
			final View view) {
		this.holder = categoryDeleteClickListener;
		this.view = view;
	}

	@Override
	public final void onClick(final DialogInterface dialog, int id) {
		AppCategoryManager.instance.removeCategory((Category) view.getTag());

		holder.owner.categoryScreen.adapter.notifyDataSetChanged();

		MainActivity.refreshAdapters();
	}

}
