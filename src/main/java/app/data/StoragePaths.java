/*
 * Builds the storage directory path: external storage root plus AppUtils2.getDeviceUuid().
 */
package app.data;

import android.os.Environment;

import app.util.AppUtils2;

import java.io.File;

public interface StoragePaths {
   //存储的地址
    String storageDir = Environment.getExternalStorageDirectory().getPath() + File.separator + AppUtils2.getDeviceUuid();
}
