package aldezo.AllAppsOrganizerPlusB;

import android.content.DialogInterface;

/**
 * FreeVer button of the update dialog: opens the free edition's market page.
 */
final class FreeVersionListener implements DialogInterface.OnClickListener {
	private AppCategoryManager owner;

	FreeVersionListener(AppCategoryManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppCategoryManager.openMarketPage(AppCategoryManager.context, "aldezo.AllAppsOrganizerFreeB");
	}
}
