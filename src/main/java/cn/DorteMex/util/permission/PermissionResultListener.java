/*
 * Receives the combined outcome of one permission request, identified by its request code.
 */
package cn.DorteMex.util.permission;

public interface PermissionResultListener {
    void onSuccess(int requestCode);

    void onFailed(int requestCode);
}
