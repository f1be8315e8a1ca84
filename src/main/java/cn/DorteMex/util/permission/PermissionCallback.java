package cn.DorteMex.util.permission;

/**
 * 运行时权限回调
 */
public interface PermissionCallback {
    /**
     * 权限通过
     */
    void onSuccess(int mRequestCode, String permission);

    /**
     * 权限拒绝
     */
    void onFailed(int mRequestCode, String permission);
}
