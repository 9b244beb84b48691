/*
 * Reacts to broadcasts about external apps. When the manager exists and MainActivity is not
 * loading, it leaves selection mode, reloads apps with labels, refreshes both adapters and shows a
 * toast if MainActivity is resumed. While MainActivity is loading it only sets
 * StartupReceiver.started. Any exception is swallowed.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class ExternalAppsReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive (Context context, Intent intent)
	{
		try
		{
			// Nothing happens before the manager exists.
			if (AppCategoryManager.instance != null)
			{
				if (! MainActivity.loading)
				{
					// leave selection mode before the app list is rebuilt
					if (OrganizerService.selectMode)
					{
						OrganizerService.selectedViews.clear();
						OrganizerService.selectMode = false;
						Toast.makeText(context, R.string.ToastSelectModeOff, Toast.LENGTH_SHORT).show();
					}
					AppCategoryManager.instance.loadApps(true);
					AppCategoryManager.instance.listAdapter.notifyDataSetChanged();
					AppCategoryManager.instance.categoryAdapter.notifyDataSetChanged();
					if (MainActivity.current != null && MainActivity.current.resumed)
					{
						Toast.makeText(context, R.string.AllAppMenuUpdated, Toast.LENGTH_SHORT).show();
					}
					// Only for the available broadcast, the placement produced by the reload is
					// written back to storage.
					if (intent.getAction().equals(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE))
					{
						AppCategoryManager.instance.saveCategories();
					}
				}
				else
				{
					StartupReceiver.started = true;
				}
			}
		}
		catch (Exception e) {}
	}
}
