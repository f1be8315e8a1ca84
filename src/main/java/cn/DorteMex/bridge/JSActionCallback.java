/*
 * Abstract handler sent along with UI updates; subclasses handle share clicks.
 */
package cn.DorteMex.bridge;

import org.json.JSONObject;

public abstract class JSActionCallback {

    // 点击分享按钮
    public abstract void actionShareClick(JSONObject params);
}
