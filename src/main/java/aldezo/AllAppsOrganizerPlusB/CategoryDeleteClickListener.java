/*
 * Asks for confirmation before deleting a category, using a dialog titled with the category's
 * name. The positive button hands this listener and the clicked view to DeleteCategoryListener,
 * and the negative button only closes the dialog.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.app.AlertDialog;
import android.view.View;

final class CategoryDeleteClickListener implements View.OnClickListener
{
	/**
	 * Package-visible, and its categoryScreen supplies the dialog's context and strings.
	 */
	final CategoryListAdapter owner;
	private final Category category;

	CategoryDeleteClickListener (CategoryListAdapter categoryListAdapter, Category category)
	{
		owner = categoryListAdapter;
		this.category = category;
	}

	@Override
	public final void onClick (View v)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(owner.categoryScreen);
		builder.setTitle(String.format(owner.categoryScreen.getString(R.string.DialogDeleteCategoryTitle), category.name));
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton (R.string.DialogDeleteCategoryYes,
			new DeleteCategoryListener(this, v));
		builder.setNegativeButton(R.string.DialogDeleteCategoryNo, null);
		builder.show();
	}
}
