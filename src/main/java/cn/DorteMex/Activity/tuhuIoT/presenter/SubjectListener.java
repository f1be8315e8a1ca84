/*
 * Registration and broadcast contract, implemented by ObserverManager, for fanning out tag and
 * data strings.
 */
package cn.DorteMex.Activity.tuhuIoT.presenter;

public interface SubjectListener {
    void addListener(ObserverListener listener);
    void removeListener(ObserverListener listener);
    void notifyData(String tag,String data);

}
