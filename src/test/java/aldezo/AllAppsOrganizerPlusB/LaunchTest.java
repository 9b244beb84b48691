/*
 * Launches the app from three starting states and checks what it shows and saves: a first run with
 * no saved data, a later run reading AppsMap.txt, and a first run importing the free edition's
 * map. Two more tests select an app before labels load and check that the highlight follows the
 * app, not its cell, once loading re-sorts the row.
 */
package aldezo.AllAppsOrganizerPlusB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 1: opening the app. Run alone, it prints what a user sees. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Before
	public void setUp() throws Exception {
		AppHost.freshProcess();
		AppHost.installDefaultApps();
	}

	@Test
	public void firstRunBuildsDefaultCategoriesFromInstalledApps() throws Exception {
		MainActivity activity = AppHost.launch();
		String screen = AppHost.screen();
		System.out.println("Title: " + activity.getTitle());
		System.out.print(screen);

		assertEquals("App Categories", activity.getTitle().toString());
		assertEquals("Game: Bird Game\nTool:\nMultimedia:\nPhone: Camera\n-Other-: App Categories Notes\n", screen);
		// Only a first run opens the help screen and asks the launcher for a shortcut;
		// laterRunReadsTheSavedMap expects neither.
		assertEquals(DismissActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
		// matches needs the whole file to fit: it must start at the Game entry, list the game's
		// activity under Game and the camera under Phone.
		assertTrue(AppHost.appsMap().matches(";Game,[^;]*com.rovio.ka3d.App,.*;Phone,[^;]*com.android.camera.Camera,.*"));
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", broadcasts.get(0).getAction());
		assertEquals("App Categories", broadcasts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
	}

	@Test
	public void laterRunReadsTheSavedMap() throws Exception {
		// Writing lastversion.txt together with the map gives the later-run path, so the test
		// expects no help screen and no broadcast.
		AppCategoryManager.writeFile("lastversion.txt", "1", AppHost.context());
		AppCategoryManager.writeFile("AppsMap.txt", "1;Mine,org.example.notes.NotesActivity'n,com.rovio.ka3d.App'n;-Other-", AppHost.context());
		AppHost.launch();

		// Notes is saved before the game but the row shows Bird Game first, as loaded labels
		// decide the order; the unlisted camera joins -Other-.
		assertEquals("Mine: Bird Game Notes\n-Other-: App Categories Camera\n", AppHost.screen());
		assertNull(AppHost.nextStarted());
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
	}

	@Test
	public void firstRunImportsTheFreeEditionsMap() throws Exception {
		AppHost.installApp("aldezo.AllAppsOrganizerFreeB", "aldezo.AllAppsOrganizerFreeB.Main", "Free");
		Context free = AppHost.context().createPackageContext("aldezo.AllAppsOrganizerFreeB", 0);
		free.getSharedPreferences("aldezo.AllAppsOrganizerFreeB.pkg_preferences", 0).edit()
				.putString("AppsMap", "1;Fun,com.rovio.ka3d.App'h;-Other-").commit();
		AppHost.launch();

		assertTrue(MainActivity.freeVersion);
		assertTrue(AppHost.app(AppHost.GAME).hidden);
		// Fun shows empty because its only app is hidden and hideHiddenApps is true after
		// freshProcess, while the saved map stays exactly the imported text.
		assertEquals("Fun:\n-Other-: App Categories Camera Free Notes\n", AppHost.screen());
		assertEquals("1;Fun,com.rovio.ka3d.App'h;-Other-", AppHost.appsMap());
	}

	private static final String ZEBRA = "com.example.zebra.ZebraActivity";

	/** Opens the app and selects one app before the labels load; loading then sorts by label. */
	private static void selectWhileLabelsLoad(String activityName) {
		AppHost.installApp("com.example.zebra", ZEBRA, "Zebra"); // before Notes by name, after it by label
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
		AppHost.runStartedService(); // before the first layout starts the loader, so no idle runs its sort early
		main.start().postCreate(null).resume().visible();
		// Item 14 turns select mode on while apps still lack labels, so the chosen cell is in its
		// by-name place.
		AppHost.choose(AppHost.longPress(activityName), 14);
		AppHost.settle();
	}

	private static boolean highlighted(String activityName) {
		return MainActivity.rootView.findViewWithTag(AppHost.app(activityName)).getBackground() instanceof GradientDrawable;
	}

	@Test
	public void selectionMadeWhileLabelsLoadStaysWithItsAppThatMovesDown() throws Exception {
		selectWhileLabelsLoad(ZEBRA);
		assertTrue(highlighted(ZEBRA));
		assertFalse(highlighted(AppHost.UNKNOWN));
		// The long-pressed app is Notes, yet the move takes the selected Zebra into Tool.
		AppHost.choose(AppHost.longPress(AppHost.UNKNOWN), 101 + 1); // Tool
		AppHost.settle();
		assertTrue(AppHost.screen().contains("\nTool: Zebra\n"));
	}

	@Test
	public void cellLeftByTheSelectedAppThatMovesUpLosesTheHighlight() {
		selectWhileLabelsLoad(AppHost.UNKNOWN);
		// Notes moves up as labels load, and Zebra now fills the cell Notes left without taking
		// its highlight.
		assertTrue(highlighted(AppHost.UNKNOWN));
		assertFalse(highlighted(ZEBRA));
	}
}
