/*
 * Receives the pair of strings that a registry's dispatchData passes to each listener through
 * setData.
 */
package data.broadcast;

public interface BleDataListener {
    void setData(String a,String b);
}
