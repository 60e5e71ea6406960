/*
 * Main VPN screen: it turns a stored OpenVPN server config into a saved profile, launches the
 * tunnel, and shows connection state, traffic totals, a session clock and a countdown that ends
 * non-premium sessions. onResume reads the chosen server from the connection_data preferences, or
 * seeds them from bundled assets, then binds the VPN service and registers for state and
 * byte-count events; onPause and onStop undo the binding and the listeners. Connection progress is
 * shared through the static App.connection_status (0 idle, 1 connecting, 2 connected) and
 * App.isStart, which startVpn, disconnectVpn, updateState and the StateThread and StateUpdateTask
 * pair all read or write. Ad unit ids come from the decoded app details; a banner is built after
 * layout, and one interstitial is kept preloaded with retries. That interstitial is shown after
 * connecting or disconnecting and when granting an extra hour of session time.
 */
package com.peltatec.vpn.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.peltatec.vpn.AppsFilterActivity;
import com.peltatec.vpn.R;
import com.peltatec.vpn.ServerActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.sanojpunchihewa.updatemanager.UpdateManager;

import app.util.AppUtils2;

import de.blinkt.openvpn.LaunchVPN;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.App;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.ConnectionStatus;
import de.blinkt.openvpn.core.IOpenVPNServiceInternal;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VpnStatus;

import lib.app.core.AppConfig;
import lib.app.core.StringCodec;
import lib.app.core.PreferenceStore;
import lib.app.core.callback.Action;
import lib.app.core.util.TrafficFormatter;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * It is its own click listener for the drawer entries and the reward button, and it receives
 * VpnStatus byte-count and state callbacks; both callbacks switch to the UI thread with
 * runOnUiThread before touching views.
 */
public class Dark_uiActivity extends AppCompatActivity implements View.OnClickListener, VpnStatus.ByteCountListener, VpnStatus.StateListener {
  private static final String DIALOG_TAG = "NewSessionDialog";
  private static final String RATING_TAG = "NewSessionRating";
  /**
   * One hour in seconds; each granted reward adds this to remainingSeconds before the reward timer
   * is restarted with the new total.
   */
  private static final long HOUR_SECONDS = 60 * 60;

  @BindView(R.id.top_drawer)
  ImageButton opendrawer;
  @BindView(R.id.go_protop)
  LinearLayout gopremium;
  /**
   * Current server selection, refreshed from the connection_data preferences on every onResume.
   * fileConfig holds the decoded config text that startVpn hands to connectVpn and that
   * applyLoginCredentials searches for a login domain. Being static, these values outlive this
   * instance.
   */
  static String fileId = "NULL", fileConfig = "NULL", city = "NULL", currentImage = "NULL", ip = "NULL";
  ProfileManager profileManager;
  ConfigParser configParser;
  VpnProfile vpnProfile;
  InputStream configStream;
  BufferedReader configReader;
  Switch vpnSwitch;
  Handler pollHandler = null;
  boolean firstConnect = true;
  /**
   * True once a file_id is stored; while false the connect button opens the server list and
   * StateUpdateTask leaves the connection visuals untouched.
   */
  boolean hasServer = false;
  /**
   * The stored server's active flag as text; the value "false" blocks connecting for users without
   * premium (see onConnectBtnClick).
   */
  String activeState = "true";
  /**
   * Seconds left on the reward timer, rewritten on every tick; showRewardAd adds an hour to it and
   * restarts the timer with the sum.
   */
  private long remainingSeconds = 0;
  private DrawerLayout drawerLayout;
  private LinearLayout drawerPanel;
  private FrameLayout adContainer;
  private AdView bannerView;
  private InterstitialAd interstitialAd;
  private ConsentInformation consentInfo;
  private ConsentForm consentForm;
  private static final String TAG = "MyActivity";
  /**
   * Attempt number within the current interstitial load round: 0, 1 and 2 pick the premium,
   * start-page and general ad unit ids. It returns to 0 after a successful load or after the round
   * gives up.
   */
  private int adAttempt = 0;
  private int maxAdRetries = 2;
  /**
   * Whether the reward dialog should open as soon as the pending interstitial finishes loading.
   */
  private boolean showRewardOnLoad = false;
  /**
   * Set while an InterstitialAd.load call is outstanding, so a second request only updates
   * showRewardOnLoad instead of starting another load.
   */
  private boolean adLoading = false;
  /**
   * Drives the session clock: timerBase is the uptime when the current connection started,
   * elapsedMs the time since then, and accumulatedMs the total of earlier connections, so totalMs
   * keeps counting across reconnects.
   */
  private Handler timerHandler = new Handler();
  private long timerBase = 0;
  long elapsedMs = 0, accumulatedMs = 0, totalMs = 0;
  boolean flagSet = false;
  String statusText = "";
  boolean autoConnect = false;

  /**
   * Reads a whole asset file through the application context into a string. It returns null if the
   * asset can't be opened or read. It decodes with the platform default charset when charset is
   * null or whitespace, and returns an empty string for an unsupported charset name.
   */
  public static String readAsset(String path, String charset) {
    InputStream in;
    try {
      in = App.getAppContext().getAssets().open(path);
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
    byte[] bytes = readAll(in);
    if (bytes == null) return null;
    if (isBlank(charset)) return new String(bytes);
    try {
      return new String(bytes, charset);
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      return "";
    }
  }

  /**
   * Copies the stream into memory in 8 KB chunks until read returns -1. Null input gives null, as
   * does any read error; the finally block closes the input and the output buffer in both cases.
   */
  private static byte[] readAll(InputStream in) {
    if (null == in) return null;
    ByteArrayOutputStream out = null;
    try {
      out = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      int count;
      while ((count = in.read(buffer, 0, buffer.length)) != -1) {
        out.write(buffer, 0, count);
      }
      return out.toByteArray();
    } catch (IOException e1) {
      e1.printStackTrace();
      return null;
    } finally {
      try {
        in.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
      try {
        if (null != out) {
          out.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Builds a fresh adaptive banner in adContainer, using AppConfig.bannerAdId when it is
   * non-empty, so loadAdConfig must run first for that id to apply. Emptying the container first
   * keeps repeated calls from stacking banners.
   */
  private void loadBanner() {
    // Create a new ad view.
    bannerView = new AdView(this);
    String banner_id = "YOUR_BANNER_AD_UNIT_ID";
    if (AppConfig.bannerAdId.length() > 0) {
      banner_id = AppConfig.bannerAdId;
    }
    bannerView.setAdUnitId(banner_id);
    // Replace ad container with new ad view.
    adContainer.removeAllViews();
    adContainer.addView(bannerView);

    // Calculate the adaptive ad size.
    AdSize adSize = buildAdSize();
    // The size must be set before loadAd, and it depends on the container width, which is why
    // onCreate posts this method to run after layout.
    bannerView.setAdSize(adSize);

    AdRequest adRequest = new AdRequest.Builder().build();

    // Start loading the ad in the background.
    bannerView.loadAd(adRequest);
  }

  /**
   * Converts the available width to density-independent pixels for the adaptive banner. Example: a
   * container 1080 px wide at density 2.75 gives 1080 / 2.75 = 392 dp after the cast truncates.
   */
  private AdSize buildAdSize() {
    // Determine the screen width (less decorations) to use for the ad width.
    Display display = getWindowManager().getDefaultDisplay();
    DisplayMetrics outMetrics = new DisplayMetrics();
    display.getMetrics(outMetrics);

    float widthPixels = outMetrics.widthPixels;
    float density = outMetrics.density;

    float adWidthPixels = adContainer.getWidth();

    // If the ad hasn't been laid out, default to the full screen width.
    if (adWidthPixels == 0) {
      adWidthPixels = widthPixels;
    }

    int adWidth = (int) (adWidthPixels / density);

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
  }

  /**
   * Pulls the ad unit ids from the stored app details. The encoded JSON under app_details is
   * decoded with StringCodec, and the first element of its "admob" array supplies all eight
   * AppConfig ids. A missing key throws JSONException, which is swallowed, so ids assigned before
   * the missing key keep their new values and the rest keep their old ones.
   */
  private void loadAdConfig() {
    StringCodec codec = new StringCodec();
    SharedPreferences prefs = getSharedPreferences("app_values", MODE_PRIVATE);
    String appinfo = prefs.getString("app_details", "SAFE_PARCELABLE_NULL_STRING");
    if (appinfo != "SAFE_PARCELABLE_NULL_STRING") {
      String decodedAppDetails = codec.decode(appinfo);
      try {
        JSONArray jsonArray = new JSONObject(decodedAppDetails).getJSONArray("admob");
        if (jsonArray.length() > 0) {
          JSONObject item = jsonArray.getJSONObject(0);
          AppConfig.bannerAdId = item.getString("banner");
          AppConfig.interstitialAdId = item.getString("int");
          AppConfig.startPageAdId = item.getString("startpage");
          AppConfig.appOpenAdId = item.getString("appopen");
          AppConfig.peltaTecAdId = item.getString("peltatec");
          AppConfig.premiumInterstitialAdId = item.getString("int_premium");
          AppConfig.appOpenAdId2 = item.getString("appopen2");
          AppConfig.navAdId = item.getString("nav");
        }
      } catch (JSONException e) {
      }
    }
  }

  /**
   * True for null, empty or all-whitespace strings; readAsset uses it to choose the default
   * charset.
   */
  private static boolean isBlank(final String value) {
    if (value == null) {
      return true;
    }
    int len = value.length();
    for (int i = 0; i < len; i++) {
      if (!Character.isWhitespace(value.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  /**
   * Parses the app and server details and stores them in the preferences.
   */
  private void saveServerData(String appinfo, String fileinfo) {
    // Every value starts as the string "NULL", so a section that fails to parse writes "NULL" to
    // the preferences instead of keeping an older stored value.
    String fid = "NULL", fileType = "NULL", fileData = "NULL", cityName = "NULL", countryName = "NULL", cityImage = "NULL", cityIp = "NULL", cityActive = "NULL", citySignal = "NULL";
    String adsinfo = "NULL", title = "NULL", description = "NULL", version = "NULL", size = "NULL";
    // Each section is parsed in its own try block, so a missing "ads", "update" or "free" key only
    // leaves that section's defaults, and the rest is still saved.
    try {
      JSONObject json = new JSONObject(appinfo);
      adsinfo = json.getString("ads");
    } catch (Exception ex) {
      Bundle params = new Bundle();
      params.putString("device_id", App.device_id);
      params.putString("exception", "WA4" + ex.toString());
    }
    try {
      JSONObject json = new JSONObject(appinfo).getJSONArray("update").getJSONObject(0);
      version = json.getString("version");
      title = json.getString("title");
      description = json.getString("description");
      size = json.getString("size");
    } catch (Exception ex) {
      Bundle params = new Bundle();
      params.putString("device_id", App.device_id);
      params.putString("exception", "WA5" + ex.toString());
    }
    try {
      // Only the first entry of the "free" array is used as the default server.
      JSONObject json = new JSONObject(appinfo).getJSONArray("free").getJSONObject(0);
      fid = json.getString("id");
      fileType = json.getString("file");
      cityName = json.getString("city");
      countryName = json.getString("country");
      cityImage = json.getString("image");
      cityIp = json.getString("ip");
      cityActive = json.getString("active");
      citySignal = json.getString("signal");
    } catch (Exception ex) {
      Bundle params = new Bundle();
      params.putString("device_id", App.device_id);
      params.putString("exception", "WA5" + ex.toString());
    }
    try {
      // The free server's "file" value is an index into the "ovpn_file" array, and fileType is
      // then replaced by that entry's own id. For example, a file value of "2" selects the third
      // config. A non-numeric index or a missing entry leaves fileType as the index text and
      // fileData as "NULL".
      JSONObject json = new JSONObject(fileinfo).getJSONArray("ovpn_file").getJSONObject(Integer.valueOf(fileType));
      fileType = json.getString("id");
      fileData = json.getString("file");
    } catch (Exception ex) {
      Bundle params = new Bundle();
      params.putString("device_id", App.device_id);
      params.putString("exception", "WA6" + ex.toString());
    }
    String appVersion;
    StringCodec codec = new StringCodec();
    try {
      appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
      // An empty versionName is stored as 0.0.0 under cu_version.
      if (appVersion.isEmpty()) appVersion = "0.0.0";
      SharedPreferences.Editor ads_editor = getSharedPreferences("app_details", MODE_PRIVATE).edit();
      ads_editor.putString("ads", adsinfo);
      ads_editor.putString("up_title", title);
      ads_editor.putString("up_description", description);
      ads_editor.putString("up_size", size);
      ads_editor.putString("up_version", version);
      ads_editor.putString("cu_version", appVersion);

      ads_editor.apply();
    } catch (Exception ex) {
      Bundle params = new Bundle();
      params.putString("device_id", App.device_id);
      params.putString("exception", "WA7" + ex.toString());
    }
    try {
      // connection_data is what onResume reads back; the config text is stored encoded and decoded
      // there with the same StringCodec.
      SharedPreferences.Editor editor = getSharedPreferences("connection_data", MODE_PRIVATE).edit();
      editor.putString("id", fid);
      editor.putString("file_id", fileType);
      editor.putString("file", codec.encode(fileData));
      editor.putString("city", cityName);
      editor.putString("country", countryName);
      editor.putString("image", cityImage);
      editor.putString("ip", cityIp);
      editor.putString("active", cityActive);
      editor.putString("signal", citySignal);
      editor.apply();
    } catch (Exception ex) {
      Bundle params = new Bundle();
      params.putString("device_id", App.device_id);
      params.putString("exception", "WA8" + ex.toString());
    }
    try {
      SharedPreferences.Editor prefs = getSharedPreferences("app_values", MODE_PRIVATE).edit();
      // Both raw JSON documents are kept encoded under app_values, together with the time of this
      // save. This is the app_details entry that loadAdConfig, applyLoginCredentials and
      // connectVpn decode.
      prefs.putString("app_details", codec.encode(appinfo));
      prefs.putString("file_details", codec.encode(fileinfo));
      prefs.putLong("updated_time", System.currentTimeMillis());
      prefs.apply();
    } catch (Exception ex) {
      Bundle params = new Bundle();
      params.putString("device_id", App.device_id);
      params.putString("exception", "WA9" + ex.toString());
    }
  }

  /**
   * Applies the login credentials whose domain appears in the current config.
   */
  private void applyLoginCredentials() {
    // Rows are checked in order, and the first whose domain text occurs anywhere in fileConfig
    // wins. With no match, or no login array, the default credentials set by connectVpn stay. It
    // writes to vpnProfile, so it must run after the profile is created and before it is saved.
    SharedPreferences prefs = getSharedPreferences("app_values", MODE_PRIVATE);
    String appinfo = prefs.getString("app_details", "SAFE_PARCELABLE_NULL_STRING");
    if (appinfo != "SAFE_PARCELABLE_NULL_STRING") {
      StringCodec codec = new StringCodec();
      String decodedAppDetails = codec.decode(appinfo);
      try {
        JSONArray jsonArray = new JSONObject(decodedAppDetails).getJSONArray("login");
        for (int id = 0; id < jsonArray.length(); id++) {
          JSONObject row = jsonArray.getJSONObject(id);
          String urlDomain = row.getString("domain");
          if (fileConfig.contains(urlDomain)) {
            vpnProfile.mUsername = row.getString("username");
            vpnProfile.mPassword = row.getString("password");
            break;
          }
        }
      } catch (JSONException e) {
      }
    }
  }

  /**
   * Maps the stored image name to a flag drawable for roundflag; any name not listed, including
   * the "NA" default, shows the same flag as "unitedstates".
   */
  private void setFlagForCountry() {
    switch (currentImage) {
      case "finland":
        roundflag.setImageResource(R.drawable.fl);
        break;
      case "poland":
        roundflag.setImageResource(R.drawable.pl);
        break;
      case "netherlands":
        roundflag.setImageResource(R.drawable.nl);
        break;
      case "paraguay":
        roundflag.setImageResource(R.drawable.py);
        break;
      case "spain":
        roundflag.setImageResource(R.drawable.es);
        break;
      case "sweden":
        roundflag.setImageResource(R.drawable.se);
        break;
      case "unitedkingdom":
        roundflag.setImageResource(R.drawable.uk);
        break;
      case "germany":
        roundflag.setImageResource(R.drawable.de);
        break;
      case "india":
        roundflag.setImageResource(R.drawable.in);
        break;
      case "indonesia":
        roundflag.setImageResource(R.drawable.id);
        break;
      case "israel":
        roundflag.setImageResource(R.drawable.il);
        break;
      case "italy":
        roundflag.setImageResource(R.drawable.it);
        break;
      case "japan":
        roundflag.setImageResource(R.drawable.jp);
        break;
      case "russia":
        roundflag.setImageResource(R.drawable.ru);
        break;
      case "thailand":
        roundflag.setImageResource(R.drawable.th);
        break;
      case "vietnam":
        roundflag.setImageResource(R.drawable.vn);
        break;
      case "unitedstates":
        roundflag.setImageResource(R.drawable.us);
        break;
      case "canada":
        roundflag.setImageResource(R.drawable.ca);
        break;
      case "austria":
        roundflag.setImageResource(R.drawable.at);
        break;
      case "brazil":
        roundflag.setImageResource(R.drawable.br);
        break;
      case "france":
        roundflag.setImageResource(R.drawable.fr);
        break;
      case "hongkong":
        roundflag.setImageResource(R.drawable.hk);
        break;
      case "singapore":
        roundflag.setImageResource(R.drawable.sg);
        break;
      case "china":
        roundflag.setImageResource(R.drawable.cn);
        break;
      case "southkorea":
        roundflag.setImageResource(R.drawable.kr);
        break;
      case "australia":
        roundflag.setImageResource(R.drawable.au);
        break;
      default:
        roundflag.setImageResource(R.drawable.us);
        break;
    }
  }

  /**
   * Opens the upgrade dialog. On its action, a non-premium user gets one more hour on the reward
   * timer and then sees the loaded interstitial. Example: with 1800 s left, remainingSeconds
   * becomes 5400 and the timer restarts showing 01:30:00.
   */
  private void showRewardAd() {
    (new UpgradeChecker(this)).show(new Action() {
      @Override
      public void onAction() {
        if (AppConfig.premiumStatus <= 0) {
          remainingSeconds += HOUR_SECONDS;
          startRewardTimer(remainingSeconds);
          showInterstitial();
        }
      }
    });
  }
  /**
   * Loads one interstitial and retries on failure. If a load is already running and no ad is held,
   * the call only records whether to open the reward dialog on success.
   */
  private void loadInterstitial(Boolean showPrompt) {
    if (adLoading && interstitialAd == null) {
      showRewardOnLoad = showPrompt;
      Log.d(TAG, "Loading reward AD");
      return;
    }
    showRewardOnLoad = showPrompt;
    AdRequest adRequest = new AdRequest.Builder().build();
    // The attempt number picks the ad unit: the premium interstitial first, then the start-page
    // unit, then the general interstitial. An empty id falls back to a fixed default id.
    String ad_id = adAttempt == 0 ? AppConfig.premiumInterstitialAdId : adAttempt == 1 ? AppConfig.startPageAdId : AppConfig.interstitialAdId;
    if (ad_id.length() == 0) {
      ad_id = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }
    adLoading = true;
    InterstitialAd.load(this, ad_id, adRequest, new InterstitialAdLoadCallback() {
      @Override
      public void onAdLoaded(@NonNull InterstitialAd ad) {
        // A success resets the attempt counter, so the next round starts again with the first
        // unit.
        interstitialAd = ad;
        adAttempt = 0;
        adLoading = false;
        if (showRewardOnLoad) {
          showRewardOnLoad = false;
          showRewardAd();
        }
      }

      @Override
      public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        interstitialAd = null;
        adAttempt++;
        // With maxAdRetries at 2, a round makes at most three loads, attempts 0, 1 and 2, each
        // retried 50 ms after failing. After the third failure adAttempt reaches 3 and the round
        // ends.
        if (adAttempt <= maxAdRetries) {
          Handler handler = new Handler();
          handler.postDelayed(new Runnable() {
            @Override
            public void run() {
              // Passes showRewardOnLoad rather than showPrompt, so a reward request made during
              // the retries is still honoured when a later attempt succeeds. adLoading is cleared
              // first so that the in-progress guard lets this round's next attempt through.
              adLoading = false;
              loadInterstitial(showRewardOnLoad);
            }
          }, 50);
        } else {
          Log.d(TAG, "Ad failed to load after maximum retries.");
          adAttempt = 0;
          adLoading = false;
          showRewardOnLoad = false;
          // The toast appears only when this call was made for the reward button, so background
          // preloads fail silently.
          if (showPrompt) {
            Toast.makeText(Dark_uiActivity.this, "Please try again.", Toast.LENGTH_SHORT).show();
          }
        }
      }
    });
  }

  /**
   * Turns config text into a saved OpenVPN profile and starts it through LaunchVPN. It sets status
   * 1 first, so StateUpdateTask shows the connecting state while the tunnel comes up. App.isStart
   * is cleared here and set again by startVpn and by the CONNECTED state.
   */
  private void connectVpn(String fileInfo) {
    App.connection_status = 1;
    try {
      configStream = null;
      configReader = null;
      try {
        configStream = new ByteArrayInputStream(fileInfo.getBytes(Charset.forName("UTF-8")));
      } catch (Exception ex) {
      }
      try {
        configReader = new BufferedReader(new InputStreamReader(configStream));
      } catch (Exception ex) {
      }
      // Any parse error is swallowed, and convertProfile still builds a profile from whatever was
      // parsed.
      configParser = new ConfigParser();
      try {
        configParser.parseConfig(configReader);
      } catch (Exception ex) {
      }
      vpnProfile = configParser.convertProfile();
      // With this flag set, the library treats mAllowedAppsVpn as apps to keep out of the tunnel,
      // so package names from the "blocked" list and from the app filter below are excluded from
      // the VPN.
      vpnProfile.mAllowedAppsVpnAreDisallowed = true;
      StringCodec codec = new StringCodec();
      SharedPreferences prefs = getSharedPreferences("app_values", MODE_PRIVATE);
      String appinfo = prefs.getString("app_details", "NA");
      String decodedAppDetails = codec.decode(appinfo);
      try {
        JSONArray jsonArray = new JSONObject(decodedAppDetails).getJSONArray("blocked");
        for (int id = 0; id < jsonArray.length(); id++) {
          JSONObject row = jsonArray.getJSONObject(id);
          vpnProfile.mAllowedAppsVpn.add(row.getString("app"));
          Log.e("packages", row.getString("app"));
        }
      } catch (JSONException e) {
      }

      // The app filter is stored encoded under apps_filter_details as a JSON array of objects with
      // an "app" key; nothing is added when the key is absent, empty or unparsable.
      String filter_apps = codec.decode(prefs.getString("apps_filter_details", "SAFE_PARCELABLE_NULL_STRING"));
      if (filter_apps != "SAFE_PARCELABLE_NULL_STRING" && !filter_apps.isEmpty()) {
        try {
          JSONArray jsonArray = new JSONArray(filter_apps);
          for (int id = 0; id < jsonArray.length(); id++) {
            JSONObject row = jsonArray.getJSONObject(id);
            vpnProfile.mAllowedAppsVpn.add(row.getString("app"));
          }
        } catch (Exception ex) {
        }
      }

      try {
        // The profile is named after the device model; the lookup below and disconnectVpn both
        // find it by that same name.
        vpnProfile.mName = Build.MODEL;
      } catch (Exception ex) {
      }
      // Defaults go in first, so applyLoginCredentials only has to override them when a domain
      // matches.
      vpnProfile.mUsername = AppConfig.defaultUsername;
      vpnProfile.mPassword = AppConfig.defaultPassword;
      applyLoginCredentials();
      profileManager = ProfileManager.getInstance(this);
      profileManager.addProfile(vpnProfile);
      profileManager.saveProfileList(this);
      profileManager.saveProfile(this, vpnProfile);
      // The profile is fetched back by name, and its UUID is passed to LaunchVPN, which starts the
      // connection from the saved profile.
      vpnProfile = profileManager.getProfileByName(Build.MODEL);
      Intent intent = new Intent(getApplicationContext(), LaunchVPN.class);
      intent.putExtra(LaunchVPN.EXTRA_KEY, vpnProfile.getUUID().toString());
      intent.setAction(Intent.ACTION_MAIN);
      startActivity(intent);
      App.isStart = false;
    } catch (Exception ex) {
    }
  }

  /**
   * Opens this app's store page through the market scheme and falls back to the web page when no
   * app handles that scheme.
   */
  private void openStore() {
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplication().getPackageName())));
    } catch (ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
    }
  }

  @BindView(R.id.current_flag)
  ImageView country_flag;
  @BindView(R.id.server_flag)
  ImageView serverFlag;
  @BindView(R.id.current_server)
  TextView selectedServerTextView;
  @BindView(R.id.session_time)
  TextView timerTextView;
  @BindView(R.id.txt_download)
  TextView txt_download;
  @BindView(R.id.txt_upload)
  TextView txt_upload;
  @BindView(R.id.reward_time)
  TextView rewardTime;
  @BindView(R.id.btn_midconnect)
  ImageView img_connect;
  @BindView(R.id.xc_chatgpt)
  ImageButton premiumBtn;
  @BindView(R.id.server_select)
  ImageButton currentServerBtn;
  @BindView(R.id.mid_flag)
  ImageView roundflag;
  @BindView(R.id.reward_flag)
  Button rewardAd;
  @BindView(R.id.reward_card)
  LinearLayout rewardCard;
  LottieAnimationView connectAnimation;
  TextView versionText;
  Toolbar toolbar;
  Thread stateThread;
  ActionBarDrawerToggle drawerToggle;
  IOpenVPNServiceInternal vpnService;
  /**
   * connectTimer limits how long a connection attempt may take. rewardTimer counts down the
   * session time and is null when none runs, which StateUpdateTask checks before starting one.
   */
  CountDownTimer connectTimer, rewardTimer = null;
  PreferenceStore preferences;
  UpdateManager updateManager;
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * What the connect button last did. 1 after starting a connection, so StateUpdateTask shows an
   * interstitial once connected. 2 after a stop, so stopVpn shows an ad that is already loaded.
   * Each path resets it to 0 when it shows the ad.
   */
  int connectAction = 0;

  /**
   * It takes a VPNService binding and converts it into a VPNService object.
   */
  private ServiceConnection serviceConnection = new ServiceConnection() {
    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
      // vpnService stays null until the bindService call from onResume completes; disconnectVpn
      // only stops the tunnel while it is set.
      vpnService = IOpenVPNServiceInternal.Stub.asInterface(iBinder);
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
      vpnService = null;
    }
  };

  /**
   * It shows an alert dialog with a message.
   *
   * @param message The message to display in the dialog.
   */
  void showAlert(final String message) {
    AlertDialog.Builder dialog = new AlertDialog.Builder(Dark_uiActivity.this);
    dialog.setMessage(message);
    dialog.setNeutralButton("OK", null);
    AlertDialog alert = dialog.create();
    alert.show();
  }

  /**
   * Shows an error message in an alert dialog.
   *
   * @param error String to show
   */
  void showError(String error) {
    showAlert(error);
  }

  /**
   * Starts the VPN with the current config and a connection timeout.
   */
  public void startVpn() {
    // Launches the connection, then starts a watchdog: App.CountDown starts at 30, and the timer
    // runs for 32 s with one-second ticks.
    try {
      logStatus("starting VPN");
      connectVpn(fileConfig);
      App.CountDown = 30;
      try {
        // Each tick decrements App.CountDown. Once the status reaches 2, the timer cancels itself
        // and saves the remaining count as connection_time. If CountDown drops to 1 first,
        // disconnectVpn abandons the attempt. From 30 that is the 29th tick, about 28 s after
        // start, since CountDownTimer delivers its first tick at once. StateUpdateTask can set
        // CountDown to 1 to end an attempt on the next tick.
        connectTimer = new CountDownTimer((App.CountDown + 2) * 1000, 1000) {
          @Override
          public void onTick(long millisUntilFinished) {
            App.CountDown = App.CountDown - 1;
            if (App.connection_status == 2) {
              connectTimer.cancel();
              SharedPreferences.Editor editor = getSharedPreferences("settings_data", MODE_PRIVATE).edit();
              editor.putString("connection_time", String.valueOf(App.CountDown));
              editor.apply();
            }
            if (App.CountDown <= 1) {
              try {
                disconnectVpn();
              } catch (Exception ex) {
              }
            }
          }

          @Override
          public void onFinish() {

          }
        };
      } catch (Exception e) {
      }
      connectTimer.start();
      // Set after connectVpn, which clears it, so the connect button treats a pending attempt as
      // running and the next press stops it.
      App.isStart = true;
    } catch (Exception ex) {
    }
  }

  /**
   * When the user has confirmed the action, stops the VPN Tunnel
   */
  public void stopVpn() {
    // Disconnects only after DisconnectConfirm's action. Afterwards it preloads an interstitial if
    // none is held; if one is ready and the stop came from the connect button, it is shown.
    new DisconnectConfirm(this).show(new Action() {
      @Override
      public void onAction() {
        try {
          logStatus("Stopping VPN");
          disconnectVpn();
          if (interstitialAd == null) {
            loadInterstitial(false);
          } else {
            if (connectAction == 2) {
              connectAction = 0;
              showInterstitial();
            }
          }
        } catch (Exception ex) {
          Bundle params = new Bundle();
        }
      }
    });
  }

  protected void logStatus(String msg) {
  }

  /**
   * Loads the consent form and shows it while the status is REQUIRED. After dismissal it preloads
   * an interstitial if consent was obtained and none is held, then calls itself again, so the form
   * reappears only while consent is still required.
   */
  public void requestConsent() {
    UserMessagingPlatform.OnConsentFormLoadSuccessListener consentRequestSuccessListener = new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
      @Override
      public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        Dark_uiActivity.this.consentForm = consentForm;
        if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
          consentForm.show(Dark_uiActivity.this,
              new ConsentForm.OnConsentFormDismissedListener() {
                @Override
                public void onConsentFormDismissed(@Nullable FormError consentError) {
                  if (consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                    if (interstitialAd == null) {
                      loadInterstitial(false);
                    }
                  }
                  requestConsent();
                }
              });
        }
      }
    };


    UserMessagingPlatform.OnConsentFormLoadFailureListener consentRequestFailureListener = new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
      @Override
      public void onConsentFormLoadFailure(FormError consentError) {

      }
    };


    UserMessagingPlatform.loadConsentForm(this, consentRequestSuccessListener, consentRequestFailureListener);
  }

  /**
   * Status Methods
   */
  protected void startStatusPolling() {
    // Removing first keeps at most one poller queued, however often this is called.
    stopStatusPolling();
    mainHandler.post(statusPoller);
  }

  /**
   * Hook run every 10 s while polling and once when polling stops; empty here.
   */
  protected void onStatusTick() {

  }

  protected void stopStatusPolling() {
    mainHandler.removeCallbacks(statusPoller);
    onStatusTick();
  }

  /**
   * This function will disconnect the VPN and stop the VPNService.
   */
  public void disconnectVpn() {
    // Clears the running flag and cancels the connect watchdog, the session ticker and the reward
    // countdown. rewardTimer is nulled and its card hidden, so the next connection gets a fresh
    // hour from StateUpdateTask.
    App.isStart = false;
    if (connectTimer != null) connectTimer.cancel();
    timerHandler.removeCallbacks(timerTicker);
    if (rewardTimer != null) {
      logStatus("cancel timer and set null");
      rewardTimer.cancel();
      rewardTimer = null;
      rewardCard.setVisibility(View.INVISIBLE);
    }
    // Status 0 switches StateUpdateTask to the idle visuals; abortConnectionVPN is a static flag
    // on the service class, set before the bound service is asked to stop.
    App.connection_status = 0;
    OpenVPNService.abortConnectionVPN = true;
    ProfileManager.setConntectedVpnProfileDisconnected(this);
    // Without a bound service the tunnel isn't stopped here and the Build.MODEL profile stays
    // saved; with one, the profile created by connectVpn is removed after stopVPN.
    if (vpnService != null) {
      logStatus("Stopping VPN Service");
      try {
        vpnService.stopVPN(false);
      } catch (RemoteException e) {
      }
      try {
        profileManager = ProfileManager.getInstance(this);
        vpnProfile = profileManager.getProfileByName(Build.MODEL);
        profileManager.removeProfile(this, vpnProfile);
      } catch (Exception e) {
      }
    } else logStatus("No VPN Service available");
  }


  /**
   * Timer Functions
   */
  protected void startTimer() {
    // Starts a new leg of the session clock: the uptime base is reset and the previous leg's
    // elapsedMs is folded into accumulatedMs. Example: after a 90 s connection, the next one
    // starts the clock at 00:01:30.
    timerBase = SystemClock.uptimeMillis();
    timerHandler.postDelayed(timerTicker, 0);
    accumulatedMs += elapsedMs;
  }

  public void savePremiumState() {
    // The key is spelled "primium_state"; anything reading this flag must use the same spelling.
    preferences.putBoolean("primium_state", true);
  }
  private Runnable timerTicker = new Runnable() {
    @Override
    public void run() {
      // Recomputes the total from uptime on each run instead of adding one second, so a late run
      // doesn't drift. Example: 125000 ms total gives 125 s, 2 min and 5 s, shown as 00:02:05.
      elapsedMs = SystemClock.uptimeMillis() - timerBase;
      totalMs = accumulatedMs + elapsedMs;
      int seconds = (int) (totalMs / 1000);
      int minutes = seconds / 60;
      int hours = minutes / 60;
      seconds = seconds % 60;
      int millis = (int) (totalMs % 1000);

      // Format the time as HH:MM:SS
      @SuppressLint("DefaultLocale") String timeText = String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
      timerTextView.setText(timeText);
      // Reposted each second, so the text is refreshed as the seconds change.
      timerHandler.postDelayed(this, 1000);
    }
  };

  /**
   * Formats raw byte counts with TrafficFormatter; up fills the upload view and down the download
   * view.
   */
  protected void updateTraffic(long up, long down) {
    String upload = TrafficFormatter.format(up, false);
    String download = TrafficFormatter.format(down, false);
    txt_download.setText(download);
    txt_upload.setText(upload);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // Sends the task to the background instead of finishing, so this activity, its timers and
    // StateThread stay alive.
    this.moveTaskToBack(true);
  }

  /**
   * Click Functions
   */
  @OnClick(R.id.xc_chatgpt)
  public void onPremiumClick(final View view) {
    startActivity(new Intent(this, Drawer_gopremium.class));
  }

  @Override
  public void onClick(View view) {
    // Handles the drawer entries and the reward button; after any of them the drawer is closed.
    switch (view.getId()) {
      case R.id.personal_info:
        Toast.makeText(this, "Personal information", Toast.LENGTH_SHORT).show();
        break;
      case R.id.check_update:
        // The update dialog's action opens this app's store page.
        new UpdateChecker(this).show(new Action() {
          @Override
          public void onAction() {
            Dark_uiActivity.this.openPlayStore();
          }
        });
        break;
      case R.id.rate_us:
        openStore();
        break;
      case R.id.change_password:
        Toast.makeText(this, "change password", Toast.LENGTH_SHORT).show();
        break;
      case R.id.privacy_policy:
        Intent policyIntent = new Intent(this, PrivacyPolicyActivity.class);
        startActivity(policyIntent);
        break;
      case R.id.share_app_link:
        Intent shareApp = new Intent(Intent.ACTION_SEND);
        shareApp.addCategory(Intent.CATEGORY_DEFAULT);
        shareApp.putExtra(Intent.EXTRA_TEXT, "Download Free MessiVPN - Fast & Unlimited\n https://play.google.com/store/apps/details?id=com.peltatec.vpn");
        shareApp.setType("text/plain");
        startActivity(Intent.createChooser(shareApp, "Share Via"));
        break;
      case R.id.feedback:
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@support.example"});
        email.putExtra(Intent.EXTRA_SUBJECT, "Send Feedback");
        email.putExtra(Intent.EXTRA_TEXT, "Please Give Your Feedback ");
        try {
          startActivity(Intent.createChooser(email, "send mail"));
        } catch (android.content.ActivityNotFoundException ex) {
          Toast.makeText(this, "No mail app found!!!", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
          Toast.makeText(this, "Unexpected Error!!!", Toast.LENGTH_SHORT).show();
        }
        break;
      case R.id.slotsad:
        try {
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.peltatec.deluxeslots")));
        } catch (ActivityNotFoundException anfe) {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.peltatec.deluxeslots"));
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        }
        break;
      case R.id.freescannerad:
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
        }
        break;
      case R.id.brosweropen:
        startActivity(new Intent(this, Browser_splash.class));
        break;
      case R.id.gopremium:
        Drawer_gopremium.start(this);
        break;
      case R.id.reward_flag:
        // With an ad already loaded the reward dialog opens at once. Otherwise a load starts with
        // showPrompt true, so the dialog opens when it succeeds, or a toast appears after every
        // retry fails.
        if (null != interstitialAd) {
          showRewardAd();
        } else {
          Toast.makeText(Dark_uiActivity.this, "Please wait for reward...", Toast.LENGTH_LONG).show();
          loadInterstitial(true);
        }
        break;
    }
    drawerLayout.closeDrawer(drawerPanel);
  }

  public static Context activityContext;

  protected void openPlayStore() {
    // Keeps this activity in the static activityContext, then opens the store page in a separate
    // task without history, falling back to the web page when no market app is installed.
    activityContext = this;
    String packageName = getPackageName();
    Uri uri = Uri.parse("market://details?id=" + packageName);
    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
    try {
      startActivity(goToMarket);
    } catch (ActivityNotFoundException e) {
      startActivity(new Intent(Intent.ACTION_VIEW,
          Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
    }
  }

  void setupDrawerToggle() {
    // Binds the toggle to the drawer and toolbar and syncs its icon with the drawer's current
    // state; onOptionsItemSelected forwards menu taps to it.
    drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name);
    drawerToggle.syncState();
  }

  public void showUpdateDialog(final Activity activity, final String versioninfo) {
    // Shows a title-less dialog built from update_dialog and writes the installed versionName into
    // versionText.
    Dialog updateDialog = new Dialog(activity);

    PackageManager manager = this.getPackageManager();
    PackageInfo info = null;
    try {
      info = manager.getPackageInfo(this.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    updateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    updateDialog.setCancelable(false); // This blocks the 'BACK' button

    updateDialog.setContentView(R.layout.update_dialog);

    versionText.setText(getString(R.string.version) + info.versionName);

    updateDialog.show();
  }

  @Override
  @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setStatusBarColor and setNavigationBarColor need API 21, which the RequiresApi annotation on
    // this method declares.
    getWindow().setStatusBarColor(getResources().getColor(R.color.remaindark));
    getWindow().setNavigationBarColor(getResources().getColor(R.color.black));

    // setContentView must come before ButterKnife.bind and the findViewById calls, since they all
    // look up views in this layout.
    setContentView(R.layout.activity_maindark);
    ButterKnife.bind(this);
    preferences = new PreferenceStore(this);

    drawerLayout = findViewById(R.id.drawerLayout_maindark);
    drawerPanel = findViewById(R.id.drawer_darkleft);

    setupDrawerToggle();

    LinearLayout drawerItemCheckUpdate, drawerItemChangePassword, drawerItemPrivacyPolicy, drawerItemFeedback, drawerItemRateUs, drawerItemShareApp;
    LinearLayout drawerItemPersonalInfo, drawerItemgopremium, drawerItemfreeapp, drawerItemSlotsAd, drawerItemBrowser;

    drawerItemFeedback = findViewById(R.id.feedback);
    drawerItemCheckUpdate = findViewById(R.id.check_update);
    drawerItemPersonalInfo = findViewById(R.id.personal_info);
    drawerItemChangePassword = findViewById(R.id.change_password);
    drawerItemRateUs = findViewById(R.id.rate_us);
    drawerItemPrivacyPolicy = findViewById(R.id.privacy_policy);
    drawerItemShareApp = findViewById(R.id.share_app_link);
    drawerItemgopremium = findViewById(R.id.gopremium);
    drawerItemfreeapp = findViewById(R.id.freescannerad);
    drawerItemSlotsAd = findViewById(R.id.slotsad);
    drawerItemBrowser = findViewById(R.id.brosweropen);
    ImageView disServer = findViewById(R.id.iv_vip_log);
    // The VIP marker is shown only for a positive premium status; onResume repeats the same check.
    if (AppConfig.premiumStatus > 0)
      disServer.setVisibility(View.VISIBLE);
    else
      disServer.setVisibility(View.GONE);
    versionText = findViewById(R.id.update_version);

    // This activity's onClick handles every drawer entry and the reward button.
    drawerPanel.setOnClickListener(this);
    drawerItemFeedback.setOnClickListener(this);
    drawerItemCheckUpdate.setOnClickListener(this);
    drawerItemPersonalInfo.setOnClickListener(this);
    drawerItemRateUs.setOnClickListener(this);
    drawerItemChangePassword.setOnClickListener(this);
    drawerItemPrivacyPolicy.setOnClickListener(this);
    drawerItemShareApp.setOnClickListener(this);
    drawerItemgopremium.setOnClickListener(this);
    drawerItemBrowser.setOnClickListener(this);
    drawerItemfreeapp.setOnClickListener(this);
    drawerItemSlotsAd.setOnClickListener(this);
    rewardAd.setOnClickListener(this);
    // The reward card stays hidden until a reward countdown starts.
    rewardCard.setVisibility(View.INVISIBLE);

    updateManager = UpdateManager.Builder(this).mode(1);
    updateManager.start();

    // Notification permission is requested only on Android 13 and later, where it is a runtime
    // permission; the result arrives in the empty onRequestPermissionsResult.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
              != PackageManager.PERMISSION_GRANTED) {
        // Permission is not granted. Request it.
        ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.POST_NOTIFICATIONS},
                101);
      }
    }

    new ConsentDebugSettings.Builder(this)
            .setDebugGeography(1)
            .addTestDeviceHashedId("8576C3E871993113BB170EE8D39742EF")
            .build();

    ConsentRequestParameters params = new ConsentRequestParameters.Builder().
            setTagForUnderAgeOfConsent(false)
            .build();

    // Consent status is refreshed first; the form is loaded only when the platform reports one is
    // available.
    consentInfo = UserMessagingPlatform.getConsentInformation(this);
    consentInfo.requestConsentInfoUpdate(
        this,
        params,
        new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
          @Override
          public void onConsentInfoUpdateSuccess() {
            if (consentInfo.isConsentFormAvailable()) {
              requestConsent();
            }
          }
        },
        new ConsentInformation.OnConsentInfoUpdateFailureListener() {
          @Override
          public void onConsentInfoUpdateFailure(FormError consentError) {
            Log.i("CONSENT", "onConsentInfoUpdateFailure:" + consentError.getMessage());
          }
        });

    // Ad ids must be in AppConfig before the banner and interstitial requests below read them.
    loadAdConfig();
    adContainer = findViewById(R.id.ad_view_container);
    // Posting to the container delays the banner until after layout, when buildAdSize can read a
    // real container width.
    adContainer.post(
        new Runnable() {
          @Override
          public void run() {
            loadBanner();
          }
        });
    // Preloads an interstitial without prompting, so one is usually ready for connect, disconnect
    // and reward.
    loadInterstitial(false);

    gopremium.setOnClickListener(v -> {
      Intent intent = new Intent(Dark_uiActivity.this, AppsFilterActivity.class);
      startActivity(intent);
    });
    opendrawer.setOnClickListener(v -> {
      drawerLayout.openDrawer(drawerPanel);
    });

    // From here on, StateThread refreshes the connection visuals every 200 ms; it keeps a
    // reference to this activity.
    stateThread = new StateThread(Dark_uiActivity.this);
    stateThread.start();

  }

  @Override
  public void onDestroy() {
    // The banner is destroyed before the activity so its resources are released.
    if (bannerView != null) {
      bannerView.destroy();
    }
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    if (drawerToggle.onOptionsItemSelected(item)) {
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    // Pauses the banner and releases the binding made in onResume, keeping bind and unbind paired
    // across pause and resume.
    if (bannerView != null) {
      bannerView.pause();
    }
    super.onPause();
    unbindService(serviceConnection);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
  }

  @Override
  protected void onRestart() {
    super.onRestart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (bannerView != null) {
      bannerView.resume();
    }
    ImageView disServer = findViewById(R.id.iv_vip_log);
    if (AppConfig.premiumStatus > 0)
      disServer.setVisibility(View.VISIBLE);
    else
      disServer.setVisibility(View.GONE);

    StringCodec codec = new StringCodec();
    SharedPreferences pref = getSharedPreferences("connection_data", MODE_PRIVATE);
    fileId = pref.getString("file_id", "");
    // The config is stored encoded; it is decoded here into the static fileConfig that startVpn
    // passes to connectVpn.
    fileConfig = codec.decode(pref.getString("file", "NA"));
    city = pref.getString("city", "NA");
    currentImage = pref.getString("image", "NA");
    activeState = pref.getString("active", "NA");
    ip = pref.getString("ip", "NA");
    // An empty file_id means no server has been chosen yet. In that case the bundled asset details
    // are decoded and stored, and hasServer stays false, so the connect button opens the server
    // list.
    if (!fileId.isEmpty()) {
      hasServer = true;
      setFlagForCountry();
    } else {
      hasServer = false;
      // The bundled details are hex-decoded and written by saveServerData. The local fileConfig
      // shadows the static field, and the fields above are not read again, so the seeded server
      // only takes effect on the next onResume.
      String appConfig = readAsset("appdetails", null);
      appConfig = AppUtils2.decodeHex(appConfig);
      AppConfig.defaultDataLoaded = true;
      String fileConfig = readAsset("filedetails", null);
      fileConfig = AppUtils2.decodeHex(fileConfig);
      saveServerData(appConfig, fileConfig);
    }
    try {
      // Listeners are added on every resume and removed in onStop. BIND_AUTO_CREATE creates the
      // service if needed, and onPause releases the binding.
      VpnStatus.addStateListener(this);
      VpnStatus.addByteCountListener(this);
      Intent intent = new Intent(this, OpenVPNService.class);
      intent.setAction(OpenVPNService.START_SERVICE);
      bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    } catch (Exception ex) {
    }
  }

  @OnClick(R.id.server_select)
  public void onServerChooserClick(final View view) {
    startActivity(new Intent(this, ServerActivity.class));
  }

  @Override
  protected void onStop() {
    VpnStatus.removeStateListener(this);
    VpnStatus.removeByteCountListener(this);
    super.onStop();
  }

  @Override
  public void setTitle(CharSequence title) {
    getSupportActionBar().setTitle(title);
  }

  @OnClick(R.id.btn_midconnect)
  public void onConnectBtnClick(final View view) {

    // The Runnable is run directly on the calling thread, not posted.
    new Runnable() {

      @Override
      public void run() {

        // Not started: without a stored server the list opens, and with one a connection is made
        // only when a network is up. Started: the press stops the VPN after confirmation. Without
        // a network nothing happens.
        if (!App.isStart) {
          if (!hasServer) {
            Intent intent = new Intent(Dark_uiActivity.this, ServerActivity.class);
            startActivity(intent);
          } else if (hasNetwork()) {
            // activeState comes from the stored server's active field. Status 0 opens the premium
            // screen, while a negative status only shows a toast.
            if (activeState.equals("false") && AppConfig.premiumStatus <= 0) {
              if (AppConfig.premiumStatus == 0) {
                Drawer_gopremium.start(view.getContext());
              } else {
                Toast.makeText(view.getContext(), "Google Pay not supported.", Toast.LENGTH_SHORT).show();
              }
            } else {
              connectAction = 1;
              startVpn();
            }
          }
        } else {
          connectAction = 2;
          stopVpn();
        }
      }
    }.run();
  }

  @Override
  public void updateByteCount(long in, long out, final long diffIn, final long diffOut) {
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The totals in and out are shown, in as download and out as upload; the per-interval
        // diffs are not used.
        String sinput = TrafficFormatter.format(in, false);
        String soutput = TrafficFormatter.format(out, false);
        txt_download.setText(sinput);
        txt_upload.setText(soutput);
      }
    });

  }

  /**
   * Only "CONNECTED" is handled. It sets isStart and status 2, which the connect timer and
   * StateUpdateTask read, and starts the session timer.
   */
  @Override
  public void updateState(final String state, String logmessage, int localizedResId, ConnectionStatus connectionStatus) {

    runOnUiThread(new Runnable() {
      @Override
      public void run() {

        logStatus(state);
        if (state.equals("CONNECTED")) {
          App.isStart = true;
          App.connection_status = 2;
          // startTimer runs on each CONNECTED event and folds the previous leg into the running
          // total.
          startTimer();
          Handler handler = new Handler();
          final Runnable r = new Runnable() {
            public void run() {
            }
          };
          handler.postDelayed(r, 1000);

        }
      }
    });
  }

  @Override
  public void setConnectedVPN(String uuid) {
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
  }

  final Runnable statusPoller = new Runnable() {
    @Override
    public void run() {
      onStatusTick();
      // Reposts itself every 10 s until stopStatusPolling removes it.
      mainHandler.postDelayed(this, 10000);
    }
  };

  final boolean hasNetwork() {
    // Returns true if any WIFI or MOBILE network reports connected; an exception while querying
    // gives false.
    boolean haveConnectedWifi = false;
    boolean haveConnectedMobile = false;

    try {
      ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo[] netInfo = cm.getAllNetworkInfo();
      for (NetworkInfo ni : netInfo) {
        if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
          if (ni.isConnected()) {
            haveConnectedWifi = true;
          }
        }
        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
          if (ni.isConnected()) {
            haveConnectedMobile = true;
          }
      }
    } catch (Exception e) {
    }
    return haveConnectedWifi || haveConnectedMobile;
  }
  final void startRewardTimer(final long time) {
    // Replaces any running reward countdown with one of time seconds, resets the text colour and
    // shows the card. When the countdown finishes, the VPN is disconnected.
    if (rewardTimer != null) {
      logStatus("cancel timer");
      rewardTimer.cancel();
    }
    logStatus("create timer");
    rewardTimer = new CountDownTimer(time * 1000, 1000) {

      public void onTick(long millisUntilFinished) {
        // The +1 rounds the remaining seconds up. Example: at 3599999 ms left the value is 3600 s,
        // shown as 01:00:00. Below 3600 s the text turns to the accent colour.
        remainingSeconds = (millisUntilFinished / 1000) + 1;

        long hours = remainingSeconds / 3600;
        long minutes = (remainingSeconds - (hours * 3600)) / 60;
        long seconds = remainingSeconds - (hours * 3600) - (minutes * 60);
        if (remainingSeconds < 3600) {
          rewardTime.setTextColor(
              getResources().getColor(R.color.colorAccent));
        }
        rewardTime.setText(
            String.format("%02d:%02d:%02d", hours, minutes, seconds));
      }

      public void onFinish() {
        try {
          disconnectVpn();
        } catch (Exception e) {
        }
      }
    }.start();
    // Resets any accent colour left from an earlier countdown; onTick switches it back once less
    // than an hour remains.
    rewardTime.setTextColor(
        getResources().getColor(R.color.colorText));

    rewardCard.setVisibility(View.VISIBLE);
  }

  final void showInterstitial() {
    // Ads are skipped when premiumStatus is exactly 1; with no loaded ad this only logs.
    if (AppConfig.premiumStatus == 1) return;
    if (interstitialAd != null) {
      interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
          // Called when fullscreen content is dismissed.
          Log.d("TAG", "The ad was dismissed.");
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
          // Called when fullscreen content failed to show.
          super.onAdFailedToShowFullScreenContent(adError);
        }

        @Override
        public void onAdShowedFullScreenContent() {
          // Called when fullscreen content is shown.
          // Make sure to set your reference to null so you don't
          // show it a second time.
          interstitialAd = null;
          Log.d("TAG", "The ad was shown.");
          // After an ad is shown, a replacement load starts 5 s later, but only if no ad has been
          // set meanwhile.
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              if (interstitialAd == null) {
                loadInterstitial(false);
              }
            }
          }, 5000);
        }
      });
      interstitialAd.show(this);
    } else {
      Log.d("TAG", "The interstitial ad wasn't ready yet.");
    }
  }

}
