/*
 * Builds invite share text and passes it to the clipboard, the SMS app or a system share chooser.
 * getShareMessage places a Play Store link, with the invite code as its referrer, into the
 * invite_friend_message string resource. shareImageWithText builds an ACTION_SEND intent, which
 * startChooser then adjusts and launches.
 */
package com.free.base.invite;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.widget.Toast;

import com.free.base.R;
import com.blankj.utilcode.util.Utils;

import app.system.AppUtils;

public class ShareUtil {

    public static String getShareMessage(String inviteCode) {
        final String playLink = new StringBuilder("https://play.google.com/store/apps/details?id=")
                .append(AppUtils.getAppPackageName())
                .append("&referrer=")
                .append(inviteCode)
                .toString();
        return Utils.getApp().getString(R.string.invite_friend_message, playLink);
    }

    /**
     * Same link as above, but the referrer is the invite code, an underscore and cid; code "abc"
     * with cid "7" gives referrer=abc_7.
     */
    public static String getShareMessage(String inviteCode, String cid) {
        final String playLink = new StringBuilder("https://play.google.com/store/apps/details?id=")
                .append(AppUtils.getAppPackageName())
                .append("&referrer=")
                .append(inviteCode)
                .append("_")
                .append(cid)
                .toString();
        return Utils.getApp().getString(R.string.invite_friend_message, playLink);
    }

    public static void copyInviteMsg(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null, and then nothing is copied.
        if (clipboard != null) {
            ClipData clip = ClipData.newPlainText("Label", text);
            clipboard.setPrimaryClip(clip);
        }
    }

    /**
     * Only the type "sms" is handled; any other type returns without doing anything.
     */
    public static void startShare(Context context, String type, String shareText) {
        if ("sms".equals(type)) {
            final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
            try {
                String defaultSmsAppPackage = Telephony.Sms.getDefaultSmsPackage(context);
                // When a default SMS app is known, the intent is pinned to it; otherwise the
                // system picks a handler for smsto:.
                if (defaultSmsAppPackage != null) {
                    intent.setPackage(defaultSmsAppPackage);
                }
                intent.putExtra("sms_body", shareText);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(context, context.getResources().getString(R.string.invite_no_sms_client), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * The share intent without an image; its callers name the argument the subject.
     */
    public static Intent shareImageWithText(String subject, String shareText) {
        // Casting null to Uri selects the Uri overload, since a bare null would match both
        // overloads.
        return shareImageWithText((Uri) null, shareText);
    }

    public static Intent shareImageWithText(Uri fileUri, String shareText) {
        Intent result = new Intent(Intent.ACTION_SEND);
        result.setType("text/plain");
        if (fileUri != null) {
            result.setType("image/*");
            result.putExtra(Intent.EXTRA_STREAM, fileUri);
        }
        result.putExtra(Intent.EXTRA_TEXT, shareText);
        result.putExtra(Intent.EXTRA_SUBJECT, "share");
        return result;
    }

    public static void startChooser(Context context, Intent intent, String title, String shareText) {
        try {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.setType("text/plain");

            final Intent choose = Intent.createChooser(intent, title);
            // The check is made on the inner intent, and if no app can handle it, a toast is shown
            // instead of the chooser.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(choose);
            } else {
                Toast.makeText(context, "Operation failed.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Operation failed.", Toast.LENGTH_SHORT).show();
        }
    }

}
