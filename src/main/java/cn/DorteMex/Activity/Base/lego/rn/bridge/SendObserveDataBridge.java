/*
 * Lets RN publish a string into a registered page under its eventKey. It posts the same eventData
 * to the page's live-data holder and to its event holder for that key. An unknown pageInstanceId
 * or an empty key goes to onFail, and both holders are left untouched.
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

public class SendObserveDataBridge implements NativeAsyncBridgeInterface {

    public static final String BRIDGE_NAME = "sendObserveData";

    @Override
    public String getBridgeName() {
        return BRIDGE_NAME;
    }

    @Override
    public void call(Activity activity, ReadableMap data, Callback onSuccess, Callback onFail) {
        String pageInstance = data.getString("pageInstanceId");
        String key = data.getString("eventKey");
        String value = data.getString("eventData");

        BasePage page = PageRegistry.getInstance().get(pageInstance);
        if (null == page) {
            onFail.invoke(new RNBridgeResEntity(false, "", null));
        } else if (TextUtils.isEmpty(key)) {
            onFail.invoke(new RNBridgeResEntity(false, "", null));
        } else {
            // Both holders get the value, so observers of either one, including those set up by
            // observeDataFromPage, are notified. A null eventData is posted as is.
            page.getDataCenter().getOrCreateLiveData(key, String.class).postValue(value);
            page.getDataCenter().getOrCreateEvent(key, String.class).postValue(value);
            // Success is reported once both posts are queued, before observers receive the values
            // on the main thread.
            onSuccess.invoke();
        }
    }
}
