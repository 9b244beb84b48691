package aldezo.AllAppsOrganizerPlusB;

import android.content.DialogInterface;

/**
 * Free Ver button of the not-licensed dialog: opens the free edition's market page.
 */
final class FreeVersionClickListener implements DialogInterface.OnClickListener {
	private MainActivity owner;

	FreeVersionClickListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppCategoryManager.openMarketPage(owner, "aldezo.AllAppsOrganizerFreeB");
	}
}
