/*
 * Subscribes an RN cell to a page key through two observers, one on the page's live-data holder
 * and one on its event holder. The shared static observerMap makes each page, module, cell type
 * and key combination register only once. Each change stores the latest value for that cell and
 * key in eventDataMap under page and module. It then posts the module's whole entry list to the
 * page's "RNModuleObserveData" plus module-name live data. Observation is attached on the main
 * thread through PageMessageHandler, since LiveData.observe must run there.
 */
package cn.DorteMex.Activity.Base.lego.rn.bridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.Base.lego.rn.entity.RNBridgeResEntity;
import cn.DorteMex.Activity.Base.lego.rn.entity.RNCellEventEntity;

import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeAsyncBridgeInterface;
import com.dortemex.ui.component.core.BasePage;
import ui.registry.PageRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LegoObserveDataFromPageBridge implements NativeAsyncBridgeInterface {

    public static final String BRIDGE_NAME = "observeDataFromPage";
    public static final String LIVE_DATA_SUFFIX = "LiveData";
    public static final String EVENT_DATA_SUFFIX = "EventData";
    public static final String KEY_SEPARATOR = "/";

    // 监听器引用
    public static final Map<String, Observer<String>> observerMap = new HashMap<>();

    // 全局事件数据
    public static final Map<String, Map<String, RNCellEventEntity>> eventDataMap = new HashMap<>();

    @Override
    public String getBridgeName() {
        return BRIDGE_NAME;
    }

    @Override
    public void call(Activity activity, ReadableMap data, com.facebook.react.bridge.Callback onSuccess,
                     com.facebook.react.bridge.Callback onFail) {
        String pageInstanceId = data.getString("pageInstanceId");
        String moduleName = data.getString("moduleInstanceId");
        String cellType = data.getString("cellType");
        String key = data.getString("eventKey");

        BasePage page = PageRegistry.getInstance().get(pageInstanceId);
        if (null == page) {
            RNBridgeResEntity resEntity = new RNBridgeResEntity(false, "", null);
            onFail.invoke(resEntity);
            return;
        }
        if (TextUtils.isEmpty(key)) {
            RNBridgeResEntity resEntity = new RNBridgeResEntity(false, "", null);
            onFail.invoke(resEntity);
            return;
        }

        // For example, page "p1", module "m2", cell "c3" and key "k" give "p1m2c3/k/LiveData" and
        // "p1m2c3/k/EventData".
        StringBuilder keyBuilder = new StringBuilder(buildKeyPrefix(pageInstanceId, moduleName, cellType));
        keyBuilder.append(key);
        String liveDataKey = keyBuilder.toString() + KEY_SEPARATOR + LIVE_DATA_SUFFIX;
        String eventKey = keyBuilder.toString() + KEY_SEPARATOR + EVENT_DATA_SUFFIX;

        Observer<String> liveDataObserver = observerMap.get(liveDataKey);
        Observer<String> eventObserver = observerMap.get(eventKey);

        if (null == liveDataObserver) {
            LiveData<String> liveData = page.getDataCenter().getOrCreateLiveData(key, String.class);
            MyObserver observer =
                    new MyObserver(pageInstanceId, moduleName, cellType, key, liveData.getValue(), page);
            ObserveMessage message = new ObserveMessage();
            message.observer = observer;
            message.liveData = liveData;
            Message message1 = Message.obtain();
            message1.obj = message;
            new PageMessageHandler(page).sendMessage(message1);
            // The observer is stored right after the message is sent, before the handler runs, so
            // a repeat call in between finds it and registers nothing new.
            observerMap.put(liveDataKey, observer);
        }
        if (null == eventObserver) {
            LiveData<String> data1 = page.getDataCenter().getOrCreateEvent(key, String.class);
            MyObserver observer =
                    new MyObserver(pageInstanceId, moduleName, cellType, key, data1.getValue(), page);
            ObserveMessage message = new ObserveMessage();
            message.observer = observer;
            message.liveData = data1;
            Message message1 = Message.obtain();
            message1.obj = message;
            new PageMessageHandler(page).sendMessage(message1);
            observerMap.put(eventKey, observer);
        }
        // Succeeds with no arguments, whether or not any new observer was added in this call.
        onSuccess.invoke();
    }

    public static String buildKeyPrefix(String pageInstanceId, String moduleName, String cellType) {
        // The parts are joined without separators, since the empty strings add nothing; only the
        // trailing "/" is appended.
        return pageInstanceId
                + ""
                + moduleName
                + ""
                + cellType
                + KEY_SEPARATOR;
    }

    public static Map getEventDataMap() {
        return eventDataMap;
    }

    public static class ObserveMessage {
        public String key;
        public Observer<String> observer;
        public LiveData<String> liveData;
    }

    /**
     * Forwards value changes for one page, module, cell type and key into eventDataMap and the
     * module's list live data. The page is weakly held, and every delivery is ignored once the
     * page is gone.
     */
    public static class MyObserver implements Observer<String> {
        private final String pageInstanceId;
        private final String moduleName;
        private final String cellType;
        private final String eventKey;
        private final WeakReference<BasePage> page;
        private final String defaultValue;
        private boolean defaultSkipped;

        public MyObserver(String pageInstanceId, String moduleName, String cellType, String eventKey, String value,
                          BasePage page) {
            this.pageInstanceId = pageInstanceId;
            this.moduleName = moduleName;
            this.cellType = cellType;
            this.eventKey = eventKey;
            this.page = new WeakReference<>(page);
            // This call runs before defaultValue is assigned, so it compares against null. A
            // non-null start value such as "a" is therefore recorded at once, and the later first
            // delivery of "a" is skipped.
            onChanged(value);
            this.defaultValue = value;
        }

        @Override
        public void onChanged(String s) {
            final BasePage page = this.page.get();
            if (null == page) {
                return;
            }
            // Only the first delivery of the starting value, which the constructor has passed on
            // already, is skipped; a later return to it is passed on.
            if (!defaultSkipped && TextUtils.equals(s, this.defaultValue)) {
                defaultSkipped = true;
                return;
            }
            String key = pageInstanceId + KEY_SEPARATOR + moduleName;
            Map<String, RNCellEventEntity> data = (Map) getEventDataMap().get(key);
            // A new inner map is created and registered on the first event for this page and
            // module.
            if (null == data) {
                data = new HashMap<>();
            }
            eventDataMap.put(key, data);
            RNCellEventEntity entity = new RNCellEventEntity(pageInstanceId, moduleName, cellType, eventKey, s);
            // Both observers of one cell and key write to the same inner key, so whichever fires
            // last supplies the stored value.
            data.put(cellType + eventKey, entity);
            // A copy of the values is posted, so later writes to the map do not change the list
            // already sent.
            List<RNCellEventEntity> events = new ArrayList<>(data.values());
            page.getDataCenter().getOrCreateLiveData("RNModuleObserveData" + moduleName, List.class)
                    .postValue(events);
            events.toString();
        }
    }

    /**
     * 页面监听消息处理器
     */
    public static class PageMessageHandler extends Handler {
        public final WeakReference<BasePage> pageRef;

        public PageMessageHandler(BasePage page) {
            // Bound to the main looper, so handleMessage and the observe call run on the main
            // thread whatever thread calls the bridge.
            super(Looper.getMainLooper());
            this.pageRef = new WeakReference<>(page);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BasePage basePage = pageRef.get();
            // If the page is collected before the message runs, the observation is not attached.
            if (null != basePage) {
                ObserveMessage obj = (ObserveMessage) msg.obj;
                // Bound to the page's lifecycle owner, so LiveData stops delivering when that
                // owner is destroyed.
                obj.liveData.observe(basePage.getLifecycleOwner(), obj.observer);
            }
        }
    }
}
