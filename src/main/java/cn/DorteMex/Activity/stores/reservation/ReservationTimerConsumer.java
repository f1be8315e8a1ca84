package cn.DorteMex.Activity.stores.reservation;

import io.reactivex.functions.Consumer;

/**
 * End of the delay after a booking or cancel: the appointment page reloads its booking info.
 */
public final class ReservationTimerConsumer implements Consumer<Long> {
    public final StoreAppointmentActivity activity;

    public ReservationTimerConsumer(StoreAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long tick) {
        activity.getShopReceiveInfo();
    }
}
