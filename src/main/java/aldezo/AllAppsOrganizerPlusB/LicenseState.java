/*
 * Possible license-check outcomes held in MainActivity's licenseStatus and licenseMode.
 */
package aldezo.AllAppsOrganizerPlusB;

enum LicenseState {
    none,
    allow,
    donotAllow,
    error
}
