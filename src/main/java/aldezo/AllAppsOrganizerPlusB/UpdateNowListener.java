package aldezo.AllAppsOrganizerPlusB;

import android.content.DialogInterface;

/**
 * UpdateNow button of the update dialog: opens this app's market page.
 */
final class UpdateNowListener implements DialogInterface.OnClickListener {
	private AppCategoryManager owner;

	UpdateNowListener(AppCategoryManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppCategoryManager.openMarketPage(AppCategoryManager.context, "aldezo.AllAppsOrganizerPlusB");
	}
}
