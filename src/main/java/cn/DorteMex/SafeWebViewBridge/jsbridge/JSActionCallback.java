/*
 * Abstract handler that receives share data from the web page as a JSONObject.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge;

import org.json.JSONObject;

public abstract class JSActionCallback {

    /**
     * 处理 H5 的分享类型数据
     */
    public abstract void actionShareClick(JSONObject jsonObject);

}
