/*
 * Holds one app's icon, label, resolve info, names, launch intent, sort position and loaded and
 * hidden flags; toString returns name.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

final class AppInfo {
    int sortIndex;
    Drawable icon;
    CharSequence label;
    ResolveInfo resolveInfo;
    String name;
    String packageName;
    boolean loaded;
    Boolean hidden=false;
    
    Intent launchIntent;
    
    @Override
    public final String toString() {
        return name;
    }
    
}
