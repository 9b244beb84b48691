package aldezo.AllAppsOrganizerPlusB;

import android.view.View;

/**
 * Moves the tagged category up one place, then refreshes both the screen list and the main
 * adapters.
 */
final class CategoryMoveUpClickListener implements View.OnClickListener
{
	private CategoryListAdapter owner;

	CategoryMoveUpClickListener (CategoryListAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick (View v)
	{
		AppCategoryManager.instance.moveCategoryUp((Category)v.getTag());
		owner.categoryScreen.adapter.notifyDataSetChanged();
		MainActivity.refreshAdapters();
	}
}
