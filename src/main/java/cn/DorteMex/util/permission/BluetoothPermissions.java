/*
 * Static helpers for Bluetooth runtime permissions: one builds the permission array to request,
 * the other folds granted flags into one answer.
 */
package cn.DorteMex.util.permission;

import android.Manifest;

public final class BluetoothPermissions {

    /**
     * includeScan 为 true 时返回 BLUETOOTH_SCAN + BLUETOOTH_CONNECT，否则仅返回 BLUETOOTH_CONNECT
     */
    public static String[] getBluetoothPermissions(boolean includeScan) {
        if (includeScan) {
            return new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            };
        }
        return new String[]{
                Manifest.permission.BLUETOOTH_CONNECT
        };
    }

    /**
     * On API 31 and above only the scan flag counts; below that either flag is enough. (false,
     * false, true) returns true, while (true, false, true) returns false.
     */
    public static boolean hasAnyPermission(boolean isApi31, boolean hasScan, boolean hasConnect) {
        if (!isApi31) {
            hasScan = hasScan || hasConnect;
        }
        return hasScan;
    }
}
