package aldezo.AllAppsOrganizerPlusB;

import android.view.View;

/**
 * Despite the name, moves the tagged category up one place, then refreshes both the screen list
 * and the main adapters.
 */
final class CategoryRemoveClickListener implements View.OnClickListener
{
	private CategoryListAdapter owner;

	CategoryRemoveClickListener (CategoryListAdapter owner)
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
