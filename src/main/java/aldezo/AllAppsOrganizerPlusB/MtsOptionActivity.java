/*
 * Reads the "MTS" boolean extra, false when it is absent, and wires the layout's button to
 * NewCategoryClickListener.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class MtsOptionActivity extends Activity
{
	boolean mtsEnabled = false;

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mtsEnabled = getIntent().getBooleanExtra("MTS", false);
		setContentView(R.layout.a);
		((Button) findViewById(R.id.a))
				.setOnClickListener(new NewCategoryClickListener(this));
	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy();
	}
}
