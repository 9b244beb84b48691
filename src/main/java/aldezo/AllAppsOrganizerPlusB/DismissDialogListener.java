/*
 * Dialog button handler whose only effect is to dismiss the dialog it was clicked in.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.DialogInterface;

final class DismissDialogListener implements
		DialogInterface.OnClickListener {
	private AppCategoryManager owner;

	DismissDialogListener(final AppCategoryManager owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
	}
}
