package cn.DorteMex.bridge.container.lifecycle;

/**
 * Receives the outcome of a runtime permission request made for the web container; exactly one of
 * the two methods is called per request, with the request's code.
 */
public abstract class PermissionResultCallback {

    public abstract void onSucceed(int requestCode);

    public abstract void onFailed(int requestCode);
}
