/*
 * Lists the categories from AppCategoryManager.instance in a ListView built in code, with one menu
 * entry that opens MtsOptionActivity. The static instance field points at this activity between
 * onCreate and onDestroy and is null otherwise.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

public class AppListActivity extends Activity {

	private ListView listView;
	CategoryListAdapter adapter;
	static AppListActivity instance=null;

	/**
	 * Any exception is swallowed, including a null adapter left by a failed onCreate.
	 */
	final void refreshAdapter() {
		try {

			adapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		try {
			listView = new ListView(this);
			listView.setClickable(false);
			adapter = new CategoryListAdapter(this, this,
					AppCategoryManager.instance.categories);
			
			listView.setAdapter(adapter);
	
			setContentView(listView);
			
		} catch (Exception e) {
			// If the list cannot be built, for example when AppCategoryManager.instance is null,
			// the activity closes.
			finish();
		}
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 2, 1, R.string.CreateCategory).setIcon(
				android.R.drawable.ic_menu_add);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		instance=null;
		super.onDestroy();
	}

	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {

		// Id 2 is the id given to the create-category entry in onCreateOptionsMenu.
		case 2:
			Intent i = new Intent();
			i.setClass(this, MtsOptionActivity.class);
			startActivity(i);
			break;

		}
		return super.onMenuItemSelected(featureId, item);
	}

}
