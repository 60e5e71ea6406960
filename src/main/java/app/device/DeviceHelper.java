/*
 * Static helpers for device features. unregisterNsd works from a static map of NSD registration
 * listeners keyed by path. createQrCode renders a 200×200 QR bitmap, isSmartLoginEnabled reads the
 * fetched app settings, and getDeviceInfoJson reports device and model names as JSON.
 */
package app.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.nsd.NsdManager;
import android.os.Build;

import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.SmartLoginOption;
import com.facebook.internal.h0;
import com.facebook.internal.o;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;

import app.AppContext;
import app.barcode.BarcodeWriter;
import app.barcode.matrix.BarcodeMatrix;

import java.util.EnumMap;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceHelper {

    public static HashMap<String, NsdManager.RegistrationListener> registrationListeners = new HashMap<>();

    /**
     * Does nothing when no listener is stored for destPath. Otherwise it unregisters it, passes an
     * IllegalArgumentException from NsdManager to h0.C, and removes the map entry whether or not
     * unregistering threw.
     */
    public static void unregisterNsd(String destPath) {
        NsdManager.RegistrationListener rc = registrationListeners.get(destPath);
        if(rc != null){
            NsdManager smgr = (NsdManager) AppContext.getContext().getSystemService(Context.NSD_SERVICE);
            try {
                smgr.unregisterService(rc);
            }catch (IllegalArgumentException e){
                h0.C("f.d.v.a.b", e);
            }
            registrationListeners.remove(destPath);
        }
    }

    /**
     * Returns null when encoding throws WriterException.
     */
    public static Bitmap createQrCode(final String msgID) {
        final int WIDTH = 200;
        final int HEIGHT = 200;
        EnumMap<EncodeHintType, Integer> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 2);
        Bitmap bitmap = null;
        try {
            BarcodeMatrix bitMatrix = new BarcodeWriter().encode(msgID, BarcodeFormat.QR_CODE, WIDTH, HEIGHT, hints);
            int heigth = bitMatrix.height;
            int width = bitMatrix.width;
            // Pixels are laid out row by row: with width 200, module (5, 3) goes to index 3 × 200
            // + 5 = 605, and set modules become black while the rest become white.
            int[] qrcodeBitmapArray = new int[width * heigth];
            int offset;
            for (int y = 0; y < heigth; y++) {
                offset = y * width;
                for (int x = 0; x < width; x++) {
                    qrcodeBitmapArray[offset + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            bitmap = Bitmap.createBitmap(width, heigth, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(qrcodeBitmapArray, 0, width, 0, 0, width, heigth);
        } catch (WriterException e) {
        }
        return bitmap;
    }

    /**
     * True only when FetchedAppSettingsManager.b returns a non-null result for the app ID and its
     * e contains SmartLoginOption.Enabled.
     */
    public static boolean isSmartLoginEnabled() {
        o fetchedAppSettings =
                FetchedAppSettingsManager.b(AppContext.getAppId());
        return fetchedAppSettings != null && fetchedAppSettings.e.contains(SmartLoginOption.Enabled);
    }

    /**
     * A JSONException is swallowed, so the returned string may be missing fields.
     */
    public static String getDeviceInfoJson() {
        JSONObject deviceTxt = new JSONObject();
        try {
            deviceTxt.put("device", Build.DEVICE);
            deviceTxt.put("model", Build.MODEL);
        }catch (JSONException e){}

        return deviceTxt.toString();
    }
}
