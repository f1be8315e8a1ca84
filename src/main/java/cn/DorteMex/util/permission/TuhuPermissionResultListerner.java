/*
 * Receives the verdict of onRequestPermissionsResult together with the request code.
 */
package cn.DorteMex.util.permission;

public interface TuhuPermissionResultListerner {
    void onSuccess(int requestCode);

    void onFailed(int requestCode);
}
