/*
 * Tests the lower-level rules directly: the AppsMap text read by init and written back by
 * saveCategories, AppComparator's order, IconUtils.normalizeIcon's scaling, and landscape setup.
 * In the map a leading 1 is followed by categories separated by ';', each a name then its apps'
 * activity names with 'n for shown or 'h for hidden.
 */
package aldezo.AllAppsOrganizerPlusB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the jobs rest on: the saved map, the app order, icon sizes, per-orientation setup. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	@Before
	public void setUp() throws Exception {
		AppHost.freshProcess();
		AppHost.installDefaultApps();
	}

	@Test
	public void savedMapRoundTripKeepsCategoriesOrderAndHiddenFlags() throws Exception {
		String map = "1;B,com.android.camera.Camera'n,org.example.notes.NotesActivity'h;A;-Other-,com.rovio.ka3d.App'n";
		AppCategoryManager.writeFile("AppsMap.txt", map, AppHost.context());
		// init reads the map just written; Notes gets sortIndex 2 as the second app listed under
		// B.
		new AppCategoryManager().init(AppHost.context(), true);
		List<String> names = new ArrayList<String>();
		for (Category c : AppCategoryManager.instance.categories) {
			names.add(c.name);
		}
		assertEquals(Arrays.asList("B", "A", "-Other-"), names);
		assertTrue(AppHost.app(AppHost.UNKNOWN).hidden);
		assertEquals(2, AppHost.app(AppHost.UNKNOWN).sortIndex);

		// Saving adds this app's own MainActivity to -Other- ahead of the game, and writes the
		// same text to the file and to the AppsMap preference.
		AppCategoryManager.instance.saveCategories();
		String saved = "1;B,com.android.camera.Camera'n,org.example.notes.NotesActivity'h;A;"
				+ "-Other-,aldezo.AllAppsOrganizerPlusB.MainActivity'n,com.rovio.ka3d.App'n";
		assertEquals(saved, AppHost.appsMap());
		assertEquals(saved, AppHost.context().getSharedPreferences("aldezo.AllAppsOrganizerPlusB.pkg_preferences", 0)
				.getString("AppsMap", null));
	}

	private static AppInfo app(String label, int sortIndex, String name, String packageName, boolean hidden) {
		AppInfo app = new AppInfo();
		app.label = label;
		app.sortIndex = sortIndex;
		app.name = name;
		app.packageName = packageName;
		app.hidden = hidden;
		return app;
	}

	private static List<AppInfo> sorted(AppInfo... apps) {
		List<AppInfo> list = new ArrayList<AppInfo>(Arrays.asList(apps));
		Collections.sort(list, new AppComparator());
		return list;
	}

	@Test
	public void appOrderPutsHiddenLastOnlyWhileHidingThenLabelThenIndexNameAndPackage() {
		AppInfo hiddenA = app("A", 1, "n", "p", true);
		AppInfo visibleB = app("B", 2, "n", "p", false);
		// While hideHiddenApps is true a hidden app sorts after a visible one whatever its label;
		// setting it false here lasts until the next freshProcess.
		assertEquals(Arrays.asList(visibleB, hiddenA), sorted(hiddenA, visibleB));
		AppCategoryManager.hideHiddenApps = false;
		assertEquals(Arrays.asList(hiddenA, visibleB), sorted(visibleB, hiddenA));

		AppInfo second = app(null, 2, "a", "p", false);
		AppInfo first = app(null, 1, "z", "p", false);
		AppInfo nameB = app(null, 3, "b", "p", false);
		AppInfo nameAPackageQ = app(null, 3, "a", "q", false);
		AppInfo nameAPackageP = app(null, 3, "a", "p", false);
		// Without labels: sortIndex 1, then 2, then the three with index 3 by name, a before b,
		// and the two named a by package, p before q.
		assertEquals(Arrays.asList(first, second, nameAPackageP, nameAPackageQ, nameB),
				sorted(nameB, nameAPackageQ, second, nameAPackageP, first));

		// while labels load, some apps have one and some not: the order must stay consistent
		AppInfo labelB = app("b", 1, "n", "p", false);
		AppInfo notLoaded = app(null, 2, "n", "p", false);
		AppInfo labelA = app("a", 3, "n", "p", false);
		// labelA has index 3, above notLoaded's 2, yet both labelled apps come first; comparing
		// mixed pairs by index would give a before b before notLoaded before a, a cycle that can
		// break a sort.
		assertEquals(Arrays.asList(labelA, labelB, notLoaded), sorted(labelB, notLoaded, labelA));
	}

	/** An icon that records where it was drawn. */
	private static final class Probe extends ColorDrawable {
		private final int width;
		private final int height;
		Rect drawnAt;

		Probe(int width, int height) {
			super(0xFFFF0000);
			this.width = width;
			this.height = height;
		}

		@Override
		public int getIntrinsicWidth() {
			return width;
		}

		@Override
		public int getIntrinsicHeight() {
			return height;
		}

		@Override
		public void draw(Canvas canvas) {
			// Copies the bounds at draw time, since normalizeIcon leaves them empty afterwards.
			drawnAt = new Rect(getBounds());
		}
	}

	@Test
	public void iconsAreScaledDownKeepingTheirShapeOrCentredWhenSmall() {
		// For a size of 48, the 96 by 48 icon draws at (0,12,48,36), the 24 by 24 one is centred
		// unscaled at (12,12,36,36), and a 48 by 48 one is returned as is.
		int size = (int) AppHost.context().getResources().getDimension(android.R.dimen.app_icon_size);
		Probe wide = new Probe(2 * size, size);
		Drawable icon = IconUtils.normalizeIcon(wide, AppHost.context());
		assertEquals(new Rect(0, size / 4, size, size / 4 + size / 2), wide.drawnAt);
		assertEquals(new Rect(), wide.getBounds());
		assertEquals(size, icon.getIntrinsicWidth());
		assertEquals(size, icon.getIntrinsicHeight());

		Probe small = new Probe(size / 2, size / 2);
		icon = IconUtils.normalizeIcon(small, AppHost.context());
		assertEquals(new Rect(size / 4, size / 4, size / 4 + size / 2, size / 4 + size / 2), small.drawnAt);
		assertEquals(size, icon.getIntrinsicHeight());

		Probe fits = new Probe(size, size);
		assertSame(fits, IconUtils.normalizeIcon(fits, AppHost.context()));
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeUsesItsOwnSettingsAndKeepsDefaultColumnsWhenUnparsable() {
		// Runs with the land qualifier; the unparsable LandscapeGridColumns value leaves the
		// landscape default of 6 columns.
		PreferenceManager.getDefaultSharedPreferences(AppHost.context()).edit()
				.putString("LandscapeGridColumns", "six").commit();
		MainActivity activity = AppHost.launch();

		assertEquals(6, CategoryAdapter.columns);
		// Landscape drops the title bar and swaps the home buttons: l hidden, l2 shown and closing
		// the screen.
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(View.GONE, activity.findViewById(R.id.l).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.l2).getVisibility());
		activity.findViewById(R.id.l2).performClick();
		assertTrue(activity.isFinishing());
	}
}
