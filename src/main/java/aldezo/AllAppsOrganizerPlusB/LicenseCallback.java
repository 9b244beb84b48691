/*
 * Receives the outcome of a license check and records it in MainActivity's static licenseStatus
 * and licenseMode. a() sets both to allow and b() sets both to donotAllow. Each first makes an
 * external call whose string argument depends on the previous licenseMode. c() sets only
 * licenseStatus to error, leaving licenseMode unchanged.
 */
package aldezo.AllAppsOrganizerPlusB;

final class LicenseCallback implements com.android.vending.licensing.j {
	private MainActivity activity;

	LicenseCallback(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		if (MainActivity.licenseMode == LicenseState.allow) {
			com.mobclick.android.b.a(activity, "aLda");
		} else {
			com.mobclick.android.b.a(activity, "a");
		}
		MainActivity.licenseStatus = LicenseState.allow;
		MainActivity.licenseMode = LicenseState.allow;
	}

	@Override
	public final void b() {
		if (MainActivity.licenseMode == LicenseState.allow) {
			com.mobclick.android.b.a(activity, "daLa");
		} else {
			com.mobclick.android.b.a(activity, "da");
		}
		MainActivity.licenseStatus = LicenseState.donotAllow;
		MainActivity.licenseMode = LicenseState.donotAllow;
	}

	@Override
	public final void c() {
		MainActivity.licenseStatus = LicenseState.error;
		com.mobclick.android.b.a(activity, "e");
	}
}
