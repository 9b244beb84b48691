/*
 * Service that holds shared organizer state and an optional ongoing notification. onCreate resets
 * the static selection list. If no AppCategoryManager exists yet, it also builds and loads one,
 * inflates MainActivity's root view with the manager's adapter when that view is missing, and
 * syncs the notification. toggleSelection and setHighlight work on the static selection fields, so
 * onCreate must run first.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

public class OrganizerService extends Service {

	static OrganizerService instance;
	static View selectedView;
	static ArrayList<View> selectedViews;
	static boolean selectMode=false;
	private Boolean notificationEnabled = false;

	/**
	 * Adding 0.5 before the int cast rounds to the nearest pixel; 5dp at density 1.5 gives 7.5 +
	 * 0.5 = 8.
	 */
	public static int dpToPx(Context ctx, float dp) {
		return (int) (dp * (ctx.getResources().getDisplayMetrics().density) + 0.5f);
	}

	private void updateNotification() {
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		final Boolean newNotificationEnabled = prefs.getBoolean(
				"NotificationBeta", false);
		// Acts only when the NotificationBeta preference differs from the last value applied, so a
		// first call with the preference false does nothing.
		if (newNotificationEnabled != notificationEnabled) {
			if (newNotificationEnabled) {
				NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				Notification notification = new Notification(R.drawable.icon,
						getString(R.string.app_name),
						System.currentTimeMillis());
				notification.flags = Notification.FLAG_NO_CLEAR;
				Intent notificationIntent = new Intent(OrganizerService.this,
						MainActivity.class);
				notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				PendingIntent contentIntent = PendingIntent.getActivity(
						OrganizerService.this, 786156, notificationIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				notification.setLatestEventInfo(OrganizerService.this,
						getString(R.string.app_name), "click to open",
						contentIntent);
				mNotificationManager.notify(786156, notification);
				// The same number serves as the PendingIntent request code and the notification id
				// for notify and startForeground.
				startForeground(786156, notification);
			} else
				stopForeground(true);
		}
		notificationEnabled = newNotificationEnabled;
	}

	/**
	 * A view not yet in selectedViews is added and highlighted; a view already in it is removed
	 * and cleared.
	 */
	static void toggleSelection(View view) {
		if (!selectedViews.contains(view)) {
			selectedViews.add(view);
			setHighlight(view, true);

 }
		else {
			selectedViews.remove(view);
			setHighlight(view, false);

		}
	}

	static void setHighlight(View view, boolean highlight) {
		if (highlight) {
			view.setBackgroundResource(R.drawable.focused_application_background);
		}else view.setBackgroundColor(Color.TRANSPARENT);
		
		Context ctx = view.getContext();
		// Padding is set again after the background change because a new background can replace
		// the view's padding; the result is 2dp on the sides and bottom and 5dp on top.
		int sidePadding = dpToPx(ctx, 2);
		view.setPadding(sidePadding, dpToPx(ctx, 5), sidePadding, sidePadding);
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		selectedViews = new ArrayList();
		selectMode=false;
		// If the manager already exists, onCreate only resets the selection state.
		if (AppCategoryManager.instance == null) {

			AppCategoryManager.getInstance();
			AppCategoryManager.instance.init(this, true);
			AppCategoryManager.instance.loadLabelsAndIcons();
			if(MainActivity.rootView==null) {
				MainActivity.rootView =LayoutInflater.from(this).inflate(R.layout.f, null);
				ListView listView = (ListView) MainActivity.rootView
						.findViewById(R.id.j);
				listView.setAdapter(AppCategoryManager.instance.listAdapter);
			}
			updateNotification();

		}
		
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// The preference is checked again on each start, but only while MainActivity.current is
		// non-null.
		if (MainActivity.current != null) {
			updateNotification();
		}
		System.gc();
		instance = this;

	}

}
