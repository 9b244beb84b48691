package aldezo.AllAppsOrganizerPlusB;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Reloads apps on package changes only while the manager exists and MainActivity is not
 * loading; otherwise it only sets the started flag. Any exception is swallowed.
 */
public class PackageChangeReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive (Context context, Intent intent)
	{
		try
		{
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
					// Selection is cleared first because the reload rebuilds the app lists that
					// the selection refers to.
					AppCategoryManager.instance.loadApps(true);
					AppCategoryManager.instance.listAdapter.notifyDataSetChanged();
					AppCategoryManager.instance.categoryAdapter.notifyDataSetChanged();
					if (MainActivity.current != null && MainActivity.current.resumed)
					{
						Toast.makeText(context, R.string.AllAppMenuUpdated, Toast.LENGTH_SHORT).show();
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
