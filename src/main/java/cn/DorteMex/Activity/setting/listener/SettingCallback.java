/*
 * Single no-argument completion callback, carrying no result or error data.
 */
package cn.DorteMex.Activity.setting.listener;

public interface SettingCallback {
    void onComplete();
}
