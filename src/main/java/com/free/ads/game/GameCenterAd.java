/*
 * Runs a game page in a WebView and pays out credits once the player has stayed for a configured
 * time. initViews reads a JSON game config from preferences and closes the page if there is none.
 * It then loads the URL from the intent, or the configured URL if the intent has none, and starts
 * a countdown of startTimer seconds. When the countdown ends, the tips view is removed and
 * rewardUnlocked is set. The floating button and Back both open the exit dialog, and its OK button
 * returns a computed credit count with RESULT_OK only after the unlock.
 */
package com.free.ads.game;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.free.ads.R;
import com.free.base.bean.GameConfig;
import com.free.base.view.DragFloatView;

import app.BaseActivity;
import app.ui.dialog.BaseDialog;
import app.ui.dialog.SingleTitleDialog;
import app.system.PrefsManager;
import app.util.AppUtils2;
import common.log.AppLogger;

/**
 * 游戏中心
 */
public class GameCenterAd extends BaseActivity {

    public WebView webView;

    public GameConfig gameConfig;

    public String gameUrl; // 游戏地址
    public TextView rewardTipsView;
    public SingleTitleDialog exitDialog;
    public DragFloatView dragFloatView;
    public CountdownView countdownView;

    /**
     * Only the countdown end listener sets this. showExitDialog reads it to choose the dialog text
     * and to decide whether OK returns credits.
     */
    public boolean rewardUnlocked = false; // 奖励是否已经解锁

    public GameCenterAd() {
        super(R.layout.activity_game_center);
    }

    @Override
    public void initViews() {

        // A missing preference or JSON that fails to parse leaves gameConfig null, and the check
        // below then closes the page.
        try {
            String json = PrefsManager.getInstance().preferences.getString("key_game_config", "");
            if (!TextUtils.isEmpty(json)) {
                gameConfig = JSON.parseObject(json, GameConfig.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 没有配置，关闭页面
        if (gameConfig == null) {
            finish();
            return;
        }

        // A URL in the launching intent takes precedence over the URL in the config.
        String urlIntent = getIntent().getStringExtra("key_game_url");
        if (!TextUtils.isEmpty(urlIntent)) {
            gameUrl = urlIntent;
        } else {
            gameUrl = gameConfig.getUrl();
        }

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                AppLogger.log("newProgress = " + newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        webView.loadUrl(gameUrl);

        dragFloatView = findViewById(R.id.dragFloatView);
        dragFloatView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });

        rewardTipsView = findViewById(R.id.tvRewardTips);
        // Shows the full configured duration in seconds before the countdown begins.
        setRewardTipsText(gameConfig.getStartTimer());

        countdownView = findViewById(R.id.countdownView);
        countdownView.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {

            @Override
            public void onInterval(CountdownView cv, long remainTime) {
            }
        });
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {

            @Override
            public void onEnd(CountdownView cv) {
                // 游戏时间完成，移除提示，可获得奖励
                if (rewardTipsView != null) {
                    rewardTipsView.setVisibility(View.GONE);
                    // The view is removed from its parent as well as hidden. Setting the field to
                    // null afterwards turns the null check into a run-once guard and makes later
                    // setRewardTipsText calls do nothing.
                    ViewGroup parent = (ViewGroup) rewardTipsView.getParent();
                    if (parent != null) {
                        parent.removeView(rewardTipsView);
                    }
                    // Redraws the floating exit button after the tips view has left the layout.
                    dragFloatView.invalidate();
                    rewardTipsView = null;

                    rewardUnlocked = true;
                }
            }
        });

        // startTimer is in seconds and the countdown takes milliseconds, so 60 becomes 60000.
        countdownView.start(gameConfig.getStartTimer() * 1000);
    }

    public final void setRewardTipsText(long surplusSeconds) {
        // The count both selects the plural form and fills the format argument. The int cast
        // affects only the choice of plural form.
        String quantityString = getResources().getQuantityString(R.plurals.game_center_reward_tips, (int) surplusSeconds, surplusSeconds);
        AppLogger.log("quantityString = " + quantityString);
        if (rewardTipsView != null) {
            rewardTipsView.setText(quantityString);
        }
    }

    public final void showExitDialog() {
        SingleTitleDialog dialog = new SingleTitleDialog(this, rewardUnlocked ? R.string.game_center_exit_tips : R.string.game_center_exit_lose_reward_tips, true);
        dialog.show();

        exitDialog = dialog;
        exitDialog.setDialogButtonListener(new BaseDialog.ButtonListener() {

            @Override
            public void onOkClicked() {
                if (rewardUnlocked) {
                    // 已解锁，关闭页面并返回奖励积分
                    Intent intent = new Intent();

                    int gameCredits = 0;
                    try {
                        // For example, 100 start points times a geo rate of 1.5 for the country
                        // code times a user rate of 0.8 gives 120, truncated toward zero by the
                        // cast. Any exception here, such as a failed rate lookup, leaves
                        // gameCredits at 0, and that 0 is still sent back with RESULT_OK.
                        gameCredits = (int) (gameConfig.getStartPoints()
                            * gameConfig.getGeoRate().get(AppUtils2.getCountryCode3()) * gameConfig.getUserRate());
                        AppLogger.log("game credits = " + gameCredits);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("key_game_center_bonus_credits", gameCredits);

                    setResult(RESULT_OK, intent);
                }

                // If the reward was not unlocked, no result is set, so the caller receives the
                // default canceled result.
                finish();
            }

            @Override
            public void onCancelClicked() {

            }
        });
        exitDialog.show();
    }

    /**
     * Back never closes the page directly; it goes through the same confirmation dialog as the
     * floating button.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismisses a dialog that is still showing so its window does not outlive the activity.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
    }
}
