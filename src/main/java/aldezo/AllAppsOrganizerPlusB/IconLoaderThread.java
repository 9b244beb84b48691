/*
 * Background worker that takes the whole iconLoadQueue and loads each app's icon and label from
 * its ResolveInfo. It reports to MainActivity.uiHandler with arg1 as a phase code: 0 at the start,
 * 1 with the finished AppInfo in obj for each app, and 2 at the end.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.pm.PackageManager;
import android.os.Message;

import java.util.ArrayList;

final class IconLoaderThread extends Thread {
	private AppCategoryManager owner;

	IconLoaderThread(final AppCategoryManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		final ArrayList<AppInfo> appList = AppCategoryManager.instance.iconLoadQueue;

		if (appList == null) {
			return;
		}
		// Clearing the shared field hands this batch to the thread, so AppAdapter starts a new
		// list for any later batch.
		AppCategoryManager.instance.iconLoadQueue = null;
		int c = appList.size();
		final PackageManager pm = MainActivity.current.getPackageManager();
		final MainActivity activity = MainActivity.current;

		Message msg;
		try {
			Thread.sleep(100);
		} catch (final InterruptedException e) {
		}

		msg = new Message();
		msg.arg1 = 0;

		MainActivity.uiHandler.sendMessage(msg);

		for (int i = 0; i < c; i++) {
			final AppInfo ai = appList.get(i);
			if (ai == null) {
				continue;
			}
			if (ai.resolveInfo == null) {
				continue;
			}

			try {
				Thread.sleep(10);
			} catch (final InterruptedException e) {
			}
			ai.icon = IconUtils.normalizeIcon(
					ai.resolveInfo.activityInfo.loadIcon(pm), activity);

			ai.label = ai.resolveInfo.activityInfo.loadLabel(pm);
			if (ai.label == null) {
				ai.label = ai.name;
			}
			// loaded is set before posting so AppAdapter does not count this item or queue it
			// again.
			ai.loaded = true;
			// An app whose resolveInfo is null is skipped by the check above if it is queued
			// again.
			ai.resolveInfo = null;

			msg = new Message();
			msg.arg1 = 1;
			msg.obj = ai;
			MainActivity.uiHandler.sendMessage(msg);
		}

		msg = new Message();
		msg.arg1 = 2;
		MainActivity.uiHandler.sendMessage(msg);
	}
}
