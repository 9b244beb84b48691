/*
 * Runs the app's background paths under Robolectric and checks their visible results: the
 * service's notification following a preference, a boot broadcast building the lists and asking
 * for the service, package broadcasts reloading and saving the map, and the update dialog on the
 * third check. Each test starts from AppHost's cleared statics and three installed apps, then
 * reads the screen, the saved map or the shadows' queues of started intents.
 */
package aldezo.AllAppsOrganizerPlusB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 8, 9 and 10: the service, the receivers and the update check. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
	@Before
	public void setUp() throws Exception {
		AppHost.freshProcess();
		AppHost.installDefaultApps();
	}

	@After
	public void tearDown() {
		// System properties outlive a single test in the same JVM, so the version set by the
		// update tests is removed here to keep it out of later tests.
		System.clearProperty("mobclick.latestVersionCode");
	}

	@Test
	public void serviceShowsANotificationThatOpensTheAppWhileTheSettingIsOn() {
		PreferenceManager.getDefaultSharedPreferences(AppHost.context()).edit().putBoolean("NotificationBeta", true).commit();
		AppHost.launch();

		NotificationManager nm = (NotificationManager) AppHost.context().getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(nm).getNotification(786156);
		assertEquals(MainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

		PreferenceManager.getDefaultSharedPreferences(AppHost.context()).edit().putBoolean("NotificationBeta", false).commit();
		// A second launch finds OrganizerService.instance set, so AppHost hands the new start to
		// the running service, which must leave the foreground now that the setting is off.
		AppHost.launch();
		assertTrue(shadowOf(OrganizerService.instance).isForegroundStopped());
	}

	@Test
	public void bootPreparesTheDataAndStartsTheService() {
		// No activity is created here; the boot receiver alone must build the root view and load
		// labels, and the service start is only queued, as the shadow's started-service list
		// shows.
		AppHost.context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		AppHost.settle();

		assertNotNull(MainActivity.rootView);
		assertEquals("Bird Game", AppHost.app(AppHost.GAME).label.toString());
		assertEquals(OrganizerService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void packageChangeEndsSelectModeAndReloadsTheLists() {
		AppHost.launch();
		AppHost.choose(AppHost.longPress(AppHost.CAMERA), 14);
		AppHost.installApp("org.example.maps", "org.example.maps.Maps", "Maps");
		// The receiver is called directly while select mode is on from item 14, so one broadcast
		// must both end select mode and reload; Maps then sorts by label between App Categories
		// and Notes.
		new PackageChangeReceiver().onReceive(AppHost.context(),
				new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:org.example.maps")));
		AppHost.settle();

		assertFalse(OrganizerService.selectMode);
		assertTrue(OrganizerService.selectedViews.isEmpty());
		assertTrue(AppHost.screen().endsWith("-Other-: App Categories Maps Notes\n"));
	}

	@Test
	public void externalAppsComingBackAreReloadedAndSaved() throws Exception {
		AppHost.launch();
		AppHost.installApp("org.example.maps", "org.example.maps.Maps", "Maps");
		AppHost.context().sendBroadcast(new Intent(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE));
		AppHost.settle();

		assertTrue(AppHost.screen().endsWith("-Other-: App Categories Maps Notes\n"));
		assertTrue(AppHost.appsMap().contains("org.example.maps.Maps'n"));
	}

	@Test
	public void thirdUpdateCheckOffersANewerVersion() {
		System.setProperty("mobclick.latestVersionCode", "2");
		AppHost.launch(); // first check, once labels and icons are loaded
		// Drops the first-run help screen from the started-activity queue so the market presses
		// below read their own intents.
		AppHost.nextStarted();
		Robolectric.buildActivity(MainActivity.class).setup();
		// After two checks, the launch and this creation, no dialog has been shown yet.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Robolectric.buildActivity(MainActivity.class).setup();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("New version found", shadowOf(dialog).getMessage().toString());
		AppHost.pressMarketButtonsThenClose(dialog);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void noUpdateDialogWithoutANewerVersion() {
		System.setProperty("mobclick.latestVersionCode", "1");
		AppHost.launch();
		Robolectric.buildActivity(MainActivity.class).setup();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
