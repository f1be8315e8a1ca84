/*
 * Contract for registering, unregistering and notifying listeners that receive string pairs.
 */
package data.broadcast;

public interface DataRegistry {
    void addListener(BleDataListener listener);
    void dispatchData(String a, String b);
    void removeListener(BleDataListener listener);
}
