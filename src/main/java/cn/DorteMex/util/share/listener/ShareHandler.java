/*
 * A one-method callback; ShareParams stores it as onLoginClickListener and returns it unchanged.
 */
package cn.DorteMex.util.share.listener;

/**
 * 自定义分享点击（如：未登录分享，引导登录）
 */

public interface ShareHandler {

    void onLoginClick();
}
