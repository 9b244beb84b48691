/*
 * Creates a category from the text field with semicolons and commas turned into underscores, so
 * "Games;Fun" becomes "Games_Fun". When mtsEnabled is set, it passes the new category to
 * assignCategory and ends select mode. Open screens then refresh, the activity closes and a toast
 * confirms.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

final class NewCategoryClickListener implements View.OnClickListener {
    private MtsOptionActivity activity;

    NewCategoryClickListener(final MtsOptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final EditText editText = (EditText) activity.findViewById(R.id.b);
        Category category = AppCategoryManager.instance.insertCategory(editText
                .getText().toString().replace(';', '_').replace(',', '_'));
        if (activity.mtsEnabled) {
            MainActivity.current.assignCategory(category);
            MainActivity.current.exitSelectMode();
        }
        if (MainActivity.current != null) {
            MainActivity.refreshAdapters();
        }
        if (AppListActivity.instance != null) {
            AppListActivity.instance.refreshAdapter();
        }
        activity.finish();
        Toast.makeText(activity, R.string.ToastNewCategoryComplete,
                Toast.LENGTH_SHORT).show();
    }
}
