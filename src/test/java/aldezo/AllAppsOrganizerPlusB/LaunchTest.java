package aldezo.AllAppsOrganizerPlusB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
		assertEquals(DismissActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
		assertTrue(AppHost.appsMap().matches(";Game,[^;]*com.rovio.ka3d.App,.*;Phone,[^;]*com.android.camera.Camera,.*"));
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", broadcasts.get(0).getAction());
		assertEquals("App Categories", broadcasts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
	}

	@Test
	public void laterRunReadsTheSavedMap() throws Exception {
		AppCategoryManager.writeFile("lastversion.txt", "1", AppHost.context());
		AppCategoryManager.writeFile("AppsMap.txt", "1;Mine,org.example.notes.NotesActivity'n,com.rovio.ka3d.App'n;-Other-", AppHost.context());
		AppHost.launch();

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
		assertEquals("Fun:\n-Other-: App Categories Camera Free Notes\n", AppHost.screen());
		assertEquals("1;Fun,com.rovio.ka3d.App'h;-Other-", AppHost.appsMap());
	}
}
