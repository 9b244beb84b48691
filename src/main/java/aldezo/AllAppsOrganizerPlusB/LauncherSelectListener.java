/*
 * Each click fills the LauncherSelect list preference with the home-screen apps found on the
 * device. Entries are app labels and values are package names, so the saved setting is a package
 * name.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.ListPreference;
import android.preference.Preference;

import java.util.List;

final class LauncherSelectListener implements Preference.OnPreferenceClickListener {
    private SettingsActivity settings;

    LauncherSelectListener(final SettingsActivity settings) {
        this.settings = settings;
    }

    @Override
    public final boolean onPreferenceClick(final Preference preference) {
        final Intent intent = new Intent(
                Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_HOME);
        final PackageManager pm = settings.getPackageManager();
        final List<ResolveInfo> launchers = pm.queryIntentActivities(intent, 0);
        final int n = launchers.size();
        // Both arrays are one longer than the launcher count because index 0 holds the
        // all-launchers entry; two launchers give three slots.
        final CharSequence[] entries = new CharSequence[n + 1];
        final CharSequence[] entryValues = new CharSequence[n + 1];

        entries[0] = "-Add To All Runing Launcher-";
        entryValues[0] = "";

        for (int i = 0; i < n; i++) {
            entries[i + 1] = launchers.get(i).loadLabel(pm);
            entryValues[i + 1] = launchers.get(i).activityInfo.packageName;
        }
        final ListPreference launcherList = (ListPreference) settings.findPreference("LauncherSelect");
        launcherList.setEntries(entries);
        launcherList.setEntryValues(entryValues);
        return true;
    }
}
