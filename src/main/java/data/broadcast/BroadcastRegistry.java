/*
 * Process-wide registry that keeps listeners in an ArrayList and hands each dispatched string pair
 * to every registered listener, in the order they were added.
 */
package data.broadcast;

import java.util.ArrayList;
import java.util.List;

public class BroadcastRegistry implements DataRegistry {
    public static BroadcastRegistry instance;
    public List<BleDataListener> listeners=new ArrayList<>();
    /**
     * Creates the instance on the first call; the second null check inside the class lock stops
     * two threads that both passed the first check from each creating one.
     */
    public static BroadcastRegistry getInstance(){
        if (instance==null){
            synchronized (BroadcastRegistry.class){
                if (instance==null){
                    instance=new BroadcastRegistry();
                }
            }
        }
        return instance;
    }
    @Override
    public void addListener(BleDataListener listener) {
        // Duplicates are not rejected, so a listener added twice receives each pair twice.
        listeners.add(listener);
    }
    @Override
    public void dispatchData(String a, String b) {
        for (BleDataListener listener: listeners
             ) {
            listener.setData(a,b);
        }
    }
    @Override
    public void removeListener(BleDataListener listener) {
        // List.remove(Object) drops only the first matching entry, so a listener added twice stays
        // registered once.
        listeners.remove(listener);
    }
}
