package cn.DorteMex.Activity.Base;

/**
 * 页面把 onRequestPermissionsResult 的结果原样转交给发起权限申请的一方
 */
public interface PermissionRequestCallback {

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
