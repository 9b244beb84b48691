/*
 * Records the long-pressed cell in OrganizerService.selectedView and returns false, so the context
 * menu still opens and can read that app.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.view.View;
import android.widget.AdapterView;

final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private CategoryAdapter adapter;

	ItemLongClickListener(CategoryAdapter owner) {
		adapter = owner;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		OrganizerService.selectedView = view;

		return false;
	}
}
