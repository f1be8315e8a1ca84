/*
 * Callback that receives each key and data string broadcast by a DataNotifier.
 */
package cn.DorteMex.Activity.tuhuIoT.dispatch;

public interface DataListener {
    void setData(String key, String data);

}
