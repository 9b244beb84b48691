package aldezo.AllAppsOrganizerPlusB;

/**
 * Saved place of one app, keyed by its activity class name: its category, its 1-based position
 * there and whether it is hidden.
 */
final class CategoryMapping {
	String categoryName;
	int sortIndex;
	Boolean hidden;

	CategoryMapping(final String categoryName, final int sortIndex) {
		this(categoryName, sortIndex, false);
	}

	CategoryMapping(final String categoryName, final int sortIndex, final Boolean hidden) {
		this.categoryName = categoryName;
		this.sortIndex = sortIndex;
		this.hidden = hidden;
	}
}
