/*
 * Runs a full init with labels and icons off the UI thread, then sends empty message 0 to
 * MainActivity's handler.
 */
package aldezo.AllAppsOrganizerPlusB;

final class RefreshThread extends Thread
{
	private MainActivity owner;

	RefreshThread (MainActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		AppCategoryManager.instance.init(owner, true);
		owner.activityHandler.sendEmptyMessage(0);
	}
}
