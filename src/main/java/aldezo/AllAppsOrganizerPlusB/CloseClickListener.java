/*
 * A click finishes the owning MainActivity, and with it that screen.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.view.View;

final class CloseClickListener implements View.OnClickListener
{
	private MainActivity owner;

	CloseClickListener (MainActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick (View v)
	{
		owner.finish();
	}
}
