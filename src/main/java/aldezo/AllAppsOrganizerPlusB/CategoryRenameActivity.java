/*
 * Shows the rename screen for the category named by the "OldCategoryName" extra, and
 * RenameCategoryListener handles its button.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class CategoryRenameActivity extends Activity
{
	String oldCategoryName;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// getStringExtra returns null when the extra is absent.
		oldCategoryName = getIntent().getStringExtra("OldCategoryName");
		setContentView(R.layout.a);
		((Button) findViewById(R.id.a)).setOnClickListener(new RenameCategoryListener(this));
	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy();
	}
}
