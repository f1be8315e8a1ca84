/*
 * Contract for registering callbacks and broadcasting key/data strings to them.
 */
package cn.DorteMex.Activity.tuhuIoT.dispatch;

public interface DataNotifier {
    void notifyData(String key, String data);

    void removeListener(DataListener dataListener);

    void addListener(DataListener dataListener);
}
