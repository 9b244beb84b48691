/*
 * Opens CategoryRenameActivity for the category in the clicked view's tag, passing its current
 * name as the "OldCategoryName" extra.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.Intent;
import android.view.View;

final class CategoryRenameClickListener implements View.OnClickListener
{
	private CategoryListAdapter owner;

	CategoryRenameClickListener (CategoryListAdapter owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick (View v)
	{
		// The view's tag must be a Category.
		Category category = (Category)v.getTag();
		Intent intent = new Intent();
		intent.setClass(owner.categoryScreen, CategoryRenameActivity.class);
		intent.putExtra("OldCategoryName", category.name);
		owner.categoryScreen.startActivity(intent);
	}
}
