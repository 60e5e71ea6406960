/*
 * Lets the user choose which installed apps stay checked, and stores the unchecked ones in the
 * "app_values" preferences under "apps_filter_details" as Base64-encoded JSON. onCreate applies
 * the theme from the "dark_mode" setting and parses any stored filter into savedFilter. It then
 * posts a short delayed task that builds the sorted app list, unchecks the apps named in
 * savedFilter and attaches the adapter. The select-all switch, the adapter rows and saveFilter all
 * work on the shared appList. Both the back button and the system back press save before
 * finishing.
 */
package com.peltatec.vpn;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.blinkt.openvpn.core.ProfileManager;

import app.vpn.listeners.AppNameComparator;
import app.vpn.listeners.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppsFilterActivity extends Activity {

    public RecyclerView recyclerView;

    /**
     * Null until the delayed task in onCreate runs. The adapter, the select-all listener and
     * saveFilter all use this same list object.
     */
    public ArrayList<AppInfo> appList;

    /**
     * Stays null when the stored text is empty or fails to parse as a JSON array.
     */
    public JSONArray savedFilter;

    public AppsFilterAdapter adapter;

    public Switch selectAllSwitch;

    /**
     * Rebuilt from scratch on every saveFilter call.
     */
    public String filterJson;

    /**
     * Compared as text, and only the exact string "true" selects the dark colors.
     */
    public String darkMode = "false";

    /**
     * Created on the thread that builds the activity, so posted tasks run on that thread's looper.
     */
    public Handler handler = new Handler();

    //---------------------------------------------------------------------------------------------------

    // Stores the unchecked apps as a Base64-encoded JSON array
    public final void saveFilter()
    {
        // Example: unchecked apps A (package a) and B (package b) give
        // [{"name":"A","app":"a"},{"name":"B","app":"b"}]. If no app is unchecked, the result is
        // "[]".
        filterJson = "[";

        int written = 0;
        for (AppInfo appInfo : appList)
            if (!appInfo.checked)
            {
                // written counts the entries so far, so a comma goes only between entries.
                if (written != 0)
                    filterJson += ",";

                written++;

                // JSONObject.quote adds the surrounding quotes and escapes quotes and backslashes,
                // so any label still yields valid JSON.
                String entry = "{\"name\":" + JSONObject.quote(appInfo.name) + ",\"app\":" + JSONObject.quote(appInfo.packageName) + "}";
                filterJson += entry;
            }

        filterJson += "]";

        try
        {
            SharedPreferences settings = getSharedPreferences("app_values", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();

            // Base64.DEFAULT adds line breaks, and the DEFAULT decode in onCreate accepts them.
            String encoded = Base64.encodeToString(filterJson.getBytes(), Base64.DEFAULT);

            editor.putString("apps_filter_details", encoded);
            // apply commits in the background, but the new value is visible to later reads in this
            // process at once.
            editor.apply();
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apps_filter);

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        ProfileManager.getInstance(this);

        selectAllSwitch = findViewById(R.id.switchSelectAll);

        ProgressBar load = findViewById(R.id.progressBarLoad);

        SharedPreferences settings = getSharedPreferences("app_values", MODE_PRIVATE);
        String data = settings.getString("app_details", "SAFE_PARCELABLE_NULL_STRING");
        data = new String(Base64.decode(data, Base64.DEFAULT));

        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        TextView title = findViewById(R.id.txtTitle);
        title.setTypeface(type);

        LinearLayout backButton = findViewById(R.id.llBackButton);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                persistFilter(AppsFilterActivity.this);
                finish();
            }
        });

        RelativeLayout root = findViewById(R.id.rlFilter);

        ImageView backIcon = findViewById(R.id.imgBack);

        // The same variable now points to a different preferences file that holds the display
        // settings.
        settings = getSharedPreferences("settings_data", MODE_PRIVATE);
        darkMode = settings.getString("dark_mode", "false");

        if (darkMode.equals("true"))
        {
            root.setBackgroundColor(getResources().getColor(R.color.app_black_2));
            title.setTextColor(getResources().getColor(R.color.app_white_2));

            backIcon.setImageResource(R.drawable.back_button_dark);
        }
        else
        {
            root.setBackgroundColor(getResources().getColor(R.color.app_white));
            title.setTextColor(getResources().getColor(R.color.app_black));

            backIcon.setImageResource(R.drawable.back_button_light);
        }

        // This runs before the listener is attached, so setting the switch here does not loop over
        // appList, which is still null.
        selectAllSwitch.setChecked(true);

        selectAllSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Rows rebind their switches from these flags when notifyDataSetChanged redraws
                // them.
                for (AppInfo app : appList)
                    app.checked = isChecked;

                adapter.notifyDataSetChanged();
            }
        });

        settings = getSharedPreferences("app_values", MODE_PRIVATE);
        data = settings.getString("apps_filter_details", "SAFE_PARCELABLE_NULL_STRING");
        data = new String(Base64.decode(data, Base64.DEFAULT));

        // An empty decoded text skips parsing, so every app stays checked.
        if (!data.isEmpty())
        {
            try
            {
                savedFilter = new JSONArray(data);
            }
            catch (Exception e)
            {
            }
        }

        recyclerView = findViewById(R.id.recyclerViewFilter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        DividerItemDecoration divider = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(divider);

        // The 10 ms delay lets onCreate return and the progress bar appear before the package
        // scan. The scan itself still runs on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                appList = AppsFilterActivity.loadInstalledApps(AppsFilterActivity.this, false);

                // Uncheck the apps found in the saved filter
                if ((savedFilter != null) && (savedFilter.length() > 0))
                    try
                    {
                        // Each search starts at the index of the last match. This assumes
                        // savedFilter lists apps in appList order, which saveFilter guarantees. An
                        // entry placed before start is not looked at again.
                        int start = 0;
                        for (AppInfo app : appList)
                            for (int i = start; i < savedFilter.length(); i++)
                            {
                                // Trace: with savedFilter [b, d] and appList a, b, c, d, a scans
                                // indexes 0 and 1 with no match. b matches at 0, c scans from 0
                                // with no match, and d matches at 1. A JSONException ends the
                                // matching for all remaining apps, because the catch encloses both
                                // loops.
                                JSONObject saved = savedFilter.getJSONObject(i);

                                if (app.packageName.equals(saved.getString("app")))
                                {
                                    app.checked = false;
                                    // The next app's search begins at this same index, not the one
                                    // after it.
                                    start = i;
                                    break;
                                }
                            }
                    }
                    catch (JSONException e)
                    {
                    }

                // The adapter gets the same list object, so its rows show the flags set above.
                adapter = new AppsFilterAdapter(appList, AppsFilterActivity.this);
                recyclerView.setAdapter(adapter);

                // The progress bar is hidden only once the list is attached.
                if (load != null)
                    load.setVisibility(View.GONE);
            }
        }, 10);
    }

    //---------------------------------------------------------------------------------------------------

    public static void persistFilter(AppsFilterActivity activity)
    {
        // Delegates to the instance method, so both save paths write the same JSON.
        activity.saveFilter();
    }

    /**
     * Returns whatever buildAppList produces for the given activity.
     */
    public static ArrayList loadInstalledApps(AppsFilterActivity activity, boolean includeSysApps)
    {
        return activity.buildAppList();
    }

    public final ArrayList buildAppList()
    {

        ArrayList apps = new ArrayList<>();

        // Each PackageInfo must carry applicationInfo, because the loop below reads its label and
        // icon.
        int flags = PackageManager.GET_META_DATA | PackageManager.GET_SHARED_LIBRARY_FILES;

        List<PackageInfo> packages = getPackageManager().getInstalledPackages(flags);

        for (int i = 0; i < packages.size(); i++)
        {
            PackageInfo pack = packages.get(i);
            CharSequence name = pack.applicationInfo.loadLabel(getPackageManager());

            // Packages without a label, and those whose label contains "com.", are left out.
            if (name != null)
                if (!name.toString().contains("com."))
                {
                    AppInfo newInfo = new AppInfo();
                    newInfo.name = name.toString();
                    newInfo.packageName = pack.packageName;
                    newInfo.icon = pack.applicationInfo.loadIcon(getPackageManager());
                    // Every app starts checked, so only the apps found in the saved filter end up
                    // unchecked.
                    newInfo.checked = true;

                    apps.add(newInfo);
                }
        }

        // saveFilter writes entries in this sorted order. The index-based search in onCreate
        // relies on that order.
        Collections.sort(apps, new AppNameComparator(this));
        return apps;
    }

    //---------------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed()
    {
        // Saves the filter just as the on-screen back button does, before closing.
        saveFilter();
        finish();
    }
}
