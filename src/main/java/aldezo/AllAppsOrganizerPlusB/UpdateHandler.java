package aldezo.AllAppsOrganizerPlusB;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handler that ends the loading phase on the UI thread; every message, whatever its contents,
 * clears the loading flag and shows the main view.
 */
final class UpdateHandler extends Handler {
	private MainActivity activity;

	UpdateHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		MainActivity.loading = false;
		// Failures in dismissing the dialog or showing the toast are swallowed so the main view is
		// still shown.
		try {
			MainActivity.loadingDialog.dismiss();
			if (MainActivity.freeVersion) {
				Toast.makeText(activity, "Category Updated From Free Version",
						Toast.LENGTH_LONG).show();
			}
		} catch (final Exception e) {
		}
		MainActivity.current.showMainView();

	}
}
