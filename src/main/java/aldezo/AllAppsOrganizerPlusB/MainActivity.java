/*
 * Main screen that shows one static root view holding the app list and ties it to
 * OrganizerService, AppCategoryManager and shared preferences. onCreate detaches that view from
 * any earlier instance and applies per-orientation column counts and title bar settings. It then
 * either shows the view at once, or sets the static loading flag, shows a progress dialog and
 * starts RefreshThread. Context and options menu handlers act on OrganizerService's selected view
 * or multi-selection to move, hide, uninstall, share or launch apps, then call refreshAdapters so
 * both adapters redraw. Returning from settings reapplies orientation, columns and home buttons
 * and restarts the service.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

public class MainActivity extends Activity {
	
	/**
	 * Most recently created instance. onCreate finishes the previous one when it still holds
	 * rootView, and UiMessageHandler sets the title through it.
	 */
	static MainActivity current;
	/**
	 * Inflated once and reused by every later instance, so the list and its adapter survive
	 * activity recreation. A view can have only one parent, which is why onCreate and onDestroy
	 * detach it.
	 */
	static View rootView;
	Handler activityHandler;
	boolean resumed;	
	/**
	 * Progress dialog shown in onCreate while RefreshThread is started.
	 */
	static ProgressDialog loadingDialog;
	private final int activityRequestCode = 274; // request code of the settings activity
	static ListView categoryList;
	/**
	 * Set true in onCreate just before RefreshThread is started.
	 */
	static Boolean loading=false;	 
	/**
	 * Shared handler; UiMessageHandler picks its action from each message's arg1.
	 */
	protected static Handler uiHandler = new UiMessageHandler();
	private static int unsetOrientation = 453; // no real orientation has this value
	/**
	 * Overwritten in onCreate with the configuration's orientation. updateHomeButtons reads this
	 * captured value, not the live configuration.
	 */
	private static int orientation = 452;
	static Boolean freeVersion=false;
	private static int reservedValue=36;
	private static View blankView;
	private static int mode=0;
	static LicenseState licenseStatus=LicenseState.allow;
	private static com.android.vending.licensing.LicenseChecker licenseChecker;
    private static com.android.vending.licensing.LicenseCheckerCallback licenseCallback;
	/**
	 * Any value other than allow makes onCreate build a LicenseChecker and start a check.
	 */
	static LicenseState licenseMode=LicenseState.none;
	
    public MainActivity() {
    	super();
    	activityHandler = new UpdateHandler(this);
     }
    
    /**
     * Notifies both adapters of the category manager so the list and the category grid redraw. Any
     * exception, for example while the instance or its adapters are not yet set, is swallowed and
     * the call does nothing.
     */
    static void refreshAdapters() {
    	try {
			AppCategoryManager.instance.listAdapter.notifyDataSetChanged();
	    	AppCategoryManager.instance.categoryAdapter.notifyDataSetChanged();
    	}
    	catch (Exception ex) {
    		
    	}
    }
    
    /**
     * Chooses between two view pairs by the orientation captured in onCreate. In landscape it
     * hides l and k and uses l2 and k2 with a FinishOnClickListener; in portrait it does the
     * reverse with a CloseClickListener. The pair in use is shown unless its Hide preference is
     * true, which defaults to false. Other orientation values change nothing. Views are found
     * through findViewById, so the content view must already be set; any failure is ignored.
     */
    private void updateHomeButtons() {
		if (orientation==Configuration.ORIENTATION_LANDSCAPE) {
    		try {
    			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this); 
    			ImageButton btn = (ImageButton) findViewById(R.id.l);
    			View btnDiv = rootView.findViewById(R.id.k);
    			btn.setVisibility(View.GONE);
    			btnDiv.setVisibility(View.GONE);    			
    			btn = (ImageButton) findViewById(R.id.l2);
    			btnDiv = rootView.findViewById(R.id.k2);
    			btn.setOnClickListener(new FinishOnClickListener(this));
    			if (prefs.getBoolean("LandscapeHideHomeButton", false)) {
    				btn.setVisibility(View.GONE);
        			btnDiv.setVisibility(View.GONE);    				
    			} 
    			else {
    				btn.setVisibility(View.VISIBLE);
        			btnDiv.setVisibility(View.VISIBLE);    				
    			}
    		}
    		catch (Exception e) {
    			
    		}
		}
		else if (orientation==Configuration.ORIENTATION_PORTRAIT) {
			try {
	    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this); 
				ImageButton btn = (ImageButton) findViewById(R.id.l2);
				View btnDiv = rootView.findViewById(R.id.k2);
				btn.setVisibility(View.GONE);	
				btnDiv.setVisibility(View.GONE);
    			btn = (ImageButton) findViewById(R.id.l);
    			btnDiv = rootView.findViewById(R.id.k);
				btn.setOnClickListener(new CloseClickListener(this));
				if (prefs.getBoolean("PortraitHideHomeButton", false)) {
					btn.setVisibility(View.GONE);	
					btnDiv.setVisibility(View.GONE);
				} 
				else {
					btn.setVisibility(View.VISIBLE);	
					btnDiv.setVisibility(View.VISIBLE);
				}
			}
			catch (Exception e) {}			
		}
	}

	/**
	 * Applies the MainOrientation preference, points AppCategoryManager at this activity, sets the
	 * shared root view as content, updates the home buttons and starts OrganizerService.
	 */
	public final void showMainView() {
		if (orientation!=unsetOrientation) { 
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    	// This local string shadows the static orientation field inside this block. An unknown
	    	// value leaves the requested orientation unchanged, unlike onActivityResult, which
	    	// falls back to no sensor.
	    	String orientation = prefs.getString("MainOrientation", "Sensor");
	    	if (orientation.equals("Portrait")) {
	    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    	}
	    	else if (orientation.equals("Landscape")) {
	    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    	} 
	    	else if (orientation.equals("Sensor")) {
	    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	    	} 
		}
		AppCategoryManager.context = this;
		// Inflation and adapter binding happen only while rootView is null; later instances reuse
		// the same view and adapter.
		if (rootView==null) {
			LayoutInflater i = LayoutInflater.from(this);
	        rootView = i.inflate(R.layout.f, null);
	        ListView listView = (ListView)rootView.findViewById(R.id.j);
	        listView.setAdapter(AppCategoryManager.instance.listAdapter);
		}
        // rootView must have no parent here; onCreate ensures this by detaching it from any
        // earlier instance.
        setContentView(rootView);
        // Must follow setContentView because updateHomeButtons looks its views up in the
        // activity's content.
        updateHomeButtons();
                
        Intent serviceIntent = new Intent();
		serviceIntent.setClass(this, OrganizerService.class);
		startService(serviceIntent);
	}
	
	/**
	 * With select mode on and a non-empty selection, every selected view's app moves to c and the
	 * selection is emptied. Otherwise only the app tagged on selectedView moves. Either way the
	 * adapters refresh and a confirmation toast appears.
	 */
	final void assignCategory(Category c) {
		if (OrganizerService.selectMode & OrganizerService.selectedViews.size()>0) {
			// multiple app selection mode
			AppCategoryManager.moveViewsToCategory(OrganizerService.selectedViews, c);
			OrganizerService.selectedViews.clear();				
		}
		else {
			// assign current app only
			AppCategoryManager.instance.moveApp((AppInfo)OrganizerService.selectedView.getTag(), c);		    			
		}
	    refreshAdapters();
		Toast.makeText(MainActivity.this, R.string.ToastSelectCategoryComplete, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Removes the highlight from each selected view and turns select mode off. The selectedViews
	 * list itself is kept; case 14 empties it the next time select mode is entered. Does nothing
	 * when select mode is already off.
	 */
	final void exitSelectMode() {
		if (OrganizerService.selectMode) {
			// remove highlight from all views
			int n = OrganizerService.selectedViews.size();
			for (int i=0;i<n;i++) {
				OrganizerService.setHighlight(OrganizerService.selectedViews.get(i), false);
			}
			OrganizerService.selectMode=false;
			Toast.makeText(MainActivity.this, R.string.ToastSelectModeOff, Toast.LENGTH_SHORT).show();
			refreshAdapters();
		}
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
        case activityRequestCode:
        	// returning from settings activity - check whether main orientation has been modified
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			String orientation = prefs.getString("MainOrientation", "Sensor");
	    	if (orientation.equals("Portrait")) {
	    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	    	}
	    	else if (orientation.equals("Landscape")) {
	    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    	}
	    	else if (orientation.equals("Sensor")) {
	    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
	    	}
	    	else {
	    		// Any other stored value requests no-sensor orientation.
	    		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
	    	}
	    	// update the column count from preferences
	    	int n = CategoryAdapter.columns;
	    	if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
	    		try {
	    			// Assigned before parsing so a non-numeric preference falls back to the
	    			// default. For example, "abc" makes parseInt throw and n stays 6.
	    			n = 6;
	    		    n = Integer.parseInt(prefs.getString("LandscapeGridColumns", "6"));
	    		}
	    		catch (Exception ex) {}	    		
	    	}
	    	else if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
	    		try {
	    			// Same fallback for portrait: an unparsable value leaves n at 4.
	    			n = 4;
	    		    n = Integer.parseInt(prefs.getString("PortraitGridColumns", "4"));
	    		}
	    		catch (Exception ex) {}	    			    		
	    	}
	    	// Adapters refresh only when the count really changes, for example from 4 to 5
	    	// columns.
	    	if (n!=CategoryAdapter.columns) {
	    		CategoryAdapter.columns = n;
	    		refreshAdapters();
	    	}
	    	updateHomeButtons();
			
			// restart the background service
			Intent serviceIntent = new Intent();
			serviceIntent.setClass(this, OrganizerService.class);
			// startService on a service that is already running delivers a new start command
			// instead of creating a second service.
			startService(serviceIntent);
        	break; 
        }
    }	
	
	/**
	 * Only shows a toast naming the new orientation; columns, buttons and requested orientation
	 * are not recomputed here.
	 */
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);    	
        if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
        	Toast.makeText(this, "ORIENTATION_LANDSCAPE", Toast.LENGTH_LONG).show();
        }
        else if (this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
        	Toast.makeText(this, "ORIENTATION_PORTRAIT", Toast.LENGTH_LONG).show();
        }          
    }	
	
	@Override
    public boolean onContextItemSelected(MenuItem item) {
    	int id = item.getItemId();
    	// Ids from 101 up stand for categories by index; for example, id 103 picks
    	// categories.get(2). Such ids then fall through the switch to default.
    	if (id>=101) {
    		assignCategory(AppCategoryManager.instance.categories.get(id - 101));
    		if (OrganizerService.selectMode) {
    			exitSelectMode();
    		}
    		refreshAdapters(); // bring in category manager changes in any case
    	}
        switch (id) {
        case 10:
        	// run chosen application
    		AppInfo ai = (AppInfo)OrganizerService.selectedView.getTag();
        	// Launches the selected app's stored intent and closes this screen.
        	Intent i = ai.launchIntent;
        	startActivity(i);
        	this.finish();
        	break;        	
        case 14:
        	// toggle multiple selection mode
        	if (!OrganizerService.selectMode)
        	{
        		// Entering select mode starts a fresh selection that holds the view the menu was
        		// opened on.
        		OrganizerService.selectedViews.clear();
        		OrganizerService.toggleSelection(OrganizerService.selectedView);
        	    Toast.makeText(this, R.string.ToastSelectModeOn, Toast.LENGTH_SHORT).show();
    			OrganizerService.selectMode=true;
        	}
        	else {
        		exitSelectMode();        		
        	}
        	break;
        case 15:
        	// uninstall application
			AppCategoryManager.instance.uninstallApp((AppInfo)OrganizerService.selectedView.getTag());
        	break;
        case 16:
        	// create home shortcut
			AppInfo appInfo = (AppInfo)OrganizerService.selectedView.getTag();
			AppCategoryManager.addShortcut(appInfo);
        	this.finish(); 
        	break;
		case 18:
			AppCategoryManager.shareApp((AppInfo)OrganizerService.selectedView.getTag());
			break;
		// Hide, and Unhide in case 20, act on the whole selection when select mode is on and the
		// selection is non-empty, otherwise on the single selected app. Both then leave select
		// mode.
		case 19:
			// Hide
			if (OrganizerService.selectMode & OrganizerService.selectedViews.size()>0) {
				// multiple app selection mode
				AppCategoryManager.setHiddenForViews(OrganizerService.selectedViews, true);				
			}
			else {
				AppCategoryManager.setAppHidden((AppInfo)OrganizerService.selectedView.getTag(), true);
			}
		
			if (OrganizerService.selectMode) {
    			exitSelectMode();
    		}
    		refreshAdapters(); // bring in category manager changes in any case
			break;
		case 20:
			// Unhide
			if (OrganizerService.selectMode & OrganizerService.selectedViews.size()>0) {
				// multiple app selection mode
				AppCategoryManager.setHiddenForViews(OrganizerService.selectedViews, false);				
			}
			else {
				AppCategoryManager.setAppHidden((AppInfo)OrganizerService.selectedView.getTag(), false);
			}
		
			if (OrganizerService.selectMode) {
    			exitSelectMode();
    		}
    		refreshAdapters(); // bring in category manager changes in any case
			break;
		// Opens MtsOptionActivity with the MTS extra set, unlike options item 2, which opens it
		// without extras.
		case 100:
            Intent newCategoryIntent = new Intent();
        	newCategoryIntent.setClass(this, MtsOptionActivity.class);     
        	newCategoryIntent.putExtra("MTS", true);
    	    startActivity(newCategoryIntent);
        	break;
        default:
        	break;
        }		
		// The superclass result is returned for every id, handled or not.
		return super.onContextItemSelected(item);
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState) {      
		super.onCreate(savedInstanceState);
		// if the root view is still attached to an earlier instance, detach it and finish that instance
		 if (rootView!=null) {
			 try {
				 // setContentView(rootView) in showMainView would fail while the old window still
				 // holds the view. The cast expects a FrameLayout parent; a ClassCastException or
				 // any other failure is ignored.
				 ViewParent vp = rootView.getParent();
				 if (vp != null) {
					 ((FrameLayout)vp).removeAllViews();
					 MainActivity.current.finish();
				 }
			 } catch (Exception ex) {}
		 }
		MainActivity.current = this;
		
		// set columns and title bar from preferences
		orientation = this.getResources().getConfiguration().orientation;  
		if (orientation != unsetOrientation) {
			if (orientation==Configuration.ORIENTATION_LANDSCAPE) {
				try {
		    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this); 
		    		// Fallback when the preference is not a number: 6 columns in landscape, 4 in
		    		// portrait.
		    		int columns = 6;
		    	    try {
		    	    	columns = Integer.parseInt(prefs.getString("LandscapeGridColumns", "6"));
		    	    }
		    	    catch (Exception e) {
		    	    	
		    	    }
		    	    CategoryAdapter.columns = columns;
		    	    // hide titlebar
		    	    boolean titlebarHide = prefs.getBoolean("LandscapeHideTitleHide", true);
		    	    if (titlebarHide) {
		    	    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    	    }
				}
				catch (Exception e) {}
			}
			else if (orientation==Configuration.ORIENTATION_PORTRAIT) {
				try {
		    		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this); 
		    		int columns = 4;
		    	    try {
		    	    	columns = Integer.parseInt(prefs.getString("PortraitGridColumns", "4"));
		    	    }
		    	    catch (Exception e) {
		    	    	
		    	    }
		    	    CategoryAdapter.columns = columns;
		    	    // hide titlebar
		    	    boolean titlebarHide = prefs.getBoolean("PortraitHideTitleHide", false);
		    	    if (titlebarHide) {
		    	    	this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    	    }
				}
				catch (Exception e) {}
			}
		}
		
		if (AppCategoryManager.instance==null) { 
			// record the installed version and initialize the category manager
			String lastVersion = "";
    		try {
    			// If lastversion.txt can't be read, DismissActivity (also opened by the Help menu
    			// item) is started, and lastVersion stays empty, so the installed versionCode gets
    			// written.
    			lastVersion = AppCategoryManager.readFile("lastversion.txt",this);
    		} catch (java.io.IOException ex) {
                Intent intent = new Intent(this, DismissActivity.class);
                startActivity(intent);
            }
			try {
				String current = String.valueOf(getPackageManager().getPackageInfo("aldezo.AllAppsOrganizerPlusB", 0).versionCode); 
				if (!lastVersion.equals(current)) {
					AppCategoryManager.writeFile("lastversion.txt",current,this);
	    		}
			} catch (PackageManager.NameNotFoundException e) {}
			AppCategoryManager.getInstance().init(this, false);			

			if(freeVersion) Toast.makeText(this, "Get data From Free Version", Toast.LENGTH_LONG).show();
		
			com.mobclick.android.MobclickAgent.c(this);
		}
		else {
			// An existing manager only gets checkAnalytics.
			AppCategoryManager.instance.checkAnalytics();
		}
		
		// initialize license checker
		if (licenseMode!=LicenseState.allow) {
			String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);    
			// Results of checkAccess below arrive in this LicenseCallback, which holds this
			// activity.
			licenseCallback = new LicenseCallback(this);
			// Construct the LicenseChecker with a policy.
			licenseChecker = new com.android.vending.licensing.LicenseChecker(this,
			      new com.android.vending.licensing.ServerManagedPolicy(this,
			        new com.android.vending.licensing.AESObfuscator(
			          new byte[] {
			            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
			            0, 0, 0, 0, 0, 0, 0, 0, 0, 0
			          }, getPackageName(), deviceId)),
			      "YOUR_BASE64_PUBLIC_KEY");
			
			// Initiate a check
			licenseChecker.checkAccess(licenseCallback);
		}
		
		// begin main processing
		if (AppCategoryManager.instance!=null) {
			// While loading is set, a recreated activity won't call showMainView here.
			if (!loading) {
				// data already loaded, just show the main view
				showMainView();
			}
		}
		else {
			// load the data in a background thread
			loading = true;
			
			// secondTime ends true only when lastversion.txt already holds the installed
			// versionCode. Otherwise the file is rewritten, and secondTime stays false if the
			// package lookup fails.
			Boolean secondTime = false;
			String lastVersion = "";
    		try {
    			lastVersion = AppCategoryManager.readFile("lastversion.txt",this);
    		} catch (java.io.IOException ex) {}
			try {
				String current = String.valueOf(getPackageManager().getPackageInfo("aldezo.AllAppsOrganizerPlusB", 0).versionCode); 
				secondTime = lastVersion.equals(current);
				if (!secondTime) {
					AppCategoryManager.writeFile("lastversion.txt",current,this);
	    		}
			} catch (PackageManager.NameNotFoundException e) {}			  
    		
			try {
				// Both dialogs are indeterminate and not cancelable. A failure to show them is
				// ignored, and loading still starts.
				if (!secondTime) {
					// first run
					loadingDialog = ProgressDialog.show(MainActivity.this, "First boot after install", "Please wait...",true,false);
				} else {
					loadingDialog = ProgressDialog.show(MainActivity.this, "Loading", "Please wait...",true,false);
				 
				 Toast.makeText(MainActivity.this,"It is killed or doesn't boot automatically   \n" +
						"maybe U  need open 'Show Notification'" ,Toast.LENGTH_LONG).show();
				 Toast.makeText(MainActivity.this,"It is killed or doesn't boot automatically   \n" +
							"maybe U  need open 'Show Notification'" ,Toast.LENGTH_LONG).show();
				}
			}
			catch (Exception ex) {}
			// refresh data in a separate thread
			AppCategoryManager.getInstance();
			new RefreshThread (MainActivity.this).start();
		}		  
	}
	
	/**
	 * Returns the same not-licensed dialog for every id, with buy, free version and exit buttons,
	 * each handled by its own listener.
	 */
	@Override
    protected Dialog onCreateDialog(int id) {
        return new AlertDialog.Builder(MainActivity.this).setTitle("Application Not Licensed")
          .setMessage("This application is not licensed. Please purchase it from Android Market.")
          .setPositiveButton("Buy App", new BuyClickListener(this))
          .setNeutralButton("Free Ver", new FreeVersionClickListener(this))
          .setNegativeButton("Exit", new FinishOnDialogClickListener(this))
          .create();
    }
    
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// These ids are matched in onMenuItemSelected: 8 opens AboutActivity, 7 DismissActivity, 3
		// settings for a result, 2 MtsOptionActivity, and 1 AppListActivity.
		menu.add(0,8,1,R.string.Share).setIcon(android.R.drawable.ic_menu_share);

    	menu.add(0,7,1,R.string.Help).setIcon(android.R.drawable.ic_menu_help);
    	menu.add(0,3,1,R.string.Settings).setIcon(android.R.drawable.ic_menu_preferences);
    	menu.add(0,2,1,R.string.CreateCategory).setIcon(android.R.drawable.ic_menu_add);
    	menu.add(0,1,1,R.string.CategoryManager).setIcon(android.R.drawable.ic_menu_manage);
    	return super.onCreateOptionsMenu(menu);
    }
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
		licenseChecker.onDestroy();
		try {
			// Replacing the content with a blank view detaches the shared rootView from this
			// window so the next instance can set it. blankView is created once and reused, and a
			// fresh View is used if setting it fails.
			if (blankView==null) {
				blankView = new View(this);
			}
			setContentView(blankView);
		} catch (Exception e) {
			setContentView(new View(this));
		}
	}	
    
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	switch (item.getItemId()) {
    	case 1:
        	Intent i = new Intent();
        	i.setClass(this, AppListActivity.class);   	    
    	    startActivity(i);
            break;
    	case 2:        		
        	// create category
            Intent createCategoryIntent = new Intent();
        	createCategoryIntent.setClass(this, MtsOptionActivity.class);          
    	    startActivity(createCategoryIntent);
            break;            	       
    	case 3:
    		// open settings; the result is handled in onActivityResult
    		startActivityForResult(new Intent(MainActivity.this, SettingsActivity.class), activityRequestCode);
    		break;
    		
    	case 7:  
    		// show help
	        Intent i2 = new Intent(this, DismissActivity.class);
	        startActivity(i2);
    		break;  
    	case 8:
    		Intent showAbout = new Intent();
			showAbout.setClass(this, AboutActivity.class);
			startActivity(showAbout);		
    		break;
    	case 9:
    		// toggle display of hidden apps
    		AppCategoryManager.hideHiddenApps=!AppCategoryManager.hideHiddenApps;
    		AppCategoryManager.instance.sortAllCategories();
    		refreshAdapters();
    		break;
    	case -4:
    		startActivity(new Intent("android.intent.action.ALL_APPS"));
    		break;
    	case -5:
    		// Opens a market search for another package as a new task, then closes this screen.
    		Uri uri = Uri.parse("market://search?q=pname:aldezo.AAOLauncher");
	    	Intent intent = new Intent(Intent.ACTION_VIEW, uri);
	    	intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
    		finish();
    		break;
    	}
    	return super.onMenuItemSelected(featureId, item);
    }
	
	@Override
    protected void onPause() {  
		// Cleared here and set in onResume, so it is true only between onResume and onPause.
		resumed=false;
		com.mobclick.android.MobclickAgent.a(this);
		super.onPause();
    }
	
	@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
    	// Item 9 is removed and re-added on every prepare so only one copy exists. It shows the
    	// view icon while hidden apps are hidden and the close icon otherwise.
    	menu.removeItem(9);
    	if (AppCategoryManager.hideHiddenApps) {
        	menu.add(0,9,0,R.string.ShowAll).setIcon(android.R.drawable.ic_menu_view);    		
    	}
    	else {
        	menu.add(0,9,0,R.string.ShowAll).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
    	}
    	
    	return super.onPrepareOptionsMenu(menu);
    }
	
	@Override
    protected void onResume() {  
		resumed=true;
		com.mobclick.android.MobclickAgent.b(this);
		super.onResume();
    }
}
