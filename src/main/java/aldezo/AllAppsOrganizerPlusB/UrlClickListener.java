/*
 * Opens the stored URL with a VIEW intent in a new task, returning false so the preference's own
 * click handling still runs.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

final class UrlClickListener implements Preference.OnPreferenceClickListener {
	private SettingsActivity settings;
	private final String url;

	UrlClickListener(final SettingsActivity settings, final String url) {
		this.settings = settings;
		this.url = url;
	}

	@Override
	public final boolean onPreferenceClick(final Preference preference) {
		final Intent intent = new Intent(
				"android.intent.action.VIEW");
		intent.setData(Uri.parse(url));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		settings.startActivity(intent);
		return false;
	}
}
