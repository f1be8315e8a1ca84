/*
 * Singleton registry that routes messages from JS to native observers by name. observe binds an
 * owner object and a listener under a name, with one entry per owner per name. notifyMessage calls
 * the listeners under that name and drops entries whose owner has been garbage collected, since
 * JSMessageObserver holds owners weakly. removeListener drops either one owner's entry or every
 * entry for a name.
 */
package com.dortemex.rn.bridge;

import android.text.TextUtils;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 用于接收JS-bundle开放的消息对象，并将接收的参数传递给相应的消息观察者处理
 */
public class JSMessageManager {

    /**
     * Keys are observer names; each list keeps entries in registration order.
     */
    private Map<String, List<JSMessageObserver>> mMessageObserverMap;
    private volatile static JSMessageManager mInstance;

    private JSMessageManager(){
        mMessageObserverMap = new ArrayMap<>();
    }

    public static JSMessageManager getInstance() {
        if (mInstance == null) {
            synchronized (JSMessageManager.class) {
                if (mInstance == null) {
                    mInstance = new JSMessageManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 分发消息通知
     *
     * @param pageName
     * @param message
     */
    public void notifyMessage(String pageName, Object message) {
        // Empty or unregistered names are ignored.
        if (!TextUtils.isEmpty(pageName) && mMessageObserverMap.containsKey(pageName)) {
            List<JSMessageObserver> addressBookObservers = mMessageObserverMap.get(pageName);
            if (addressBookObservers != null && addressBookObservers.size() > 0) {
                Iterator<JSMessageObserver> iterator = addressBookObservers.iterator();
                while (iterator.hasNext()){
                    JSMessageObserver addressBookObserver = iterator.next();
                    // Entries whose owner was collected are removed through the iterator, which is
                    // the only way to remove during this loop without breaking iteration.
                    if(addressBookObserver.getObserver() == null){
                        iterator.remove();
                        continue;
                    }
                    // Listeners run synchronously on the caller's thread, in registration order.
                    addressBookObserver.executeCallback(message);
                }
            }
        }
    }

    /**
     * 定义注册接收消息对象，需要传递观察者拥有者和观察者才能完成消息与观察者的绑定
     *
     * @param observer
     * @param observerOwner
     * @param messageListener
     */
    public void observe(Object observerOwner, String observer, JSMessageListener messageListener) {
        // An empty name is ignored, so no entry is stored for it.
        if(TextUtils.isEmpty(observer)){
            return;
        }
        JSMessageObserver addressBookObserver = new JSMessageObserver(observerOwner, messageListener);
        if (mMessageObserverMap.containsKey(observer)) {
            List<JSMessageObserver> jsMessageObservers = mMessageObserverMap.get(observer);
            boolean isContainOwner = false;
            for (int i = 0; i < jsMessageObservers.size(); i++) {
                JSMessageObserver observer1 = jsMessageObservers.get(i);
                // Owners are compared by identity. If owner a observes "x" with l1 and then with
                // l2, only l1 stays registered and l2 is discarded.
                if(observer1.getObserver() == observerOwner){
                    isContainOwner = true;
                    break;
                }
            }
            if(!isContainOwner){
                jsMessageObservers.add(addressBookObserver);
            }
        } else {
            // The first registration for a name creates its list.
            List<JSMessageObserver> addressBookObservers = new ArrayList<>();
            addressBookObservers.add(addressBookObserver);
            mMessageObserverMap.put(observer, addressBookObservers);
        }
    }

    /**
     * 移除指定名字的通知消息
     */
    public void removeListener(String pageName) {
        if (mMessageObserverMap != null){
            mMessageObserverMap.remove(pageName);
        }
    }

    /**
     * 根据观察对象和指定的通知名字，移除观察者对象的消息接收
     *
     * @param observerObject
     * @param pageName
     */
    public void removeListener(Object observerObject, String pageName) {
        // A null owner falls back to removing every observer for the name.
        if (observerObject != null) {
            if (mMessageObserverMap.containsKey(pageName)) {
                List<JSMessageObserver> addressBookObservers = mMessageObserverMap.get(pageName);
                List<JSMessageObserver> willRemoveObservers = new ArrayList<>();
                if (addressBookObservers != null && addressBookObservers.size() > 0) {
                    for (JSMessageObserver addressBookObserver : addressBookObservers) {
                        if(addressBookObserver == null){
                            continue;
                        }
                        if (addressBookObserver.getObserver() == observerObject) {
                            willRemoveObservers.add(addressBookObserver);
                            // Stops at the first match, since observe keeps at most one entry per
                            // owner.
                            break;
                        }
                    }
                }
                if (willRemoveObservers.size() > 0) {
                    addressBookObservers.removeAll(willRemoveObservers);
                }
            }
        } else {
            removeListener(pageName);
        }
    }
}
