/*
 * Click listener that finishes the MainActivity given to its constructor, whichever view was
 * clicked.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.view.View;

/**
 * Closes the main activity when clicked.
 */
final class FinishOnClickListener implements View.OnClickListener {

	private MainActivity activity;

	FinishOnClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
