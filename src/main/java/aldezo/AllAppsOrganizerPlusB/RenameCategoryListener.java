/*
 * Renames the category named activity.oldCategoryName to the field's text, replacing ; and , with
 * _ as when creating one. If no category has the old name, nothing is renamed. Open screens still
 * refresh, the activity still closes and the completion toast still shows.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class RenameCategoryListener implements View.OnClickListener {
    private CategoryRenameActivity activity;

    RenameCategoryListener(final CategoryRenameActivity categoryRenameActivity) {
        this.activity = categoryRenameActivity;
    }

    @Override
    public final void onClick(final View v) {
        final EditText editText = (EditText) activity
                .findViewById(R.id.b);
        final String newCategoryName = editText
                .getText().toString().replace(';', '_').replace(',', '_');

        if (AppCategoryManager.instance.categoriesByName
                .containsKey(activity.oldCategoryName)) {

            Category category = AppCategoryManager.instance
                    .categoriesByName.get(activity.oldCategoryName);
            AppCategoryManager.instance.renameCategory(category,
                    newCategoryName);

        }

        if (MainActivity.current != null) {
            MainActivity.refreshAdapters();
        }
        if (AppListActivity.instance != null) {
            AppListActivity.instance.refreshAdapter();
        }
        activity.finish();
        Toast.makeText(activity, R.string.ToastRenameCategoryComplete,
                Toast.LENGTH_SHORT).show();
    }
}
