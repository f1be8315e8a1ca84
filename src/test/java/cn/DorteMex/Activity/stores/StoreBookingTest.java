package cn.DorteMex.Activity.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.DorteMex.Activity.stores.reservation.AppointmentActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;

@RunWith(RobolectricTestRunner.class)
public class StoreBookingTest {

    @Test
    public void anOrdersBookingTakesADayAndTimeTheStoreOffersAndTheStandInKeepsIt() {
        AppointmentActivity page = openBooking("9001");
        // The order's store and the days it offers (the first day's times shown).
        assertEquals("Xuhui Service Center", waitFor(() -> text(page, R.id.tv_activity_store_appointment_name), "Xuhui Service Center"));
        assertEquals("预约时间：  暂无预约", text(page, R.id.tv_activity_store_appointment_reservation_time));
        View pager = page.findViewById(R.id.viewpager_activity_store_appointment);
        // 10:00 has no place left; 14:00 has one.
        TextView full = find(pager, "10:00");
        assertEquals("约  满", ((TextView) ((View) full.getParent()).findViewById(R.id.tv_item_store_activity_appointment_date_left)).getText().toString());
        TextView two = find(pager, "14:00");
        assertEquals("剩余工位1", ((TextView) ((View) two.getParent()).findViewById(R.id.tv_item_store_activity_appointment_date_left)).getText().toString());

        // Choose 14:00 of the first day and book.
        ((View) two.getParent()).performClick();
        page.findViewById(R.id.tv_activity_store_appointment_appointment).performClick();
        String booked = "预约时间：  2026-12-16 14:00";
        assertEquals(booked, waitFor(() -> text(page, R.id.tv_activity_store_appointment_reservation_time), booked));
        assertEquals("修改预约", text(page, R.id.tv_activity_store_appointment_appointment));
        // The order had no booking, so the dialog tells of a new one, not of a change.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您已预约'2026-12-16 14:00'工位,请及时到店安装"));
        assertEquals("2026-12-16 14:00", Backend.start().store().find("bookingOrders", "orderId", "9001").get("reserveTime").getAsString());
    }

    @Test
    public void bookingWithoutATimeAsksForOne() {
        AppointmentActivity page = openBooking("9002");
        assertEquals("Xuhui Service Center", waitFor(() -> text(page, R.id.tv_activity_store_appointment_name), "Xuhui Service Center"));
        // No time chosen: the page asks for one and books nothing.
        page.findViewById(R.id.tv_activity_store_appointment_appointment).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("请选择时段", ShadowToast.getTextOfLatestToast());
        assertEquals("预约时间：  暂无预约", text(page, R.id.tv_activity_store_appointment_reservation_time));
        assertEquals("", Backend.start().store().find("bookingOrders", "orderId", "9002").get("reserveTime").getAsString());
    }

    /** From the main tabs, the booking route of an order, as the order's page opens it. */
    private static AppointmentActivity openBooking(String orderId) {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        navigation.ActivityNavigator.getInstance().navigate(tabs, "预约", "/order/booking?orderID=" + orderId, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent booking = shadowOf(tabs).getNextStartedActivity();
        assertNotNull(booking);
        assertEquals(AppointmentActivity.class.getName(), booking.getComponent().getClassName());
        return Robolectric.buildActivity(AppointmentActivity.class, booking).setup().get();
    }

    private static String text(android.app.Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Runs the main thread until the supplier gives the expected value (or 20 s pass). */
    private static <T> T waitFor(Supplier<T> value, T expected) {
        long end = System.currentTimeMillis() + 20000;
        T current = value.get();
        while (!expected.equals(current) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            current = value.get();
        }
        return current;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
