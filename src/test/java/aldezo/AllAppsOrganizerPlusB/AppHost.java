package aldezo.AllAppsOrganizerPlusB;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host's part that Android does by itself: installed launcher apps, starting the service the
 * app asked for, running the main looper and a fresh process for each test.
 */
final class AppHost {
	static final String GAME = "com.rovio.ka3d.App";
	static final String CAMERA = "com.android.camera.Camera";
	static final String UNKNOWN = "org.example.notes.NotesActivity";

	static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Clears the statics that a real process would start without. */
	static void freshProcess() throws Exception {
		AppCategoryManager.instance = null;
		AppCategoryManager.context = null;
		AppCategoryManager.hideHiddenApps = true;
		AppCategoryManager.visibleCount = 0;
		MainActivity.rootView = null;
		MainActivity.current = null;
		MainActivity.loading = false;
		MainActivity.freeVersion = false;
		MainActivity.licenseStatus = LicenseState.allow;
		MainActivity.licenseMode = LicenseState.none;
		OrganizerService.instance = null;
		OrganizerService.selectedView = null;
		OrganizerService.selectMode = false;
		CategoryAdapter.columns = 4;
		Field calls = AppCategoryManager.class.getDeclaredField("callCount");
		calls.setAccessible(true);
		calls.setInt(null, 0);
	}

	static void installApp(String packageName, String activityName, String label) {
		ShadowPackageManager pm = shadowOf(context().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		info.applicationInfo.dataDir = context().getDir(packageName, 0).getPath();
		pm.installPackage(info);
		ComponentName cn = new ComponentName(packageName, activityName);
		ActivityInfo ai = pm.addActivityIfNotPresent(cn);
		ai.nonLocalizedLabel = label;
		pm.addOrUpdateActivity(ai);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(cn, filter);
	}

	static void installDefaultApps() {
		installApp("com.rovio.ka3d", GAME, "Bird Game");
		installApp("com.android.camera", CAMERA, "Camera");
		installApp("org.example.notes", UNKNOWN, "Notes");
	}

	/** Starts the app as the launcher would and lets it settle, with the service it asked for. */
	static MainActivity launch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		runStartedService();
		settle();
		return activity;
	}

	static void runStartedService() {
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		if (started == null) {
			return;
		}
		if (OrganizerService.instance != null) { // already running: Android only hands it the start
			OrganizerService.instance.onStartCommand(started, 0, 2);
		} else {
			Robolectric.buildService(OrganizerService.class, started).create().startCommand(0, 1);
		}
	}

	/** Idles the main looper and waits for the background label and icon loader. */
	static void settle() {
		for (int round = 0; round < 2; round++) {
			shadowOf(getMainLooper()).idle();
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t instanceof IconLoaderThread) {
					try {
						t.join();
					} catch (InterruptedException e) {
						throw new AssertionError(e);
					}
				}
			}
		}
	}

	/** The category rows on screen: name, then the labels of its app cells. */
	static String screen() {
		StringBuilder out = new StringBuilder();
		collect(MainActivity.rootView, out);
		return out.toString();
	}

	private static void collect(View v, StringBuilder out) {
		if (v instanceof GridView) {
			TextView name = (TextView) ((View) v.getParent()).findViewById(R.id.d);
			out.append(name.getText()).append(':');
			GridView grid = (GridView) v;
			for (int i = 0; i < grid.getChildCount(); i++) {
				out.append(' ').append(((TextView) grid.getChildAt(i)).getText());
			}
			out.append('\n');
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	static AppInfo app(String activityName) {
		for (Category c : AppCategoryManager.instance.categories) {
			for (AppInfo a : c.apps) {
				if (a.name.equals(activityName)) {
					return a;
				}
			}
		}
		return null;
	}

	static Category category(String name) {
		return AppCategoryManager.instance.categoriesByName.get(name);
	}

	static String appsMap() throws Exception {
		return AppCategoryManager.readFile("AppsMap.txt", context());
	}

	/** Long-presses the app's cell as the user would and returns the context menu it opens. */
	static ContextMenuBuilder longPress(String activityName) {
		View cell = MainActivity.rootView.findViewWithTag(app(activityName));
		GridView grid = (GridView) cell.getParent();
		int position = grid.indexOfChild(cell);
		grid.getOnItemLongClickListener().onItemLongClick(grid, cell, position, position);
		ContextMenuBuilder menu = new ContextMenuBuilder(MainActivity.current);
		grid.createContextMenu(menu);
		return menu;
	}

	static void choose(ContextMenuBuilder menu, int id) {
		MainActivity.current.onContextItemSelected(menu.findItem(id));
	}

	/** The activity last started by the app, as Android would create it. */
	static <T extends Activity> T startedActivity(Class<T> type) {
		Intent intent = nextStarted();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Presses a dialog button and returns the activity that it started, if any. */
	static Intent press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		settle();
		return nextStarted();
	}

	/** Both dialogs offer this app's market page, then the free edition's, then a third button. */
	static void pressMarketButtonsThenClose(AlertDialog dialog) {
		assertEquals("market://details?id=aldezo.AllAppsOrganizerPlusB",
				press(dialog, AlertDialog.BUTTON_POSITIVE).getDataString());
		assertEquals("market://details?id=aldezo.AllAppsOrganizerFreeB",
				press(dialog, AlertDialog.BUTTON_NEUTRAL).getDataString());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Types a name on the name screen and presses its button. */
	static void enterName(Activity nameScreen, String name) {
		((EditText) nameScreen.findViewById(R.id.b)).setText(name);
		nameScreen.findViewById(R.id.a).performClick();
		settle();
	}
}
