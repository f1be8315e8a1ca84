/*
 * Declares one registration method that delivers changed subscribed events as a List of Event to
 * an Observer, with a boolean register argument.
 */
package com.netease.nimlib.sdk.event;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.j.VehicleInfo2;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.event.model.Event;

import java.util.List;

@VehicleInfo2
@NIMService("事件订阅服务观察者")
public interface EventSubscribeServiceObserver {

    /**
     * 观察已订阅事件的变更
     */
    void observeEventChanged(Observer<List<Event>> observer, boolean register);
}
