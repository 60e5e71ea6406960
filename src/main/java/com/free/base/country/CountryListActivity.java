/*
 * Shows a searchable list of countries and returns the picked country code to the caller.
 * initViews builds one flat list of CountrySection rows. It starts with a "recommend" header and
 * the recommended countries: a list cached in preferences, or the default codes, with the user's
 * own country moved to the front. Then come the dial plans from the asset file, grouped under
 * first-letter headers. Search rebuilds the adapter's visible rows from adapter.allSections. A
 * click on a country row moves its code to the front of the saved recommend list and finishes with
 * RESULT_OK.
 */
package com.free.base.country;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.BaseActivity;
import app.data.UserPrefs;
import app.system.PrefsManager;
import app.util.AppUtils2;
import common.log.AppLogger;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.base.R;
import com.free.base.bean.DialPlan;
import com.blankj.utilcode.util.Utils;
import com.free.base.view.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CountryListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * 推荐显示的其他国家
     */
    public String[] defaultCountryCodes = {"IN", "PK", "BD", "ID", "US", "CO", "MY", "AU", "DE", "BR"};
    /**
     * 推荐数据展示可用的国家代码
     */
    public List<String> recommendCountryCodes = new ArrayList<>();

    public RecyclerView recyclerView;
    public TextView indexTipsView;
    public SideBar sideBar;
    public EditText searchInput;

    /**
     * Rows in display order. Header rows have isHeader set and a header text; country rows carry
     * their DialPlan in t.
     */
    public List<CountrySection> sections;
    public CountrySectionAdapter adapter;

    public CountryListActivity() {
        super(R.layout.activity_country_list);
    }

    /**
     * The section list is built only here. A recommend list saved by onItemClick is read back the
     * next time this method runs.
     */
    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.recycler_view);
        indexTipsView = findViewById(R.id.tv_index_tips);
        sideBar = findViewById(R.id.side_bar);
        searchInput = findViewById(R.id.search_input);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hide the soft keyboard; when nothing has focus, a hidden tagged view takes it
                Activity activity = CountryListActivity.this;
                View focusView = activity.getCurrentFocus();
                if (focusView == null) {
                    View decorView = activity.getWindow().getDecorView();
                    focusView = decorView.findViewWithTag("keyboardTagView");
                    if (focusView == null) {
                        focusView = new EditText(activity);
                        focusView.setTag("keyboardTagView");
                        ((ViewGroup) decorView).addView(focusView, 0, 0);
                    }
                    // Focusing the view gives it a window token, which hideSoftInputFromWindow
                    // below needs.
                    focusView.requestFocus();
                }
                // The input method service is fetched through the
                // application from Utils.getApp(), not through this activity.
                InputMethodManager imm = (InputMethodManager) Utils.getApp().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                }
                // No setResult is called on this path, so the caller gets Android's default
                // RESULT_CANCELED.
                finish();
            }
        });

        sideBar.setTextView(indexTipsView);

        sections = new ArrayList<>();
        // Grouping in the loop below relies on the file being ordered by name. A letter's header
        // is added only at its first occurrence, so an out-of-order country lands under whichever
        // header precedes it.
        List<DialPlan> dialPlanList = JSON.parseArray(AppUtils2.readAssetFile("dial_plan_simple.json"), DialPlan.class);

        try {
            String countriesJson = PrefsManager.getInstance().preferences.getString("key_recommend_country_list", "");
            // This is a substring test on the raw JSON text, so any cached entry containing those
            // two letters drops the whole cached list and the defaults are used instead.
            if (!TextUtils.isEmpty(countriesJson) && countriesJson.contains("CN")) {
                PrefsManager.getInstance().preferences.edit().remove("key_recommend_country_list").apply();
                countriesJson = null;
            }

            if (!TextUtils.isEmpty(countriesJson)) {
                List<String> cachedRecommendCountries = JSON.parseArray(countriesJson, String.class);
                recommendCountryCodes.addAll(cachedRecommendCountries);
            } else {
                recommendCountryCodes.addAll(Arrays.asList(defaultCountryCodes));
            }

            // add country code that need to recommend
            if (!TextUtils.equals(UserPrefs.getCountryCode(), "CN")) {
                int index = recommendCountryCodes.indexOf(UserPrefs.getCountryCode());
                if (index != -1) {
                    recommendCountryCodes.remove(index);
                }
                recommendCountryCodes.add(0, UserPrefs.getCountryCode());
            }

        } catch (Exception e) {
            e.printStackTrace();

            // This appends to whatever was already added before the exception.
            recommendCountryCodes.addAll(Arrays.asList(defaultCountryCodes));
        }

        sections.add(0, new CountrySection(true, getString(R.string.recommend)));
        for (String countryCode : recommendCountryCodes) {
            // Recommended rows come before any letter header, so these countries show again under
            // their letter when the asset file lists them.
            sections.add(new CountrySection(UserPrefs.findDialPlan(countryCode)));
        }

        for (DialPlan item : dialPlanList) {
            if (!TextUtils.isEmpty(item.getCountryName())) {
                // The first character of the name becomes the header. hasHeader compares
                // case-insensitively, so "a" and "A" share one header, whose text comes from
                // whichever was seen first.
                String letters = item.getCountryName().substring(0, 1);
                if (!CountrySectionAdapter.hasHeader(sections, letters)) {
                    sections.add(new CountrySection(true, letters));
                }
                sections.add(new CountrySection(item));
            }
        }

        // The adapter copies these rows into allSections here. Search always filters from that
        // snapshot, not from the live data.
        adapter = new CountrySectionAdapter(sections);
        recyclerView.setLayoutManager(new LinearLayoutManager(CountryListActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(this);


        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {

            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CountrySectionAdapter sectionAdapter = adapter;
                // Only text after the first "+" is used, so "+91" searches "91" and an empty "+"
                // shows the full list.
                String keywords = s.toString();
                try {
                    if (keywords.contains("+")) {
                        keywords = keywords.substring(keywords.indexOf("+") + 1);
                    }
                    AppLogger.log("keywords = " + keywords);
                    // This clears the adapter's live list in place. allSections is a separate list
                    // and keeps every row.
                    sectionAdapter.getData().clear();
                    if (TextUtils.isEmpty(keywords)) {
                        sectionAdapter.getData().addAll(sectionAdapter.allSections);
                    } else {
                        List<CountrySection> matchedSections = new ArrayList<>();
                        // Letters-only input matches name prefixes case-insensitively, so "ind"
                        // matches India and Indonesia. Anything else, including letters mixed with
                        // spaces or digits, is matched as a substring of the calling code, so "1"
                        // also matches "91" and "61".
                        if (keywords.matches("[A-Za-z]*")) {
                            // letters: match country names by prefix
                            for (CountrySection section : sectionAdapter.allSections) {
                                if (!section.isHeader && section.t != null
                                        && !TextUtils.isEmpty(section.t.getCountryName())
                                        && section.t.getCountryName().toLowerCase()
                                        .startsWith(keywords.toLowerCase())
                                        && matchedSections.indexOf(section) == -1) {
                                    matchedSections.add(section);
                                }
                            }
                        } else {
                            // otherwise: match calling codes
                            for (CountrySection section : sectionAdapter.allSections) {
                                if (!section.isHeader && section.t != null
                                        && !TextUtils.isEmpty(section.t.getCountryCallingCode())
                                        && section.t.getCountryCallingCode().contains(keywords)
                                        && matchedSections.indexOf(section) == -1) {
                                    matchedSections.add(section);
                                }
                            }
                        }
                        // The matches are regrouped under letter headers, and the recommend header
                        // is not shown while filtering.
                        sectionAdapter.appendSections(matchedSections, sectionAdapter.getData());
                    }
                    // A full refresh is needed because the list was mutated in place rather than
                    // through the adapter's insert or remove calls.
                    sectionAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes sections, and clicks on header rows are ignored.
        CountrySection section = sections.get(position);
        if (!section.isHeader) {
            DialPlan item = section.t;
            String countryCode = item.getCountryCode();

            try {
                // A String argument selects remove(Object). For example, [US, IN, PK] with PK
                // clicked becomes [PK, US, IN] before it is saved as JSON. The saved list grows by
                // one entry for each new country picked.
                if (recommendCountryCodes.indexOf(countryCode) != -1) {
                    recommendCountryCodes.remove(countryCode);
                }
                recommendCountryCodes.add(0, countryCode);
                PrefsManager.getInstance().preferences.edit()
                        .putString("key_recommend_country_list", JSON.toJSONString(recommendCountryCodes)).apply();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads the picked code from the "key_country_code" extra.
            bundle.putString("key_country_code", item.getCountryCode());
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

}
