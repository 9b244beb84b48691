/*
 * A click finishes the owning DismissActivity and nothing else.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.view.View;

final class DismissClickListener implements View.OnClickListener
{
	private DismissActivity owner;

	DismissClickListener (DismissActivity act)
	{
		owner = act;
	}

	@Override
	public final void onClick (View v)
	{
		owner.finish();
	}
}
