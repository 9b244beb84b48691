package aldezo.AllAppsOrganizerPlusB;

import android.content.DialogInterface;

/**
 * Buy App button of the not-licensed dialog: opens this app's market page.
 */
final class BuyClickListener implements DialogInterface.OnClickListener {
	private MainActivity owner;

	BuyClickListener(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		AppCategoryManager.openMarketPage(owner, "aldezo.AllAppsOrganizerPlusB");
	}
}
