/*
 * Applies UI updates posted as messages and picks the action from msg.arg1. 0 marks the title as
 * loading, 1 refreshes one app's view, and 2 restores the title and sorts every category. It reads
 * the static MainActivity.current, MainActivity.rootView and AppCategoryManager.instance, so these
 * must be set before the matching messages arrive.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

final class UiMessageHandler extends Handler {
    @Override
    public final void handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                if (msg.obj != null) {
                    AppInfo ai = (AppInfo)msg.obj;
                    // findViewWithTag matches tags with equals, and AppInfo keeps Object's
                    // identity equality, so only the view tagged with this exact object is found.
                    // rootView must be non-null here.
                    TextView v = (TextView) MainActivity.rootView.findViewWithTag(msg.obj);
                    if (v != null) {
                        v.setCompoundDrawablesWithIntrinsicBounds(null, ai.icon, null, null);
                        v.setText(ai.label);
                    }
                }  
                break;
            case 2:
                if (MainActivity.current != null) {   
                    MainActivity.current.setTitle(MainActivity.current.getText(R.string.app_name));
                    // sort the apps in each category
                    int n = AppCategoryManager.instance.categories.size();
                    for (int i = 0; i < n; i++) {
                        AppCategoryManager.sortApps(AppCategoryManager.instance.categories.get(i));
                    }
                }
                AppCategoryManager.instance.checkAnalytics();
                System.gc();
                break;
            case 0:    
                if (MainActivity.current != null) {                      
                    MainActivity.current.setTitle(MainActivity.current.getText(R.string.app_name) + "-Loading...");
                }            
                break;
            default:
                break;
        }    
    }
}
