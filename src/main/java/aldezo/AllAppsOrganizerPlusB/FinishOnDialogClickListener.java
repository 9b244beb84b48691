package aldezo.AllAppsOrganizerPlusB;

import android.content.DialogInterface;

/**
 * Closes the main activity when a dialog button is clicked.
 */
final class FinishOnDialogClickListener implements DialogInterface.OnClickListener{
	
	private MainActivity activity;
	
	FinishOnDialogClickListener(MainActivity activity){
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Ignores which button was pressed; any button finishes the activity.
		activity.finish();
	}	
	
}
