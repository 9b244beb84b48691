/*
 * Opens the category manager, AppListActivity, through option item 1 of a freshly launched main
 * screen and drives its rows: the adapter lists every category except the final -Other-, and each
 * row's buttons rename, move up or delete, with the main screen and the saved map checked after
 * each change.
 */
package aldezo.AllAppsOrganizerPlusB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 5: the category manager opened from the main screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class CategoryManagerTest {
	private AppListActivity manager;

	@Before
	public void setUp() throws Exception {
		AppHost.freshProcess();
		AppHost.installDefaultApps();
		MainActivity activity = AppHost.launch();
		AppHost.nextStarted(); // the help screen of the first run
		activity.onMenuItemSelected(0, new RoboMenuItem(1));
		manager = AppHost.startedActivity(AppListActivity.class);
	}

	/**
	 * Builds a row view afresh with no recycled view and no parent, so the test reads exactly what
	 * the adapter puts in it.
	 */
	private View row(int position) {
		return manager.adapter.getView(position, null, null);
	}

	@Test
	public void listsEveryCategoryButTheLastAndCreatesNewOnes() {
		assertEquals(4, manager.adapter.getCount());
		assertEquals("Phone", ((TextView) row(3).findViewById(R.id.e)).getText().toString());

		manager.onMenuItemSelected(0, new RoboMenuItem(2));
		AppHost.enterName(AppHost.startedActivity(MtsOptionActivity.class), "Office");
		assertEquals(5, manager.adapter.getCount());
		assertEquals("Office", ((TextView) row(4).findViewById(R.id.e)).getText().toString());
	}

	@Test
	public void renameKeepsTheAppsOfTheCategory() throws Exception {
		row(0).findViewById(R.id.n).performClick();
		AppHost.enterName(AppHost.startedActivity(CategoryRenameActivity.class), "Games");

		// Reloads the lists before reading the screen and map, showing that the game stays with
		// the renamed category through a reload.
		AppCategoryManager.instance.loadApps(true);
		AppHost.settle();
		assertTrue(AppHost.screen().startsWith("Games: Bird Game\n"));
		assertTrue(AppHost.appsMap().startsWith("1;Games,com.rovio.ka3d.App'n;"));
	}

	@Test
	public void moveUpSwapsWithThePreviousCategory() throws Exception {
		// Row 3 is Phone; its move-up button swaps it with Multimedia, and the saved map lists the
		// empty Tool and then Phone with its app.
		row(3).findViewById(R.id.h).performClick();
		AppHost.settle();
		assertEquals("Game: Bird Game\nTool:\nPhone: Camera\nMultimedia:\n-Other-: App Categories Notes\n", AppHost.screen());
		assertTrue(AppHost.appsMap().startsWith("1;Game,com.rovio.ka3d.App'n;Tool;Phone,"));
	}

	@Test
	public void deleteAfterConfirmMovesItsAppsToTheLastCategory() throws Exception {
		row(0).findViewById(R.id.g).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete category Game?", shadowOf(dialog).getTitle().toString());
		AppHost.press(dialog, AlertDialog.BUTTON_POSITIVE);

		// Four listed categories minus Game leave three; the game falls into -Other-, sorted by
		// label between App Categories and Notes.
		assertEquals(3, manager.adapter.getCount());
		assertEquals("Tool:\nMultimedia:\nPhone: Camera\n-Other-: App Categories Bird Game Notes\n", AppHost.screen());
		assertTrue(AppHost.appsMap().startsWith("1;Tool;Multimedia;Phone,"));
	}
}
