/*
 * Drives the main screen of a freshly launched first run as a user would, through AppHost's
 * long-press context menus, the options menu and direct clicks, then checks the rows, the saved
 * map, started intents and broadcasts. setUp discards the first-run help screen so each test's
 * next started intent is its own. Context items: 10 launches, 14 toggles select mode, 15
 * uninstalls, 16 adds to a launcher, 18 shares, 19 hides, 20 unhides, 100 makes a category; option
 * items 1, 2, 3, 7, 8 and 9 open the manager, new category, settings, help, about and show all.
 */
package aldezo.AllAppsOrganizerPlusB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Jobs 2, 3, 4 and 7: what a user does on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private MainActivity activity;

	@Before
	public void setUp() throws Exception {
		AppHost.freshProcess();
		AppHost.installDefaultApps();
		activity = AppHost.launch();
		AppHost.nextStarted(); // the help screen of the first run
	}

	private static View cell(String activityName) {
		// Cells carry their AppInfo as tag, so an app's cell is found by the very object the
		// manager holds.
		return MainActivity.rootView.findViewWithTag(AppHost.app(activityName));
	}

	@Test
	public void tapOnAppShowsNotLicensedDialog() {
		View cell = cell(AppHost.GAME);
		GridView grid = (GridView) cell.getParent();
		// Bird Game is the only app in the Game row, so its position is 0.
		grid.performItemClick(cell, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Application Not Licensed", shadowOf(dialog).getTitle().toString());

		// The positive button opens this app's market page, the neutral one the free edition's,
		// and the negative one closes the dialog and finishes the main screen.
		AppHost.pressMarketButtonsThenClose(dialog);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void contextMenuLaunchesUninstallsAndSharesTheApp() {
		AppHost.choose(AppHost.longPress(AppHost.CAMERA), 10);
		assertEquals(AppHost.CAMERA, AppHost.nextStarted().getComponent().getClassName());
		assertTrue(activity.isFinishing());

		AppHost.choose(AppHost.longPress(AppHost.CAMERA), 15);
		Intent uninstall = AppHost.nextStarted();
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:com.android.camera", uninstall.getDataString());

		AppHost.choose(AppHost.longPress(AppHost.CAMERA), 18);
		// Share starts a chooser; the intent inside it carries the label, a newline and a download
		// line with the package's market page.
		Intent share = AppHost.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Camera\nDownload: https://market.android.com/details?id=com.android.camera",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void contextMenuAddsToTheChosenLauncherWhenTheSettingIsOn() {
		ContextMenuBuilder menu = AppHost.longPress(AppHost.GAME);
		// Item 16 is absent until AddToHomeScreen is on; once it is, item 10 is gone from the menu
		// instead.
		assertEquals(null, menu.findItem(16));
		PreferenceManager.getDefaultSharedPreferences(activity).edit()
				.putBoolean("AddToHomeScreen", true).putString("LauncherSelect", "org.example.home").commit();

		menu = AppHost.longPress(AppHost.GAME);
		assertEquals(null, menu.findItem(10));
		AppHost.choose(menu, 16);
		// Index 1, since broadcast 0 is the first run's shortcut for this app.
		Intent shortcut = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(1);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals("org.example.home", shortcut.getPackage());
		assertEquals("Bird Game", shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertEquals(AppHost.GAME, ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT))
				.getComponent().getClassName());
	}

	@Test
	public void selectModeMovesTheSelectedAppNotTheLongPressedOne() throws Exception {
		AppHost.choose(AppHost.longPress(AppHost.CAMERA), 14);
		assertTrue(OrganizerService.selectMode);
		assertTrue(cell(AppHost.CAMERA).getBackground() instanceof GradientDrawable);

		ContextMenuBuilder menu = AppHost.longPress(AppHost.UNKNOWN);
		assertEquals("Select mode off", menu.findItem(14).getTitle().toString());
		// Choosing Tool from the menu of Notes still moves Camera, the selected app, and that
		// choice ends select mode and clears the highlight.
		AppHost.choose(menu, 101 + 1); // Tool
		AppHost.settle();

		assertFalse(OrganizerService.selectMode);
		assertFalse(cell(AppHost.CAMERA).getBackground() instanceof GradientDrawable);
		assertEquals("Game: Bird Game\nTool: Camera\nMultimedia:\nPhone:\n-Other-: App Categories Notes\n", AppHost.screen());
		assertTrue(AppHost.appsMap().contains(";Tool,com.android.camera.Camera'n;"));
	}

	@Test
	public void hideAndUnhideFromTheContextMenuAndShowAllFromTheMenu() throws Exception {
		AppHost.choose(AppHost.longPress(AppHost.GAME), 19);
		AppHost.settle();
		// Hidden apps leave the row while hiding is on, and the map marks the game 'h until Unhide
		// sets 'n again.
		assertTrue(AppHost.screen().startsWith("Game:\n"));
		assertTrue(AppHost.appsMap().contains(";Game,com.rovio.ka3d.App'h;"));

		// Show all puts hidden apps back on screen, and a hidden app's menu then offers item 20 as
		// Unhide.
		activity.onMenuItemSelected(0, new RoboMenuItem(9));
		AppHost.settle();
		assertTrue(AppHost.screen().startsWith("Game: Bird Game\n"));
		assertEquals("Unhide", AppHost.longPress(AppHost.GAME).findItem(20).getTitle().toString());
		// Each long press builds its own menu, so a fresh one is taken before choosing.
		AppHost.choose(AppHost.longPress(AppHost.GAME), 20);
		assertTrue(AppHost.appsMap().contains(";Game,com.rovio.ka3d.App'n;"));
	}

	@Test
	public void newCategoryFromTheContextMenuTakesTheApp() throws Exception {
		AppHost.choose(AppHost.longPress(AppHost.UNKNOWN), 100);
		AppHost.enterName(AppHost.startedActivity(MtsOptionActivity.class), "Office");

		// The new category goes just before -Other-, which keeps only this app's own entry once
		// Notes leaves.
		assertTrue(AppHost.screen().endsWith("Phone: Camera\nOffice: Notes\n-Other-: App Categories\n"));
		assertTrue(AppHost.appsMap().endsWith(";Office,org.example.notes.NotesActivity'n;-Other-,aldezo.AllAppsOrganizerPlusB.MainActivity'n"));
	}

	@Test
	public void optionsMenuCreatesACategoryAndOpensTheOtherScreens() throws Exception {
		activity.onMenuItemSelected(0, new RoboMenuItem(2));
		// The semicolon, which separates categories in the saved map, comes out as an underscore
		// in the name shown and saved.
		AppHost.enterName(AppHost.startedActivity(MtsOptionActivity.class), "Work;Mail");
		assertTrue(AppHost.screen().endsWith("Phone: Camera\nWork_Mail:\n-Other-: App Categories Notes\n"));
		assertTrue(AppHost.appsMap().contains(";Work_Mail;-Other-,"));

		activity.onMenuItemSelected(0, new RoboMenuItem(1));
		AppHost.startedActivity(AppListActivity.class);
		activity.onMenuItemSelected(0, new RoboMenuItem(7));
		DismissActivity help = AppHost.startedActivity(DismissActivity.class);
		help.findViewById(R.id.hb).performClick();
		assertTrue(help.isFinishing());
		activity.onMenuItemSelected(0, new RoboMenuItem(8));
		AppHost.startedActivity(AboutActivity.class).findViewById(R.id.sh).performClick();
		assertEquals(SettingsActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
	}

	@Test
	public void returnFromSettingsAppliesOrientationColumnsAndHomeButton() {
		activity.onMenuItemSelected(0, new RoboMenuItem(3));
		Intent settings = AppHost.nextStarted();
		assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("MainOrientation", "Landscape")
				.putString("PortraitGridColumns", "3").putBoolean("PortraitHideHomeButton", true).commit();
		// Returning with RESULT_CANCELED still re-reads the preferences: orientation, grid columns
		// and the home button all follow.
		shadowOf(activity).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
		AppHost.settle();

		assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertEquals(3, CategoryAdapter.columns);
		assertEquals(3, ((GridView) cell(AppHost.GAME).getParent()).getNumColumns());
		assertEquals(View.GONE, activity.findViewById(R.id.l).getVisibility());
	}

	@Test
	public void homeButtonClosesTheMainScreen() {
		assertEquals(View.VISIBLE, activity.findViewById(R.id.l).getVisibility());
		// In portrait the home button l is shown and l2 hidden; RulesTest checks the reverse in
		// landscape.
		assertEquals(View.GONE, activity.findViewById(R.id.l2).getVisibility());
		activity.findViewById(R.id.l).performClick();
		assertTrue(activity.isFinishing());
	}
}
