package app.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import app.data.UserPrefs;
import app.system.PrefsManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.UUID;

/**
 * Helpers for the backend's data: its replies and the stored ads config travel as the hex of
 * their UTF-8 text.
 */
public final class AppUtils2 {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private AppUtils2() {
    }

    /** Hex to text; null or text that is not hex gives an empty string. */
    public static String decodeHex(String hex) {
        if (hex == null) return "";
        String digits = hex.trim();
        if (digits.length() % 2 != 0) return "";
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(digits.charAt(2 * i), 16);
            int low = Character.digit(digits.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) return "";
            bytes[i] = (byte) (high << 4 | low);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static String encodeHex(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[2 * i] = HEX[(bytes[i] >> 4) & 0xf];
            out[2 * i + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }

    /** The user's 3-letter country code, as the country-keyed rates read it; "" when there is none. */
    public static String getCountryCode3() {
        try {
            return new Locale("", UserPrefs.getCountryCode()).getISO3Country();
        } catch (MissingResourceException e) {
            return "";
        }
    }

    /** An id for this install, made once and kept. */
    public static synchronized String getDeviceUuid() {
        String uuid = PrefsManager.getInstance().prefs.getString("key_device_uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PrefsManager.getInstance().prefs.edit().putString("key_device_uuid", uuid).apply();
        }
        return uuid;
    }

    /** The asset's text, or null when it cannot be read. */
    public static String readAssetFile(String name) {
        try (InputStream in = Utils.getApp().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Points with thousands separators, for example 12,500. */
    public static String formatPoints(BigDecimal points) {
        return new DecimalFormat("#,##0").format(points);
    }
}
