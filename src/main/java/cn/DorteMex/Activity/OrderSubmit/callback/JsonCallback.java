/*
 * Callback contract that hands a received org.json JSONObject to its implementer.
 */
package cn.DorteMex.Activity.OrderSubmit.callback;

import org.json.JSONObject;

public interface JsonCallback {

    /**
     * json回调接口
     *
     * @param jsonObject json数据
     */
    void onJsonReceived(JSONObject jsonObject);

}
