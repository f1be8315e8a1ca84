package cn.DorteMex.util.permission;

/**
 * permissionReady fires when all requested permissions are granted; onCancel fires with the
 * permissions when the request is declined or cancelled.
 */
public interface PermissionListener {

    void permissionReady(String[] permissions);

    void onCancel(String[] permissions);
}
