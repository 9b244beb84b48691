/*
 * Preference screen built from R.xml.s. Several preferences become links opened through
 * UrlClickListener, and the launcher list is filled on demand through LauncherSelectListener.
 * Picking an options menu item shows its numeric id in a toast before normal handling.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.MenuItem;
import android.widget.Toast;

public class SettingsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	private Preference addHomeScreenPref;

	/**
	 * The key must exist in the preference XML, since findPreference returns null for an unknown
	 * key and the call on it would throw.
	 */
	private void bindLinkPreference(final String key, final String url) {
		findPreference(key).setOnPreferenceClickListener(
				new UrlClickListener(this, url));
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.s);

		bindLinkPreference("freelink", "market://details?id=aldezo.AllAppsOrganizerFreeB");
		bindLinkPreference("paidlink", "market://details?id=aldezo.AllAppsOrganizerPlusB");

		bindLinkPreference("ADWLauncher", "market://search?q=pub:AnderWeb");
		bindLinkPreference("LauncherPro", "market://search?q=launcher pro");
		bindLinkPreference("ZeamLauncher", "market://search?q=org.zeam");

		addHomeScreenPref = findPreference("AddHomeScreenPreferences");
		addHomeScreenPref
				.setOnPreferenceClickListener(new LauncherSelectListener(this));
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Toast.makeText(this, String.valueOf(item.getItemId()), Toast.LENGTH_LONG).show();
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public boolean onPreferenceTreeClick(final PreferenceScreen preferenceScreen,
			final Preference preference) {
		return super.onPreferenceTreeClick(preferenceScreen, preference);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Each change opens a context menu anchored on a new ContextMenuView.
		openContextMenu(new ContextMenuView(this, this));
	}
}
