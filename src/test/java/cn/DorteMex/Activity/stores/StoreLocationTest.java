package cn.DorteMex.Activity.stores;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.start.Backend;

@RunWith(RobolectricTestRunner.class)
public class StoreLocationTest {

    @Test
    public void theStoresTabListsTheStoresNearestToTheDevicesPosition() {
        // The device is at the Xuhui store, with location on and allowed.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.188);
        here.setLongitude(121.437);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        TuHuTabActivity tabs = Backend.startToMainTabs();
        LocationUtil2.setPc(tabs, "上海市");
        LocationUtil2.setPp(tabs, "上海市");
        tabs.findViewById(R.id.radio_button_store_layout).performClick();
        ShadowLooper.idleMainLooper();
        View list = tabs.findViewById(R.id.rv_activity_store_list);
        List<String> nearest = List.of("Xuhui Service Center", "Pudong Tire Station");
        assertEquals(nearest, waitFor(() -> texts(list, R.id.tv_store_name), nearest));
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

    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        collect(view, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }
}
