/*
 * Passes a status code to the AppCategoryManager given at construction: 0 calls showUpdateDialog,
 * and any other value does nothing.
 */
package aldezo.AllAppsOrganizerPlusB;

//友盟平台的更新检测回调
final class OrganizerCallback implements com.mobclick.android.a {
	
	private AppCategoryManager organizer;
	
	OrganizerCallback(AppCategoryManager organizer){
		this.organizer = organizer;
	}

	@Override
	public final void a(int status) {
		if(status==0){
			organizer.showUpdateDialog();
		}
	}
}
