/*
 * Broadcasts maintenance page events (loading state, external page data, and loaded or refreshed
 * car details) to every registered CarSelectView.PageStateListener through one static set shared
 * by all callers.
 */
package cn.DorteMex.Activity.NewMaintenance.helper;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.scroll.CarSelectView;
import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.HashSet;
import java.util.Set;

/**
 * 保养页面的事件分发
 */
public class EventBusHelper {

    /**
     * The set is static, so registrations outlive any single page until unregister or
     * clearListeners runs; as a HashSet it keeps one entry per listener and delivers in no fixed
     * order.
     */
    private static Set<CarSelectView.PageStateListener> listeners = new HashSet<>();

    public static void clearListeners() {
        listeners.clear();
    }

    /**
     * 注册
     */
    public static void register(CarSelectView.PageStateListener listener) {
        // Null is ignored, and registering the same listener twice has no extra effect.
        if (listener == null) return;
        listeners.add(listener);
    }

    /**
     * 解注册
     */
    public static void unregister(CarSelectView.PageStateListener listener) {
        if (listener == null) return;
        listeners.remove(listener);
    }

    public static void notifyLoadingChanged(boolean isLoading) {
        // Each notify method passes its argument unchanged to every registered listener; with an
        // empty set it does nothing.
        if (listeners.size() > 0) {
            for (CarSelectView.PageStateListener listener : listeners) {
                listener.onLoadingChanged(isLoading);
            }
        }
    }

    public static void notifyPageExternalData(MaintenancePageExternalBeen data) {
        if (listeners.size() > 0) {
            for (CarSelectView.PageStateListener listener : listeners) {
                listener.onExternalDataLoaded(data);
            }
        }
    }

    public static void notifyHistoryDetailChanged(PriviRaDetailModel detailModel) {
        if (listeners.size() > 0) {
            for (CarSelectView.PageStateListener listener : listeners) {
                listener.onCarLoaded(detailModel);
            }
        }
    }

    public static void notifyHistoryDetailUpdated(PriviRaDetailModel detailModel) {
        if (listeners.size() > 0) {
            for (CarSelectView.PageStateListener listener : listeners) {
                listener.onCarRefreshed(detailModel);
            }
        }
    }
}
