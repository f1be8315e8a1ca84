/*
 * Process-wide singleton that keeps a list of ObserverListener instances and broadcasts a tag and
 * data string to them. notifyData calls setData on each registered listener in registration order.
 * A listener receives nothing until addListener has been called for it.
 */
package cn.DorteMex.Activity.tuhuIoT.presenter;

import java.util.ArrayList;
import java.util.List;

public class ObserverManager implements SubjectListener {
    /**
     * ArrayList allows duplicates, so a listener added twice is notified twice, and removeListener
     * drops only its first occurrence.
     */
    private List<ObserverListener> listeners =new ArrayList<>();
    private static volatile ObserverManager instance;
    public static ObserverManager getInstance(){
        // The instance field is volatile, so double-checked locking here publishes a fully
        // constructed instance.
        if(instance == null){
            synchronized (ObserverManager.class){
                if(instance == null){
                    instance = new ObserverManager();
                }
            }
        }
        return instance;
    }
    @Override
    public void addListener(ObserverListener listener) {
        listeners.add(listener);
    }

    @Override
    public void notifyData(String tag,String data) {
        // Listeners must not add or remove listeners inside setData, because the for-each iterator
        // would then throw ConcurrentModificationException.
        for (ObserverListener listener : listeners) {
            listener.setData(tag, data);
        }
    }

    @Override
    public void removeListener(ObserverListener listener) {
        listeners.remove(listener);
    }
}
