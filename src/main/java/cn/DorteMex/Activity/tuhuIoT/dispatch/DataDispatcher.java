/*
 * Shared broadcaster of key/data string pairs: callers fetch the single instance, register
 * DataListener objects, and each notifyData call reaches every registered listener synchronously,
 * in registration order.
 */
package cn.DorteMex.Activity.tuhuIoT.dispatch;

import java.util.ArrayList;
import java.util.List;

public class DataDispatcher implements DataNotifier {
    private static DataDispatcher instance;

    public static DataDispatcher getInstance() {
        if (instance == null) {
            synchronized (DataDispatcher.class) {
                if (instance == null) {
                    instance = new DataDispatcher();
                }
            }
        }

        return instance;
    }

    private List<DataListener> listeners = new ArrayList<>();

    @Override
    public void notifyData(String key, String data) {
        // A listener must not add or remove listeners inside setData, because changing the
        // ArrayList during this loop makes its iterator throw ConcurrentModificationException.
        for (DataListener listener : listeners) {
            listener.setData(key, data);
        }
    }

    @Override
    public void removeListener(DataListener dataListener) {
        listeners.remove(dataListener);
    }

    @Override
    public void addListener(DataListener dataListener) {
        // Duplicates are kept, so a listener added twice is notified twice per key/data pair.
        listeners.add(dataListener);
    }
}
