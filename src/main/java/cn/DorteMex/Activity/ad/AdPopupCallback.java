/*
 * Reports whether preparing an ad's material succeeded or failed, with no payload either way.
 */
package cn.DorteMex.Activity.ad;

public interface AdPopupCallback {
    void onSuccess();
    void onError();
}
