/*
 * Shows a message's content in a banner with a close button, and hides itself when given no
 * message. For lock-type messages, setMsg reads a stored message and a stored forbidden record
 * from the user directory and counts down the record's remaining time against the since-boot
 * clock. When that time reaches zero the record is deleted and UserPrefs.deleteMsgFile is called;
 * otherwise the updated times are written back and the close button is hidden. Tapping close hides
 * the banner and also calls UserPrefs.deleteMsgFile.
 */
package com.free.base.view;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.free.base.R;
import com.free.base.bean.ForbiddenBean;
import com.free.base.bean.MsgBean;

import app.data.StoragePaths;
import app.data.UserPrefs;
import common.log.AppLogger;
import app.system.FileNames;
import app.system.FileUtil;
import app.transition.ViewTransitions;

import java.io.File;

public class MsgAlertView extends FrameLayout implements View.OnClickListener {
    public MsgBean msg;
    public TextView titleView;
    public ImageView closeButton;
    public MsgAlertView(Context context) {
        super(context);
        setupView(context);
    }

    private void setupView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.msg_alert_view_layout, this);
        titleView = findViewById(R.id.tv_msg_alert_title);
        closeButton = findViewById(R.id.iv_msg_alert_close_btn);
        findViewById(R.id.iv_msg_alert_close_btn).setOnClickListener(this);
    }

    public MsgAlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public MsgAlertView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView(context);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_msg_alert_close_btn) {
            ViewGroup parent = (ViewGroup) getParent();
            if (parent != null) {
                ViewTransitions.beginDelayed(parent, null);
            }
            setVisibility(GONE);
            UserPrefs.deleteMsgFile();
        }
    }

    /**
     * A null message only hides the view and leaves the previous msg field in place.
     */
    public void setMsg(MsgBean msg) {
        if (msg != null) {
            this.msg = msg;
            titleView.setText(msg.getContent());
            // The alert flag only ever shows the close button; for lock messages the check below
            // runs afterwards and its result wins.
            if (this.msg.isAlertType()) {
                closeButton.setVisibility(VISIBLE);
            }
            if (this.msg.isLockType()) {
                boolean isLockStatus = false;
                MsgBean msgBean = null;
                // Any read or parse failure is printed and leaves msgBean null, which counts as
                // not locked, so the close button shows.
                try {
                    File srcFile = new File(StoragePaths.userPath + File.separator + FileNames.createFileName("msg"));
                    String src = FileUtil.readFile(srcFile);
                    msgBean = JSON.parseObject(src, MsgBean.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The lock decision rests on the stored copy's flag, not only on the message
                // passed in.
                if (msgBean != null && msgBean.isLockType()) {
                    File file = new File(StoragePaths.userPath + File.separator + FileNames.createFileName("user.status"));
                    String content = FileUtil.readFile(file);
                    // An empty record also counts as not locked.
                    if (!TextUtils.isEmpty(content)) {
                        ForbiddenBean forbiddenBean = JSON.parseObject(content, ForbiddenBean.class);
                        if (forbiddenBean != null) {
                            long forbiddenStartTime = forbiddenBean.getForbiddenStartTime();
                            long forbiddenRemainTime = forbiddenBean.getForbiddenRemainTime();
                            long forbiddenUpdateTime = forbiddenBean.getForbiddenUpdateTime();
                            // This clock counts milliseconds since boot and restarts at zero, so
                            // after a reboot it can fall at or below the stored start and the else
                            // branch runs.
                            long nowStartBootTime = SystemClock.elapsedRealtime();
                            String str = "\nnowStartBootTime = " + nowStartBootTime + "\nforbiddenStartTime = " + forbiddenStartTime
                                    + "\nforbiddenRemainTime = " + forbiddenRemainTime + "\nforbiddenUpdateTime = " + forbiddenUpdateTime;
                            AppLogger.debug(str);
                            if (nowStartBootTime > forbiddenStartTime) {
                                // Example: 60000 ms remaining, last update at 100000, now at
                                // 130000 leaves 30000, so the lock stays and 130000 is saved as
                                // the update time; a later call at 200000 gives -40000 and
                                // unlocks.
                                forbiddenRemainTime = forbiddenRemainTime - (nowStartBootTime - forbiddenUpdateTime);
                                forbiddenBean.setForbiddenRemainTime(forbiddenRemainTime);
                                AppLogger.debug("forbiddenRemainTime = " + forbiddenRemainTime);
                                if (forbiddenRemainTime <= 0) {
                                    AppLogger.debug("符合条件解封用户...");
                                    file.delete();
                                    UserPrefs.deleteMsgFile();
                                } else {
                                    //未解封,继续倒计时更新
                                    isLockStatus = true;
                                    forbiddenBean.setForbiddenUpdateTime(nowStartBootTime);
                                    FileUtil.writeFile(file, JSON.toJSONString(forbiddenBean));
                                }
                            } else {
                                //直接取值,无需计算
                                isLockStatus = true;
                                // Restarting both times at now keeps the stored remaining time
                                // unchanged, so the time between the last update and the clock
                                // reset is not deducted.
                                forbiddenBean.setForbiddenStartTime(nowStartBootTime);
                                forbiddenBean.setForbiddenUpdateTime(nowStartBootTime);
                                FileUtil.writeFile(file, JSON.toJSONString(forbiddenBean));
                            }
                        }
                    }
                }
                // Shown unless the record still has time left.
                closeButton.setVisibility(isLockStatus ? GONE : VISIBLE);
            }
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }
}
