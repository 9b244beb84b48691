/*
 * Shows a layout whose button gets a SettingsClickListener bound to this activity; the content
 * view is set first so findViewById can find it.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class AboutActivity extends Activity{
	
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sh);
		Button settingBtn = (Button)findViewById(R.id.sh);
		settingBtn.setOnClickListener(new SettingsClickListener(this));
	}
}
