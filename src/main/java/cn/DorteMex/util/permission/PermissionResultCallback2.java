package cn.DorteMex.util.permission;

/**
 * 权限结果回调：onSuccess 转给 onGranted，子类按需覆写其一
 */
public abstract class PermissionResultCallback2 implements PermissionResultListener {

    @Override
    public void onSuccess(int requestCode) {
        onGranted(requestCode);
    }

    /**
     * 全部权限已授权
     */
    public void onGranted(int requestCode) {
    }

    @Override
    public abstract void onFailed(int requestCode);
}
