/*
 * Mostly static helpers built on PrefsManager preferences, a bundled asset and external storage.
 * Dial plans are looked up by country code in dial_plan_simple.json, using a stored default
 * country that falls back to "IN". Country detection tries the SIM first, then the newer of two
 * cached IP lookups, then the system locale. Other helpers keep the VIP flag in step with
 * AppConfig.premiumStatus, derive and save an install version once, and read, delete or write
 * files under StoragePaths.storageDir.
 */
package app.data;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.free.base.bean.DialPlan;
import com.free.base.bean.ForbiddenBean;
import com.free.base.bean.IpApiBean;
import com.free.base.bean.IpInfo;
import com.free.base.guide.GuideActivity;
import com.blankj.utilcode.util.Utils;
import com.orhanobut.logger.Logger;

import app.system.AppUtils;
import app.system.FileNames;
import app.system.PrefsManager;
import app.system.SystemUtils;
import app.util.AppUtils2;

import lib.app.core.AppConfig;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class UserPrefs {

    public static UserPrefs instance;

    public DialPlan dialPlan;

    /**
     * When no default is stored, "IN" is saved so later calls read it from prefs. The result is
     * whatever findDialPlan returns, which can be null.
     */
    public static DialPlan getDefaultDialPlan() {
        String countryCode = PrefsManager.getInstance().prefs.getString("home_default_country_code", "");
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "IN";
            if (!TextUtils.isEmpty(countryCode)) {
                PrefsManager.getInstance().prefs.edit().putString("home_default_country_code", "IN").apply();
            }
        }
        return findDialPlan(countryCode);
    }

    /**
     * Reads and parses the asset again on every call and returns the first plan whose code matches
     * exactly, or null. TextUtils.equals makes a null code match only a plan with a null code.
     */
    public static DialPlan findDialPlan(String countryCode) {
        String jsonList = AppUtils2.readAssetFile("dial_plan_simple.json");
        List<DialPlan> list = JSON.parseArray(jsonList, DialPlan.class);
        for (DialPlan plan : list) {
            if (TextUtils.equals(countryCode, plan.getCountryCode())) {
                return plan;
            }
        }
        return null;
    }

    /**
     * Each stage runs only if the one before left the code empty. In the IP stage the newer
     * timestamp wins. For example, key_ip_info at 200 and key_ip_api_info at 150 selects IpInfo.
     * When both timestamps are missing they are both -1, the comparison is false, and the ip-api
     * entry is tried.
     */
    public static String getCountryCode() {
        String countryCode = null;
        try {
            TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                countryCode = tm.getSimCountryIso().toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(countryCode)) {
            try {
                long ipInfoTime = PrefsManager.getInstance().prefs.getLong("key_ip_info_timestamp", -1);
                long ipApiInfoTime = PrefsManager.getInstance().prefs.getLong("key_ip_api_info_timestamp", -1);
                if (ipInfoTime > ipApiInfoTime) {
                    String info = PrefsManager.getInstance().prefs.getString("key_ip_info", "");
                    if (!TextUtils.isEmpty(info)) {
                        IpInfo ipInfo = JSON.parseObject(info, IpInfo.class);
                        countryCode = ipInfo.getCountry();
                    }
                } else {
                    String info = PrefsManager.getInstance().prefs.getString("key_ip_api_info", "");
                    if (!TextUtils.isEmpty(info)) {
                        IpApiBean ipInfo = JSON.parseObject(info, IpApiBean.class);
                        countryCode = ipInfo.getCountryCode();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (TextUtils.isEmpty(countryCode)) {
            // Last resort; the locale's country can be empty, so callers can still receive an
            // empty string.
            countryCode = Resources.getSystem().getConfiguration().locale.getCountry().toUpperCase();
        }

        return countryCode;
    }

    /**
     * The saved flag and the in-memory premiumStatus are updated together, so code reading either
     * one sees the change.
     */
    public static void setVip(boolean vip) {
        PrefsManager.getInstance().prefs.edit().putBoolean("is_vip", vip).apply();
        AppConfig.premiumStatus = vip ? 1 : 0;
    }

    /**
     * A stored 0 means not yet derived. If the app was opened before, the install is assumed to be
     * one version back: version code 42 stores 41. On a first open the current code is stored. The
     * value is then reused.
     */
    public static int getInstallVersion() {
        int insVer = PrefsManager.getInstance().prefs.getInt("key_ins_ver", 0);
        if (insVer == 0) {
            if (!GuideActivity.isFirstOpen()) {
                insVer = AppUtils.getAppVersionCode() - 1;
            } else {
                insVer = AppUtils.getAppVersionCode();
            }
            PrefsManager.getInstance().prefs.edit().putInt("key_ins_ver", insVer).apply();
        }
        return insVer;
    }

    public static String getSipNumber() {
        return PrefsManager.getInstance().prefs.getString("key_sip_number", "");
    }

    public static String getInviteCode() {
        return PrefsManager.getInstance().prefs.getString("key_invite_code", "");
    }

    /**
     * The result of delete() is ignored, so a missing file is not an error.
     */
    public static void deleteMsgFile() {
        String msgPath = StoragePaths.storageDir + File.separator + FileNames.toFileName("msg");
        File tmpFile = new File(msgPath);
        tmpFile.delete();
    }

    /**
     * Writes a ForbiddenBean with status -1 to the user.status file. It returns without writing
     * when write permission is missing or external storage is not mounted.
     */
    public static void forbidFor24Hours() {
        Logger.d("start forbidden 24 hours...");
        boolean hasStoragePermission = PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!hasStoragePermission || !SystemUtils.isExternalStorageMounted()) {
            return;
        }

        ForbiddenBean bean = new ForbiddenBean();
        bean.setUserStatus(-1);
        // elapsedRealtime counts from device boot, so the start and update times stored here are
        // relative to the current boot.
        bean.setForbiddenStartTime(SystemClock.elapsedRealtime());
        bean.setForbiddenUpdateTime(bean.getForbiddenStartTime());
        // -1 means no stored remaining time; in that case the bean keeps its own default.
        long remainCount = PrefsManager.getInstance().prefs.getLong("key_forbidden_time", -1);
        if (remainCount != -1) {
            bean.setForbiddenRemainTime(remainCount);
        }
        FileUtils.createOrExistsDir(StoragePaths.storageDir);
        String userStatusPath = StoragePaths.storageDir + File.separator + FileNames.toFileName("user.status");
        File tmpFile = new File(userStatusPath);
        if (tmpFile.exists()) {
            if (!tmpFile.isFile()) {
                //something wrong with a directory
            }
        } else {
            // The file is created only when its parent directory exists or could be made; the
            // write below runs in either case.
            boolean res = FileUtils.createOrExistsDir(tmpFile.getParentFile());
            if (res) {
                try {
                    tmpFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String jsonStr = JSON.toJSONString(bean);
        Logger.d("write json str = " + jsonStr);
        FileIOUtils.writeFileFromString(tmpFile, jsonStr);
    }
}
