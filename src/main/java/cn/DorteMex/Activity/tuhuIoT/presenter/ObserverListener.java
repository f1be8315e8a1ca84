/*
 * Callback that receives each tag and string payload broadcast by notifyData.
 */
package cn.DorteMex.Activity.tuhuIoT.presenter;

public interface ObserverListener {
    void setData(String tag, String data);

}
