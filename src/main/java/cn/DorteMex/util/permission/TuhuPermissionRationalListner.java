/*
 * Notified by requestPermissions2 when every permission is already granted, or when the
 * explanation dialog is cancelled.
 */
package cn.DorteMex.util.permission;

public interface TuhuPermissionRationalListner {
    void permissionReady(String[] permissions);

    void onCancel(String[] permissions);
}
