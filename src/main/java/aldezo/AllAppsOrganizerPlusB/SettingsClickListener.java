/*
 * The owning AboutActivity is both the intent's context and the starter, so each click opens
 * SettingsActivity above the about screen.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.Intent;
import android.view.View;

/**
 * Button of the about screen: opens the settings.
 */
final class SettingsClickListener implements View.OnClickListener {
	private AboutActivity owner;

	SettingsClickListener(AboutActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.startActivity(new Intent(owner, SettingsActivity.class));
	}
}
