/*
 * Shows a single screen whose button closes this activity through DismissClickListener.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class DismissActivity extends Activity
{
	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.h);

		((Button) findViewById(R.id.hb)).setOnClickListener(new DismissClickListener(this));
	}
}
