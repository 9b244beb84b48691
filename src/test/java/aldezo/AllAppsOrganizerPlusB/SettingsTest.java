/*
 * Checks the settings screen under Robolectric. It registers one home-screen activity with the
 * shadow package manager and opens the add-to-home-screen subscreen so the launcher list gets
 * filled. It then clicks the free-version link and checks the intent that was started.
 */
package aldezo.AllAppsOrganizerPlusB;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.ListPreference;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void addToHomeScreenFillsTheLauncherListAndLinksOpenTheMarket() {
		AppHost.installApp("org.example.home", "org.example.home.Home", "Example Home");
		ComponentName home = new ComponentName("org.example.home", "org.example.home.Home");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_HOME);
		// The MAIN action plus the HOME category marks the installed activity as a home screen in
		// the shadow package manager's queries.
		shadowOf(AppHost.context().getPackageManager()).addIntentFilterForActivity(home, filter);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

		PreferenceScreen screen = (PreferenceScreen) settings.findPreference("AddHomeScreenPreferences");
		// The launcher list is read only after this click, which is when the test expects it to be
		// filled.
		screen.performClick(settings.getPreferenceScreen());
		ListPreference launchers = (ListPreference) settings.findPreference("LauncherSelect");
		// The entry values start with an empty string, followed by the one installed package; the
		// label at index 1 is the name passed to installApp.
		assertArrayEquals(new CharSequence[] { "", "org.example.home" }, launchers.getEntryValues());
		assertEquals("Example Home", launchers.getEntries()[1].toString());

		settings.findPreference("freelink").performClick(settings.getPreferenceScreen());
		// The link should start an intent whose data is a details URI naming the free package.
		assertEquals("market://details?id=aldezo.AllAppsOrganizerFreeB", AppHost.nextStarted().getDataString());
	}
}
