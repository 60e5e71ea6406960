/*
 * Holds the permission array used when asking to write to external storage.
 */
package app.vpn.listeners;

import android.Manifest;

public final class StoragePermissions {
    public static final String[] WRITE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
