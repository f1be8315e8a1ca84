/*
 * Subject contract: register and remove Observer instances, then notify them.
 */
package cn.DorteMex.bridge.jsbridge.observer;

public interface Observable {
    // 注册观察者
    void registerObserver(Observer observer);

    // 删除观察者
    void removeObserver(Observer observer);

    // 通知观察者
    void notifyObservers();
}
