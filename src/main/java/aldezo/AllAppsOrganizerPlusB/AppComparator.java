package aldezo.AllAppsOrganizerPlusB;

import java.util.Comparator;

/**
 * Orders apps with hidden ones last when hiding is on, then by label with apps whose label is not
 * loaded yet last, then by sortIndex, name and package.
 */
final class AppComparator implements Comparator<AppInfo> {
	@Override
	public final int compare(AppInfo lhs, AppInfo rhs) {
		int ret;
		if (AppCategoryManager.hideHiddenApps && lhs.hidden != rhs.hidden) {
			if (lhs.hidden) {
				// Only the sign matters; 100 and -100 put hidden apps after visible ones.
				return 100;
			} else if (rhs.hidden) {
				return -100;
			}
		}
		if (lhs.label != null && rhs.label != null) {
			ret = AppCategoryManager.collator.compare(lhs.label.toString(),
					rhs.label.toString());
		} else if (lhs.label != null || rhs.label != null) {
			ret = lhs.label == null ? 1 : -1;
		} else {
			// Without labels, sortIndex decides first.
			if (lhs.sortIndex != rhs.sortIndex) {
				ret = lhs.sortIndex - rhs.sortIndex;
			} else {
				ret = AppCategoryManager.collator.compare(lhs.name, rhs.name);
				if (ret == 0) {
					ret = AppCategoryManager.collator.compare(lhs.packageName,
							rhs.packageName);
				}
			}
		}
		return ret;
	}
}
