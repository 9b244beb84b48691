/*
 * When its broadcast arrives, it sets up the category manager and inflates MainActivity's root
 * view with the category list adapter if none exists. It then starts OrganizerService. Nothing
 * happens if a manager instance already exists.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.ListView;

public class StartupReceiver extends BroadcastReceiver {
	static Boolean started = false;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		started = false;
		if (AppCategoryManager.instance == null) {
			AppCategoryManager.getInstance();
			AppCategoryManager.instance.init(context, true);
			if (MainActivity.rootView == null) {
				MainActivity.rootView = LayoutInflater.from(context).inflate(
						R.layout.f, null);

				((ListView) MainActivity.rootView.findViewById(R.id.j))
						.setAdapter(AppCategoryManager.instance.listAdapter);

			}
			context.startService(new Intent(context, OrganizerService.class));

			// started is reset above, so apps load here only if it became true during the calls
			// since.
			if (started) {
				AppCategoryManager.instance.loadApps(true);
			}
		}
	}
}
