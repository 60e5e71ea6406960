/*
 * Invite centre screen with two pager tabs, one for the user's invitees and one for a ranking, and
 * a button that starts sharing an invite. initViews wires the views, opens the rankings page and
 * calls loadData; the HTTP callback then drives the loading, filled and error states of both pages
 * and of the rank bar. Pages live in viewList and are cast by index, so their order must match the
 * PAGER_ constants. Sharing first launches the activity whose id is the whats_app_id string, if it
 * resolves, and then shows the channel bottom sheet 500 ms later.
 */
package com.free.base.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.tabs.callback.OnTabSelectListener;
import app.tabs.callback.TabEntity;
import app.BaseActivity;
import com.free.base.R;
import com.free.base.bean.response.InviteRankResponse;
import app.core.base.web.UrlUtils;
import app.data.InviteRankCallback;
import app.data.UserPrefs;
import app.data.callback.InviteRankListener;
import com.blankj.utilcode.util.Utils;
import app.model.ItemEntry;
import app.net.HttpClientHolder;
import app.system.PrefsManager;
import app.system.SystemUtils;
import app.ui.dialog.BaseDialog;
import com.free.base.view.MyCommonTabLayout;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.orhanobut.logger.Logger;

import analytics.tracking.AdViewUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

public class InviteCenterActivity extends BaseActivity implements View.OnClickListener {
    public MyCommonTabLayout tabLayout;
    public ViewPager viewPager;
    public RelativeLayout topToolbar;
    public TextView tvTips1;
    public TextView tvTips2;

    /**
     * Page indices; they must match the order in which the layouts are added to viewList and the
     * titles to mTitles.
     */
    public static final int PAGER_MY_INVITE = 0;
    public static final int PAGER_INVITE_RANKINGS = 1;

    /**
     * Read through Utils.getApp() because field initialisers run before this activity has a
     * base context.
     */
    public String mTitles[] = {Utils.getApp().getString(R.string.invite_tab_0), Utils.getApp().getString(R.string.invite_tab_1)};
    public ArrayList<TabEntity> tabEntities = new ArrayList<>();

    /**
     * Primary colour and its RGB parts, from which the toolbar background is rebuilt.
     */
    public int colorPrimary;
    public int colorPrimaryRed;
    public int colorPrimaryGreen;
    public int colorPrimaryBlue;

    public InviteCenterActivity() {
        super(R.layout.activity_invite_center);
    }

    /**
     * Serves the prebuilt views from viewList and creates none; each view is its own key object,
     * and it is attached when instantiated and detached when destroyed.
     */
    public class MyPagerAdapter extends PagerAdapter {


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = viewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    /**
     * Holds the two inflated page roots; updateViews and the load callbacks cast index 0 to
     * MeInviteListView and index 1 to RankListView.
     */
    public List<View> viewList = new ArrayList<>();

    @Override
    public void initViews() {
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        topToolbar = findViewById(R.id.topToolbar);

        tvTips1 = findViewById(R.id.tvTips1);
        tvTips1.setText(Html.fromHtml(getString(R.string.invite_center_msg_1)));

        tvTips2 = findViewById(R.id.tvTips2);
        tvTips2.setText(Html.fromHtml(getString(R.string.invite_center_msg_2)));
        tvTips2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopCountriesDialog();
            }
        });

        findViewById(R.id.btnInviteFriends).setOnClickListener(this);
        myRankView = findViewById(R.id.myRankView);

        colorPrimary = ContextCompat.getColor(this, R.color.colorPrimary);
        colorPrimaryRed = Color.red(colorPrimary);
        colorPrimaryGreen = Color.green(colorPrimary);
        colorPrimaryBlue = Color.blue(colorPrimary);

        // Alpha 255 makes the toolbar fully opaque in the primary colour.
        topToolbar.setBackgroundColor(Color.argb(255, colorPrimaryRed, colorPrimaryGreen, colorPrimaryBlue));

        // Inflated with no parent because the pager adapter attaches and detaches them.
        viewList.add(LayoutInflater.from(this).inflate(R.layout.invite_tab_0_layout, null));
        viewList.add(LayoutInflater.from(this).inflate(R.layout.invite_tab_1_layout, null));

        tabLayout = findViewById(R.id.tabLayout);
        for (String title : mTitles) {
            tabEntities.add(new ItemEntry(title, 0, 0));
        }
        tabLayout.setTabData(tabEntities);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new MyPagerAdapter());

        // This listener and the page listener below keep tab and page in step in both directions.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
                // The user's own rank bar is shown only on the rankings page.
                if (i == PAGER_INVITE_RANKINGS) {
                    myRankView.setVisibility(View.VISIBLE);
                } else {
                    myRankView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        viewPager.setCurrentItem(PAGER_INVITE_RANKINGS);

        // Posted so the toolbar has been measured; the pager then gets the remaining screen
        // height, for example 1920 − 168 = 1752 px.
        topToolbar.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.height = SystemUtils.getScreenHeight() - topToolbar.getHeight();
                viewPager.setLayoutParams(layoutParams);
            }
        });

        // Called last because the callbacks use viewList and myRankView, which are set above.
        loadData();
    }

    /**
     * Kept so onDestroy can dismiss a sheet that is still showing.
     */
    public InviteBottomSheetDialog inviteBottomSheetDialog;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnInviteFriends) {
            onOpenInvite();
        }
    }

    /**
     * Created when the activity is constructed and used only to delay showing the sheet.
     */
    public Handler handler = new Handler();

    /**
     * The message is tagged with channel "0". The direct launch and its event happen only when the
     * activity resolves, but the sheet is scheduled in every case, and any exception while showing
     * it is printed.
     */
    private void onOpenInvite() {
        String subject = null;
        String inviteCode = UserPrefs.getInviteCode();
        String content = ShareUtil.getShareMessage(inviteCode, "0");
        Intent intent = ShareUtil.shareImageWithText(subject, content);

        ResolveInfo resolveInfoById = InviteBottomSheetDialog.getResolveInfoById(getString(R.string.whats_app_id));
        if (resolveInfoById != null) {
            ShareHelper.launchResolvedActivity(this, intent, resolveInfoById);
            AdViewUtils.trackEvent("Share", "source", getString(R.string.invite_friends_via_whatsapp));
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    inviteBottomSheetDialog = InviteBottomSheetDialog.showDialog(InviteCenterActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 500);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here avoids leaking the sheet's window when the activity is destroyed while
        // the sheet is open.
        if (inviteBottomSheetDialog != null && inviteBottomSheetDialog.isShowing()) {
            inviteBottomSheetDialog.dismiss();
        }
    }

    /**
     * Adds no task flag, so this overload is meant for an Activity context; the portal overload
     * also handles other contexts.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InviteCenterActivity.class);
        context.startActivity(intent);
    }

    public RankView myRankView;

    /**
     * Any exception from the casts, the page setup or the rank bar is printed, and the steps after
     * it are skipped.
     */
    private void updateViews(InviteRankResponse data) {
        try {
            MeInviteListView meInviteListView = (MeInviteListView) viewList.get(PAGER_MY_INVITE);
            if (meInviteListView != null) {
                meInviteListView.setupData(data);
            }


            RankListView rankListView = (RankListView) viewList.get(PAGER_INVITE_RANKINGS);
            if (rankListView != null) {
                rankListView.setLoadSuccess();
                rankListView.setupData(data);
            }

            // Visibility is recomputed from the current page, since the user may have switched
            // tabs while the request was running.
            myRankView.setVisibility(viewPager.getCurrentItem() == PAGER_INVITE_RANKINGS ? View.VISIBLE : View.GONE);
            myRankView.setMyRankBean(data.getMyrank(), String.valueOf(data.getMyinviteeCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadData() {
        Logger.d("loadData...");
        String sipNumber = UserPrefs.getSipNumber();
        // For example, sip number 12345 gives "m=invite&sip=12345"; a null number is formatted as
        // the text "null".
        String args = String.format("m=invite&sip=%s", sipNumber);
        // The base URL comes from preferences, and an empty string is used when it is unset.
        String url = UrlUtils.buildUrl(PrefsManager.getInstance().prefs.getString("key_base_url", ""), args);
        InviteRankListener callback = new InviteRankListener() {

            @Override
            public void onStart() {
                // The loading state is shown only while the activity is resumed; a response fills
                // the pages until the activity finishes, paused or not. Analytics events are sent
                // either way.
                if (isResumed) {
                    try {
                        RankListView rankListView = (RankListView) viewList.get(PAGER_INVITE_RANKINGS);
                        if (rankListView != null) {
                            rankListView.setLoading();
                        }
                        myRankView.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AdViewUtils.trackEvent("Server_Request", "type", "rank");
            }

            @Override
            public void onSuccess(InviteRankResponse data) {
                // Null data leaves both pages in their loading state, yet success is still
                // tracked.
                if (data != null) {
                    if (!isFinishing()) {
                        updateViews(data);
                    }
                }
                AdViewUtils.trackValue("rank", "success");
            }

            @Override
            public void onError(String status, String msg) {
                // On error the rankings page shows its error state and the rank bar is hidden,
                // unless the activity is finishing.
                if (!isFinishing()) {
                    try {
                        RankListView rankListView = (RankListView) viewList.get(PAGER_INVITE_RANKINGS);
                        if (rankListView != null) {
                            rankListView.setLoadError();
                        }
                        myRankView.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                AdViewUtils.trackValue("rank", String.valueOf(status));
            }
        };

        // Called directly on the current thread before the request is queued, so the loading state
        // appears at once.
        callback.onStart();
        Request request = new Request.Builder()
                .url(url)
                .build();

        // Queued through the Firebase Performance wrapper so the request is measured;
        // InviteRankCallback wraps the listener that receives the result.
        Call call = HttpClientHolder.getInstance().client.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new InviteRankCallback(callback));
    }

    /**
     * OK on the dialog runs the same sharing flow as the invite button.
     */
    private void showTopCountriesDialog() {
        TopCountryDialog topCountryDialog = TopCountryDialog.showDialog(this);
        topCountryDialog.setDialogButtonListener(new BaseDialog.ButtonListener() {
            @Override
            public void onOkClicked() {
                onOpenInvite();
            }

            @Override
            public void onCancelClicked() {

            }
        });
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a non-Activity context; the
     * portal is recorded after the start call.
     */
    public static void startActivity(Context context, String portal) {
        Intent intent = new Intent(context, InviteCenterActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

        AdViewUtils.trackEvent("Invite", "portal", portal);
    }
}
