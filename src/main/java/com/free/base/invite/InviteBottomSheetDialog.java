/*
 * Builds a bottom sheet grid of channels for sharing an invite message. On construction it reads a
 * channel order from resources into default entries, finds the activities that can handle the
 * share intent, and keeps the channels that match one of them, plus the mms, copy and more
 * entries, which are added in every case. Entries stay in resource order, not resolve order. A tap
 * builds a message tagged with that entry's channel and then copies it, opens a chooser, sends it
 * by SMS, or launches the resolved activity whose id equals the entry id.
 */
package com.free.base.invite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.bean.AppInfo;
import app.data.UserPrefs;
import com.blankj.utilcode.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import analytics.tracking.AdViewUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteBottomSheetDialog extends BottomSheetDialog {

    /**
     * Fragments of activity class names; a resolved activity whose id contains any of them can
     * fill the mail channel.
     */
    public static final List<String> MAIL_PACKAGE_NAME_LIST = new ArrayList<>();
    /**
     * Channel ids in resource order, cleared and refilled by each loadChannelsItem call.
     */
    public List<String> DEFAULT_APP_ID_LIST = new ArrayList<>();

    static {
        MAIL_PACKAGE_NAME_LIST.add("com.android.mail");
        MAIL_PACKAGE_NAME_LIST.add("com.android.email");
        MAIL_PACKAGE_NAME_LIST.add("com.google.android.gm");
    }

    public final RecyclerView recyclerView;
    public BaseQuickAdapter<AppInfo, BaseViewHolder> quickAdapter;
    /**
     * Entries built from the channel order resource; convertResolveInfoToDataList sets icon, label
     * and sometimes id on these same objects and adds them to its output.
     */
    public List<AppInfo> mDefaultApps = new ArrayList<>();
    /**
     * Backing list of the adapter; the click handler indexes it directly by adapter position.
     */
    public List<AppInfo> appInfoList = new ArrayList<>();

    /**
     * The content view must be set before findViewById, and setupData fills appInfoList before
     * setupViews creates the adapter, so the first layout already shows the channels.
     */
    public InviteBottomSheetDialog(Context context) {
        super(context);
        setContentView(R.layout.bottom_sheet_dialog_invite);
        recyclerView = findViewById(R.id.recyclerView);
        setupData();
        setupViews();
    }

    /**
     * Example: with the order [an activity id A, mail, copy] and resolved activities A and one
     * whose name contains com.google.android.gm, the output is A, mail (now carrying that
     * activity's id) and copy. An entry is added once for each resolved activity with an exactly
     * equal id.
     */
    private List<AppInfo> convertResolveInfoToDataList(List<ResolveInfo> resolveInfoList) {
        List<AppInfo> dataList = new ArrayList<>();
        for (AppInfo defaultApp : mDefaultApps) {
            for (ResolveInfo resolveInfo : resolveInfoList) {
                String appId = getAppIdByResolveInfo(resolveInfo);
                if (TextUtils.equals(appId, defaultApp.getId())) {
                    defaultApp.setIcon(resolveInfo.loadIcon(getContext().getPackageManager()));
                    defaultApp.setLabel(resolveInfo.loadLabel(getContext().getPackageManager()).toString());
                    dataList.add(defaultApp);
                }
            }
            // For "mail", the first resolved activity that matches a fragment becomes the channel:
            // its icon, label and id, so that a tap launches it.
            if (TextUtils.equals(defaultApp.getId(), "mail")) {
                // 单独处理普通邮件应用
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    // Every resolved activity is tried against every fragment; once mail is in
                    // dataList the contains check fails, so the first match keeps its icon, label
                    // and id.
                    for (String it : MAIL_PACKAGE_NAME_LIST) {
                        String appId = getAppIdByResolveInfo(resolveInfo);
                        Log.i("InviteActivity", "appId = " + appId);
                        // contains rather than equals, so a fragment matches anywhere inside the
                        // full activity class name.
                        if (appId.contains(it) && !dataList.contains(defaultApp)) {
                            defaultApp.setIcon(resolveInfo.loadIcon(getContext().getPackageManager()));
                            defaultApp.setLabel(resolveInfo.loadLabel(getContext().getPackageManager()).toString());
                            defaultApp.setId(appId);
                            dataList.add(defaultApp);
                        }
                    }
                }
            } else if (TextUtils.equals(defaultApp.getId(), "com.android.mms")) {
                // This entry and the copy and more entries below need no matching activity; their
                // labels come only from string resources.
                defaultApp.setLabel(getContext().getString(R.string.invite_friends_via_mms));
                dataList.add(defaultApp);
            } else if (TextUtils.equals(defaultApp.getId(), "copy")) {
                defaultApp.setLabel(getContext().getString(R.string.invite_friends_via_copy));
                dataList.add(defaultApp);
            } else if (TextUtils.equals(defaultApp.getId(), "more")) {
                defaultApp.setLabel(getContext().getString(R.string.invite_friends_via_more));
                dataList.add(defaultApp);
            }
        }
        return dataList;
    }

    /**
     * Returns the real activity name when the resolved entry is an alias, otherwise its own class
     * name. The package name is not included, and channel ids from resources are compared against
     * this value.
     */
    public static String getAppIdByResolveInfo(ResolveInfo resolveInfo) {
        // 返回 Activity 名称（优先使用 targetActivity）
        String appId;
        if (resolveInfo.activityInfo.targetActivity != null) {
            appId = resolveInfo.activityInfo.targetActivity;
        } else {
            appId = resolveInfo.activityInfo.name;
        }
        return appId;
    }

    /**
     * Rebuilds the same share intent as setupData, but with the application context, and returns
     * the first resolved activity whose id equals the given id, or null when none does. It is
     * static, so InviteCenterActivity can call it without creating a dialog.
     */
    public static ResolveInfo getResolveInfoById(String id) {
        // 返回应用的ResolveInfo对象
        String subject = null;
        String invite_code = UserPrefs.getInviteCode();
        String content = ShareUtil.getShareMessage(invite_code);

        Intent intent = ShareUtil.shareImageWithText(subject, content);
        List<ResolveInfo> list = ShareHelper.getIntentActivities(Utils.getApp(), intent, 0);
        for (ResolveInfo resolveInfo : list) {
            String appId = getAppIdByResolveInfo(resolveInfo);
            if (TextUtils.equals(appId, id)) {
                return resolveInfo;
            }
        }
        return null;
    }

    /**
     * Each element of invite_friends_channel_order refers to another typed array holding id,
     * channel, display text and, optionally, an icon at index 3; the element position is stored as
     * the item index, and both arrays are recycled after reading.
     */
    @SuppressLint("ResourceType")
    private void loadChannelsItem() {
        mDefaultApps.clear();
        DEFAULT_APP_ID_LIST.clear();
        TypedArray array = getContext().getResources().obtainTypedArray(R.array.invite_friends_channel_order);
        int length = array.length();
        for (int i = 0; i < length; i++) {
            final int resId = array.getResourceId(i, 0);
            TypedArray items = getContext().getResources().obtainTypedArray(resId);
            int itemsLen = items.length();
            AppInfo item = new AppInfo();
            item.setIndex(i);
            String id = items.getString(0);
            DEFAULT_APP_ID_LIST.add(id);
            item.setId(id);
            item.setChannel(items.getString(1));
            item.setText(items.getString(2));
            // Entries with only three values keep a null icon unless a matching resolved activity
            // supplies one.
            if (itemsLen >= 4) {
                Drawable drawable = ContextCompat.getDrawable(getContext(), items.getResourceId(3, 0));
                item.setIcon(drawable);
            }
            mDefaultApps.add(item);
            items.recycle();
        }
        array.recycle();
    }

    /**
     * If conversion throws, the exception is printed and nothing is added, so the sheet opens with
     * an empty grid instead of failing.
     */
    private void setupData() {
        loadChannelsItem();
        List<ResolveInfo> resolveInfoList;
        String subject = null;
        String invite_code = UserPrefs.getInviteCode();
        String content = ShareUtil.getShareMessage(invite_code);

        Intent intent = ShareUtil.shareImageWithText(subject, content);
        resolveInfoList = ShareHelper.getIntentActivities(getContext(), intent, 0);
        try {
            List<AppInfo> dataList = convertResolveInfoToDataList(resolveInfoList);
            appInfoList.addAll(dataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupViews() {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        quickAdapter = new BaseQuickAdapter<AppInfo, BaseViewHolder>(R.layout.local_app_gridview_item, appInfoList) {
            @Override
            public void convert(BaseViewHolder helper, AppInfo item) {
                helper.setText(R.id.tv_local_app_name, item.getText());
                helper.setImageDrawable(R.id.iv_local_app_icon, item.getIcon());
            }
        };
        recyclerView.setAdapter(quickAdapter);

        quickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final AppInfo item = appInfoList.get(position);
                if (item == null) return;
                String invite_code = UserPrefs.getInviteCode();
                // The channel from index 1 of the entry's resource array tags the message, so the
                // share can be told apart by channel.
                String content = ShareUtil.getShareMessage(invite_code, item.getChannel());
                String subject = null;
                Intent intent = ShareUtil.shareImageWithText(subject, content);

                if ("copy".equals(item.getId())) {
                    ShareUtil.copyInviteMsg(getContext(), content);
                    Toast.makeText(getContext(), R.string.invite_copy_link_tips, Toast.LENGTH_SHORT).show();
                } else if ("more".equals(item.getId())) {
                    ShareUtil.startChooser(getContext(), intent, getContext().getString(R.string.invite_friends), content);
                } else if ("com.android.mms".equals(item.getId())) {
                    ShareUtil.startShare(getContext(), "sms", content);
                } else {
                    // Covers every resolved entry, including mail with its replaced id. The
                    // activity is looked up again at tap time, so this gets null if no activity
                    // with that id resolves any more.
                    ShareHelper.launchResolvedActivity(getContext(), intent, getResolveInfoById(item.getId()));
                }

                // One event is sent for every tap, whatever the branch, labelled with the entry's
                // display text.
                AdViewUtils.trackEvent("Share", "source", item.getText());
            }
        });
    }

    /**
     * Returns the shown dialog so the caller can dismiss it later.
     */
    public static InviteBottomSheetDialog showDialog(Context context) {
        InviteBottomSheetDialog dialog = new InviteBottomSheetDialog(context);
        dialog.show();

        return dialog;
    }
}
