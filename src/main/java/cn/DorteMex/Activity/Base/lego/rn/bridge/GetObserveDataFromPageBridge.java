/*
 * Returns an observable page value to RN by its eventKey. It reads the page's live-data holder
 * first and falls back to the event holder when that value is null or empty. An unknown page or an
 * empty key goes to onFail, and every other case to onSuccess.
 */
package cn.DorteMex.Activity.Base.lego.rn.bridge;

import android.app.Activity;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.lego.rn.entity.RNBridgeResEntity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.ui.component.core.BasePage;
import ui.registry.PageRegistry;

public class GetObserveDataFromPageBridge implements NativeAsyncBridgeInterface {

    public static final String BRIDGE_NAME = "getObserveDataFromPage";

    @Override
    public String getBridgeName() {
        return BRIDGE_NAME;
    }

    @Override
    public void call(Activity activity, ReadableMap data, Callback onSuccess, Callback onFail) {
        String pageInstance = data.getString("pageInstanceId");
        String key = data.getString("eventKey");

        BasePage page = PageRegistry.getInstance().get(pageInstance);
        if (page == null) {
            RNBridgeResEntity resEntity = new RNBridgeResEntity(false, "", null);
            onFail.invoke(resEntity);
        } else if (TextUtils.isEmpty(key)) {
            RNBridgeResEntity resEntity = new RNBridgeResEntity(false, "", null);
            onFail.invoke(resEntity);
        } else {
            // The getOrCreate calls create empty holders for unseen keys as a side effect of this
            // read.
            String value = page.getDataCenter().getOrCreateLiveData(key, String.class).getValue();
            if (TextUtils.isEmpty(value)) {
                value = page.getDataCenter().getOrCreateEvent(key, String.class).getValue();
            }
            // The flag is always true here, even when both holders are empty and the value is
            // null.
            RNBridgeResEntity resEntity =
                    new RNBridgeResEntity(true, "", value);
            onSuccess.invoke(resEntity);
        }
    }
}
