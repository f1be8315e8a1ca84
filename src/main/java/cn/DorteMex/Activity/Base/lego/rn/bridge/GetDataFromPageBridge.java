/*
 * Answers an RN request for one string value from a registered page, looked up by its
 * pageInstanceId. An unknown page or an empty dataKey fails. Otherwise the value comes from the
 * page's data bundle, or from its intent bundle when the data bundle lacks the key. It then
 * succeeds with a found flag.
 */
package cn.DorteMex.Activity.Base.lego.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.lego.rn.entity.RNBridgeResEntity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.ui.component.core.BasePage;
import com.dortemex.ui.component.core.DataCenter;
import ui.registry.PageRegistry;

public class GetDataFromPageBridge implements NativeAsyncBridgeInterface {

    public static final String BRIDGE_NAME = "getDataFromPage";

    @Override
    public String getBridgeName() {
        return BRIDGE_NAME;
    }

    @Override
    public void call(Activity activity, ReadableMap data, Callback onSuccess, Callback onFail) {
        String pageInstance = data.getString("pageInstanceId");
        String key = data.getString("dataKey");

        BasePage page = PageRegistry.getInstance().get(pageInstance);
        if (null == page) {
            RNBridgeResEntity resEntity = new RNBridgeResEntity(false, "", null);
            onFail.invoke(resEntity);
        } else if (TextUtils.isEmpty(key)) {
            RNBridgeResEntity resEntity = new RNBridgeResEntity(false, "", null);
            onFail.invoke(resEntity);
        } else {
            String value;
            DataCenter dataCenter = page.getDataCenter();
            // containsKey decides the source, so a key present in the data bundle wins even when
            // its value reads back as null. In that case the intent bundle is not consulted.
            if (dataCenter.getDataBundle().containsKey(key)) {
                value = dataCenter.getDataBundle().getString(key);
            } else {
                value = dataCenter.getIntentBundle().getString(key);
            }
            // A missing key still reaches onSuccess; only the first flag, false when value is
            // null, shows the miss.
            RNBridgeResEntity resEntity = new RNBridgeResEntity((null != value), "", value);
            onSuccess.invoke(resEntity);
        }
    }
}
