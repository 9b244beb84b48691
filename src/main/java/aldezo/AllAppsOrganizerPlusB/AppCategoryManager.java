/*
 * Keeps the mapping of launcher activities into user-named categories. init reads a stored map
 * from the private file AppsMap.txt, or else from the free package's preferences, or else from a
 * built-in default. parseAppsMap turns that map into CategoryMapping entries keyed by activity
 * name, and loadApps then queries launcher activities and files each AppInfo into a Category. The
 * editing methods change the in-memory lists and then call saveCategories, which rewrites the
 * whole map. The last entry of categories is the fallback for unmapped apps, so insertions go
 * before it and removed categories empty into it. State is static or reached through the static
 * instance, so init must run before the static helpers that use context and instance.
 */
package aldezo.AllAppsOrganizerPlusB;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AppCategoryManager
{
	/**
	 * Set by init. The static helpers below dereference it, so they need init to have run first.
	 */
	static Context context;
	// Singleton instance
	static AppCategoryManager instance;

	private PackageManager packageManager;
	/**
	 * Maps an activity class name to its CategoryMapping. The key is the activity name alone, not
	 * the full component.
	 */
	private HashMap appCategoryMap;

	/**
	 * Holds the same Category objects as categories, looked up by name. Both collections must be
	 * changed together.
	 */
	HashMap<String, Category> categoriesByName;

	/**
	 * Display order of the categories. The last element is the fallback that receives unmapped
	 * apps and the apps of removed categories.
	 */
	ArrayList<Category> categories;

	CategoryAdapter categoryAdapter;
	SingleItemAdapter listAdapter;

	public ArrayList iconLoadQueue;
	private static HashMap iconCache;
	static Boolean hideHiddenApps = true;

	/**
	 * loadApps increments it for apps it has not loaded yet, and loadLabelsAndIcons resets it to
	 * 0.
	 */
	public static int visibleCount = 0;

	static final Collator collator = Collator.getInstance();
	/**
	 * init replaces it with the localized string. It is only used when the stored map has an empty
	 * header field.
	 */
	private static String defaultCategoryName = "-Other-";

	private Boolean initialized = false;

	private static Boolean useIconCache = false;

	private static boolean analyticsPending = true;
	private static int callCount = 0;

	/**
	 * Reused by uninstallApp, and each call overwrites its data URI.
	 */
	private Intent deleteIntent = new Intent(Intent.ACTION_DELETE);

	/**
	 * Entries are added in loadApps and never removed in this class, so components that disappear
	 * stay cached here.
	 */
	private HashMap componentEntries = new HashMap(20);
	private int appCount = 0;

	AppCategoryManager ()
	{
		// Any construction replaces the static singleton, so getInstance returns the most recently
		// built manager.
		instance = this;
	}

	/**
	 * Reads the whole private file in 1 KB chunks and decodes it with the platform default
	 * charset. A missing file raises FileNotFoundException, which is an IOException, and init
	 * relies on that to detect a first run.
	 */
	static String readFile (String filename, Context context) throws IOException
	{
		FileInputStream in = context.openFileInput(filename);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int count;
		while ((count = in.read(buf)) != -1)
		{
			out.write(buf, 0, count);
		}
		in.close();
		out.close();
		return out.toString();
	}

	static AppCategoryManager getInstance ()
	{
		if (instance == null)
		{
			instance = new AppCategoryManager();
		}
		return instance;
	}

	/**
	 * Overwrites the private file. A write error is printed, but callers cannot tell a save failed.
	 */
	static void writeFile (String filename, String dataString, Context context)
	{
		try
		{
			// Opened without MODE_APPEND, so the previous content is replaced.
			FileOutputStream out = context.openFileOutput(filename, Context.MODE_PRIVATE);
			OutputStreamWriter writer = new OutputStreamWriter(out);
			writer.write(dataString);
			writer.close();
			out.close();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Each view's tag must be an AppInfo. Every category is re-sorted, because the views can come
	 * from several categories, and then the map is saved once.
	 */
	static void setHiddenForViews (ArrayList views, Boolean hidden)
	{
		int count = views.size();
		for (int i = 0; i < count; i++)
		{
			((AppInfo) (((View) views.get(i)).getTag())).hidden = hidden;
		}
		instance.sortAllCategories();
		instance.saveCategories();
	}

	/**
	 * Moves every selected app, re-sorts only the destination, and saves once at the end rather
	 * than once per app as moveApp does.
	 */
	static void moveViewsToCategory (ArrayList views, Category toCategory)
	{
		int count = views.size();
		for (int i = 0; i < count; i++)
		{
			instance.moveAppToCategory((AppInfo) ((View) views.get(i)).getTag(), toCategory);
		}
		sortApps(toCategory);
		instance.saveCategories();
	}

	static void addShortcut (AppInfo target)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		prefs.getBoolean("AddToHomeScreen", false);
		// LauncherSelect holds a package name. When it is non-empty the broadcast is limited to
		// that package; otherwise any INSTALL_SHORTCUT receiver can take it.
		String selectedPackage = prefs.getString("LauncherSelect", "");
		Intent addToHomeIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		if (! selectedPackage.equals(""))
		{
			addToHomeIntent.setPackage(selectedPackage);
		}
		addToHomeIntent.putExtra("duplicate", true);
		addToHomeIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, target.label);
		addToHomeIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, target.launchIntent);
		// The bitmap takes the icon's current bounds, so those bounds must be non-empty, because
		// Bitmap.createBitmap throws for a zero width or height.
		Rect bounds = target.icon.getBounds();
		Bitmap bitmap = Bitmap.createBitmap(bounds.width(),
				bounds.height(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		target.icon.draw(canvas);
		addToHomeIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
		context.sendBroadcast(addToHomeIntent);
	}

	/**
	 * Re-sorts all categories before saving, because the app's category is not looked up here.
	 */
	static void setAppHidden (AppInfo app, Boolean hidden)
	{
		app.hidden = hidden;
		instance.sortAllCategories();
		instance.saveCategories();
	}

	/**
	 * Adds only a new name and returns the created category. For a name that is already present it
	 * changes nothing and returns null.
	 */
	private Category addCategory (String categoryName)
	{
		Category category = null;
		if ( ! categoriesByName.containsKey(categoryName))
		{
			category = new Category(context, categoryName);
			categoriesByName.put(categoryName, category);
			categories.add(category);
		}
		return category;
	}

	/**
	 * Keeps each app in exactly one category by removing it from every category list and then
	 * appending it to the target. An app without a mapping gets one with its current sortIndex,
	 * while an existing mapping keeps its sortIndex and changes only its category name. This
	 * method neither sorts nor saves; its callers do both.
	 */
	private void moveAppToCategory (AppInfo targetApp, Category toCategory)
	{
		if ( ! appCategoryMap.containsKey(targetApp.name)) // key is app name
		{
			appCategoryMap.put(targetApp.name, new CategoryMapping(toCategory.name, targetApp.sortIndex));
		}
		CategoryMapping mapping = (CategoryMapping) appCategoryMap.get(targetApp.name);
		Category category;
		int count = categories.size();
		for (int i = 0; i < count; i++)
		{
			category = categories.get(i);
			category.apps.remove(targetApp);
		}
		toCategory.apps.add(targetApp);
		if (mapping != null)
		{
			mapping.categoryName = toCategory.name;
		}
	}

	/**
	 * Reads the format written by saveCategories, traced here with "1;Games,a.b.C'n,d.e.F'h".
	 * Splitting on ';' gives a header field and then one field per category, with the category
	 * name first and the apps after it, separated by ','. That example adds Games and maps a.b.C
	 * to (Games, 1, not hidden) and d.e.F to (Games, 2, hidden). Names are stored without
	 * escaping, so a name containing ';', ',' or ''' would be split into other fields.
	 */
	private void parseAppsMap (String appsMap)
	{
		String[] categories = appsMap.split(";");
		String[] apps;
		// Starts at 1 to skip the header field.
		for (int i = 1; i < categories.length; i++)
		{
			apps = categories[i].split(",");
			addCategory(apps[0]);
			for (int ii = 1; ii < apps.length; ii++)
			{
				String[] details = apps[ii].split("'");
				Boolean hidden = false;
				// An app with no flag, as in the built-in default map, stays not hidden.
				if (details.length > 1)
				{
					if (details[1].contains("h"))
					{
						hidden = true;
					}
				}
				// The sort index is the app's 1-based position within its category.
				appCategoryMap.put(details[0], new CategoryMapping(apps[0], ii, hidden));
			}
		}

		// The built-in default map starts with ';', so its header is empty and the default
		// category is appended last, where it becomes the fallback. Maps saved by saveCategories
		// start with "1" and already list every category.
		if (categories[0].equals(""))
		{
			addCategory(defaultCategoryName);
		}
	}

	static void sortApps (Category cat)
	{
		cat.adapter.sort(new AppComparator());
	}

	/**
	 * Opens the market page of the given package in a new task.
	 */
	static void openMarketPage (Context context, String packageName)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets the chooser start from the static context even when that context
	 * is not an activity.
	 */
	static void shareApp (AppInfo app)
	{
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, "A nice Android app");
		share.putExtra(Intent.EXTRA_TEXT, app.label + "\nDownload: " +
				"https://market.android.com/details?id=" + app.packageName);
		share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity (Intent.createChooser(share, "Share"));
	}

	/**
	 * Reads the name and icon columns of the IconCache table into iconCache, decoding each blob
	 * into a Drawable keyed by name. loadApps calls it only when useIconCache is set.
	 */
	private static void loadIconCache ()
	{
		IconCacheHelper dbh = new IconCacheHelper(context);
		SQLiteDatabase db = dbh.getReadableDatabase();
		Cursor c = db.query("IconCache", new String[] { "name", "icon" }, "", new String[] { }, "", "", "");
		iconCache = new HashMap(c.getCount());
		int nameIndex = c.getColumnIndexOrThrow("name");
		int iconIndex = c.getColumnIndexOrThrow("icon");
		byte[] iconBytes;
		Drawable icon;
		while (c.moveToNext())
		{
			iconBytes = c.getBlob(iconIndex);
			icon = Drawable.createFromStream(new ByteArrayInputStream(iconBytes), "icon");
			iconCache.put(c.getString(nameIndex), icon);
		}
		c.close();
		db.close();
		dbh.close();
	}

	/**
	 * Inserts just before the last category so the fallback stays last. It needs at least one
	 * category, because an empty list gives index -1.
	 */
	final Category insertCategory (String categoryName)
	{
		Category category = new Category(context, categoryName);
		categoriesByName.put(categoryName, category);
		categories.add(categories.size() - 1, category);
		saveCategories();
		return category;
	}

	/**
	 * Rebuilds all state in order: reset the collections, get the stored map, parse it, load apps,
	 * then create or refresh the adapters. loadIcons is passed on to loadApps and decides whether
	 * labels and icons are loaded now.
	 */
	final void init (Context context, Boolean loadIcons)
	{
		AppCategoryManager.context = context;
		packageManager = context.getPackageManager();

		defaultCategoryName = context.getString(R.string.defaultCategoryName);

		appCategoryMap = new HashMap(32); // initialize based on number of apps
		categoriesByName = new HashMap(8); // initialize based on number of categories
		categories = new ArrayList(8); // initialize based on number of categories
		AppCategoryManager self = AppCategoryManager.instance;
		self.appCategoryMap.clear();
		self.categoriesByName.clear();
		self.categories.clear();

		String appsMap;
		try
		{
			// A missing file marks a first run.
			appsMap = readFile("AppsMap.txt", AppCategoryManager.context);
		}
		catch (java.io.IOException e1)
		{
			try // to get categories from the Free version
			{
				// A missing free package throws NameNotFoundException, and a missing AppsMap value
				// is turned into the same exception, so both cases fall through to the default
				// map.
				Context freeContext = AppCategoryManager.context.createPackageContext("aldezo.AllAppsOrganizerFreeB", 0);
				SharedPreferences freePrefs = freeContext.getSharedPreferences("aldezo.AllAppsOrganizerFreeB.pkg_preferences", Context.MODE_PRIVATE);
				appsMap = freePrefs.getString("AppsMap", null);
				if (appsMap == null)
				{
					throw new PackageManager.NameNotFoundException();
				}
				writeFile("AppsMap.txt", appsMap, AppCategoryManager.context);
				if (appsMap == null)
				{
					throw new PackageManager.NameNotFoundException();
				}
				// Reached only when the map came from the free package.
				MainActivity.freeVersion = true;
			}
			catch (PackageManager.NameNotFoundException e2) // Free couldn't be found or it didn't have categories
			{
				e2.printStackTrace();

				// Use default categories for new users
				String defaultAppsMap =
						";%1$s,au.com.phil.abduction2.menus.PsymIntro,com.rovio.ka3d.App,com.magmamobile.game.BubbleBlast2.Main,com.skitapps.bubblebuster.FrozenBubble,com.realarcade.DOJ.MrGame,com.halfbrick.fruitninja.FruitNinjaActivity,com.hg.gunsandglory.SplashScreenActivity,com.camelgames.hyperjump.MainActivity,com.com2us.sliceit.WrapperActivity,com.kiragames.unblockmefree.UnblockMeFreeActivity,com.clapfootgames.vtt3d.Project0;%2$s,com.shino1.android.textviewer1lite.FileListActivity,com.android.BlackMarketApp.BlackMarketApp,com.estrongs.android.pop.view.FileExplorerActivity,com.adao.android.afm.CoverActivity,com.aurorasoftworks.quadrant.ui.advanced.QuadrantAdvancedActivity,com.qo.android.quickoffice.QuickofficeDispatcher,com.speedsoftware.rootexplorer.RootExplorer,nextapp.systempanel.ui.HomeActivity,com.tni.TasKillerFull.TasKiller,nextapp.websharing.HomeActivity,com.phoenix.taskkiller.TaskKiller,com.aob.android.mnm.InitActivity,com.keramidas.TitaniumBackup.MainActivity;%3$s,com.android.fm.radio.FMRadio,org.freecoder.android.cmplayer.FileListActivity,com.android.music.VideoBrowserActivity,com.cooliris.media.Gallery,com.android.music.MusicBrowserActivity;%4$s,com.android.contacts.DialtactsActivity,com.android.vending.AssetBrowserActivity,com.android.browser.BrowserActivity,com.android.calendar.LaunchActivity,com.android.settings.Settings,com.android.deskclock.DeskClock,com.android.contacts.DialtactsContactsEntryActivity,com.android.camera.Camera,com.android.mms.ui.ConversationList";
				// Fills the %n$s placeholders of the default map with the localized category
				// names.
				appsMap = String.format(defaultAppsMap, context.getString(R.string.Game), context.getString(R.string.Tool),
						context.getString(R.string.Multimedia), context.getString(R.string.Phone));
			}

			// Runs whenever the file was missing, whatever source supplied the map, and asks the
			// launcher for a shortcut to this app. duplicate false asks the launcher not to add a
			// second one.
			Intent addToHomeIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
			Intent launchIntent = AppCategoryManager.context.getPackageManager().getLaunchIntentForPackage(
					"aldezo.AllAppsOrganizerPlusB");
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(AppCategoryManager.context,
					R.drawable.icon);
			addToHomeIntent.putExtra("duplicate", false);
			addToHomeIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
			addToHomeIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, AppCategoryManager.context.getString(R.string.app_name));
			addToHomeIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
			AppCategoryManager.context.sendBroadcast(addToHomeIntent);
			// Saving the map lets later launches read the file and skip this branch. When the map
			// came from the free package, this writes the same text a second time.
			writeFile("AppsMap.txt", appsMap, AppCategoryManager.context);
		}

		// Parsing must come before loadApps, which places apps using the categories and mappings
		// built here.
		self.parseAppsMap(appsMap);

		self.loadApps(loadIcons);

		// Adapters are created only on the first init; later inits refresh the existing ones
		// through MainActivity.
		if (self.listAdapter == null)
		{
			self.categoryAdapter = new CategoryAdapter(AppCategoryManager.context, self.categories);
			self.listAdapter = new SingleItemAdapter(AppCategoryManager.context);
		}
		else
		{
			MainActivity.refreshAdapters();
		}

		initialized = true;
	}

	/**
	 * Reuses AppInfo objects cached per component across reloads, so labels and icons already
	 * loaded survive.
	 */
	final void loadApps (Boolean loadLabel)
	{
		Category category;
		int catSize = categories.size();
		// Every category list is emptied first, so each reload files every app from scratch.
		for (int i = 0; i < catSize; i++)
		{
			category = categories.get (i);
			category.apps.clear();
		}

		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		List<ResolveInfo> allResolveInfo = packageManager.queryIntentActivities(mainIntent, 0);
		AppInfo app;
		// One shared placeholder drawable, normalized like the real icons, for apps whose icons
		// are not loaded yet.
		Drawable defaultIcon = IconUtils.normalizeIcon(context.getResources().getDrawable(R.drawable.blackpix), context);
		if (useIconCache)
		{
			loadIconCache();
		}
		appCount = allResolveInfo.size();
		CategoryMapping map;
		ResolveInfo theResolveInfo;
		ComponentName theComponent;
		for (int i = 0; i < appCount; i++)
		{
			theResolveInfo = allResolveInfo.get(i);
			theComponent = new ComponentName(theResolveInfo.activityInfo.applicationInfo.packageName, theResolveInfo.activityInfo.name);
			// ComponentName compares by package and class, so the same activity finds the same
			// cached AppInfo on every reload.
			app = (AppInfo) componentEntries.get(theComponent);
			if (app == null)
			{
				app = new AppInfo();
				app.name = theResolveInfo.activityInfo.name;
				app.packageName = theResolveInfo.activityInfo.packageName;
				app.resolveInfo = theResolveInfo;
				app.loaded = false;
				app.launchIntent = new Intent(Intent.ACTION_MAIN);
				app.launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
				app.launchIntent.setComponent(theComponent);
				app.launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				componentEntries.put(theComponent, app);
			}
			if (! app.loaded)
			{
				app.icon = defaultIcon; // use the default icon until the real one is loaded
			}

			// A mapped app goes into its category with its stored sort index and hidden flag. An
			// app mapped to a category that no longer exists goes to the last category and loses
			// its mapping. An unmapped app also goes to the last category.
			if (appCategoryMap.containsKey(app.name))
			{
				map = (CategoryMapping)appCategoryMap.get(app.name);
				if (categoriesByName.containsKey(map.categoryName))
				{
					category = categoriesByName.get(map.categoryName);
					category.apps.add(app);
					app.sortIndex = map.sortIndex;
					app.hidden = map.hidden;
				}
				else
				{
					category = categories.get (categories.size() - 1);
					category.apps.add(app);
					appCategoryMap.remove(app.name); // repair now
				}
			}
			else
			{
				category = categories.get (categories.size() - 1);
				category.apps.add(app);
			}
			// Counts only apps not loaded yet, and hidden apps are left out only while
			// hideHiddenApps is set.
			if ( !app.loaded)
			{
				if (! (hideHiddenApps && app.hidden))
				{
					visibleCount++;
				}
			}
		}

		// Without this call, apps keep the placeholder icon and their resolveInfo until
		// loadLabelsAndIcons runs.
		if (loadLabel)
		{
			loadLabelsAndIcons();
		}

		catSize = categories.size();
		for (int i = 0; i < catSize; i++)
		{
			sortApps(categories.get(i));
		}
	}

	/**
	 * Empties the category into the last one, then drops it from both collections and saves. The
	 * loop runs backward because moveApp removes each app from this same list, so a forward index
	 * would skip elements. Each moveApp call also saves, so the file is written once per app and
	 * once more at the end.
	 */
	final void removeCategory (Category category)
	{
		Category otherCategory = categories.get(categories.size() - 1);
		for (int i = category.apps.size() - 1; i >= 0 ; i--)
		{
			moveApp(category.apps.get(i), otherCategory);
		}
		categoriesByName.remove(category.name);
		categories.remove(category);
		saveCategories();
	}

	/**
	 * An app that fell into the fallback unmapped has no mapping to rename and is skipped.
	 */
	final void renameCategory (Category category, String newName)
	{
		// The name lookup is re-keyed before the app mappings are updated.
		categoriesByName.remove(category.name);
		category.name = newName;
		categoriesByName.put(category.name, category);
		int appCount = category.apps.size();
		String appName;
		CategoryMapping mapping;
		for (int i = 0; i < appCount; i++)
		{
			appName = category.apps.get(i).name;
			mapping = (CategoryMapping) appCategoryMap.get(appName);
			if (mapping != null)
			{
				mapping.categoryName = newName;
			}
		}
		saveCategories();
	}

	/**
	 * Moves a single app, sorts the destination, and saves immediately.
	 */
	final void moveApp (AppInfo moveThisApp, Category toCategory)
	{
		moveAppToCategory(moveThisApp, toCategory);
		sortApps(toCategory);
		instance.saveCategories();
	}

	final void sortAllCategories ()
	{
		int catSize = categories.size();
		for (int i = 0; i < catSize; i++)
		{
			sortApps(categories.get(i));
		}
	}

	/**
	 * Swaps the category with the one before it; for example, [A, B, C] with C becomes [A, C, B].
	 * At position 0, or when indexOf returns -1, the order stays the same but the map is still
	 * saved.
	 */
	final void moveCategoryUp (Category category)
	{
		if (category != null)
		{
			int pos = instance.categories.indexOf(category);
			if (pos > 0)
			{
				Category otherCategory = instance.categories.get(pos - 1);
				instance.categories.set(pos - 1, category);
				instance.categories.set(pos, otherCategory);
			}
			saveCategories();
		}
	}

	/**
	 * Opens the system uninstall screen for the app's package through a package: URI, and the user
	 * confirms there.
	 */
	final void uninstallApp (AppInfo info)
	{
		Uri packageURI = Uri.fromParts("package", info.packageName, null);
		deleteIntent.setData(packageURI);
		context.startActivity(deleteIntent);
	}

	/**
	 * Serializes every category in display order as "1;Name,app'h,app'n;...". The "1" header comes
	 * first, then each category name followed by its apps in list order, with 'h marking hidden
	 * apps and 'n all others. The text goes to AppsMap.txt and to shared preferences under
	 * AppsMap, the key that init reads from the free package's preferences.
	 */
	final void saveCategories ()
	{
		Category category;
		Object[] apps;
		AppInfo app;
		int categorySize = categories.size();
		String appResult = "1";
		for (int i = 0; i < categorySize; i++)
		{
			category = categories.get(i);
			apps = category.apps.toArray();
			appResult += (";" + category.name);
			int appCount = apps.length;

			for (int ii = 0; ii < appCount; ii++)
			{
				app = (AppInfo) apps[ii];
				appResult += ("," + app.name);
				if (app.hidden)
				{
					appResult += "'h";
				}
				else
				{
					appResult += "'n";
				}
			}
		}

		writeFile("AppsMap.txt", appResult, context);
		SharedPreferences.Editor editor = context.getSharedPreferences
				("aldezo.AllAppsOrganizerPlusB.pkg_preferences", Context.MODE_WORLD_READABLE).edit();
		editor.putString("AppsMap", appResult);
		editor.commit();

	}

	/**
	 * Loads each label and icon once. Afterwards resolveInfo is null, so loaded must be checked
	 * before using resolveInfo again.
	 */
	final void loadLabelsAndIcons ()
	{
		PackageManager packageManager = context.getPackageManager();

		Category category;
		AppInfo app;
		List<String> labels = new ArrayList<String>();
		int catSize = categories.size();
		for (int i = 0; i < catSize; i++)
		{
			category = categories.get (i);
			int appSize = category.apps.size();

			for (int ii = 0; ii < appSize; ii++)
			{
				app = category.apps.get(ii);
				if (! app.loaded)
				{
					app.label = app.resolveInfo.activityInfo.loadLabel(packageManager);
					if (app.label == null) // labels can be null
					{
						app.label = app.name;
					}
					app.icon = app.resolveInfo.activityInfo.loadIcon(packageManager);
					app.icon = IconUtils.normalizeIcon(app.icon, context);
					app.resolveInfo = null; // save space
					app.loaded = true;
				}
			}
		}

		// Reset after loading; loadApps counts again only for apps it has not loaded yet.
		visibleCount = 0;
	}

	/**
	 * Starts IconLoaderThread with this manager and returns without waiting for it.
	 */
	final void startIconLoader()
	{
		new IconLoaderThread(this).start();
	}

	/**
	 * Trace of the calls: calls 1 and 2 do nothing, call 3 runs the block, calls 4 to 7 do
	 * nothing, and call 8 runs it again. The flag is set back to true right away, so the block
	 * runs only on those calls.
	 */
	public final void checkAnalytics()
	{
		// Increase the call count; every fifth call starting with the third clears the pending flag
		if (++callCount % 5 == 3)
		{
			analyticsPending = false;
		}

		// Check to see whether we already have a call pending
		if (!analyticsPending)
		{
			com.mobclick.android.b.a();
			com.mobclick.android.b.a(new OrganizerCallback(this));
			com.mobclick.android.b.d(OrganizerService.instance);

			// Mark this call as pending
			analyticsPending = true;
		}
	}

	/**
	 * The buttons are wired to listeners that hold this manager, and the dialog is built on the
	 * static context.
	 */
	final void showUpdateDialog ()
	{
		AlertDialog.Builder updateDialog = new AlertDialog.Builder(context);
		updateDialog.setMessage("New version found");
		updateDialog.setTitle("Update Message");
		updateDialog.setPositiveButton("UpdateNow", new UpdateNowListener(this));
		updateDialog.setNeutralButton("FreeVer", new FreeVersionListener(this));
		updateDialog.setNegativeButton("Not Now", new DismissDialogListener(this));
		updateDialog.show();
	}
}
