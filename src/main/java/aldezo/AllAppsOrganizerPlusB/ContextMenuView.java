/*
 * A plain View that SettingsActivity passes to openContextMenu as the anchor; onCreateContextMenu
 * adds nothing beyond what View itself does.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.ContextMenu;
import android.view.View;

final class ContextMenuView extends View {
	private SettingsActivity settings;
	private PackageManager packageManager;

	public ContextMenuView(final SettingsActivity settings,
			final Context context) {
		super(context);
		this.settings = settings;
		packageManager = context.getPackageManager();
	}

	@Override
	protected final void onCreateContextMenu(final ContextMenu menu) {
		super.onCreateContextMenu(menu);
	}
}
