package cn.DorteMex.Activity.Base.lego.rn.entity;

import com.facebook.react.bridge.WritableNativeMap;

/**
 * 页面数据桥回传给 RN 的结果：{success, msg, data}。
 * Built as a native map so it can be handed to a bridge Callback as it is.
 */
public class RNBridgeResEntity extends WritableNativeMap {

    public RNBridgeResEntity(boolean success, String msg, String data) {
        super();
        putBoolean("success", success);
        putString("msg", msg);
        putString("data", data);
    }
}
