/*
 * Interface through which PermissionHelper.request() reports that permissions are ready or the
 * request was cancelled.
 */
package cn.DorteMex.util.permission;

public interface PermissionCallback2 {
    // 权限准备就绪
    void permissionReady(String[] permissions);

    // 权限被取消
    void onCancel(String[] permissions);
}
