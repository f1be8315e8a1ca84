package cn.DorteMex.Activity.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.start.Backend;
import cn.DorteMex.start.ShadowDeviceGeocoder;

@RunWith(RobolectricTestRunner.class)
public class StoreLocationTest {

    @Test
    public void theStoresTabShowsWhereTheDeviceIs() {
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
        Address place = new Address(Locale.CHINA);
        place.setAdminArea("上海市");
        place.setLocality("上海市");
        place.setSubLocality("徐汇区");
        place.setThoroughfare("漕溪路");
        place.setSubThoroughfare("88号");
        ShadowDeviceGeocoder.setPlace(place);
        try {
            TuHuTabActivity tabs = Backend.startToMainTabs();
            LocationUtil2.setPc(tabs, "上海市");
            LocationUtil2.setPp(tabs, "上海市");
            tabs.findViewById(R.id.radio_button_store_layout).performClick();
            ShadowLooper.idleMainLooper();
            // The tab's own location: it names where the device is (the stand-in's address of the
            // device's position).
            assertEquals("上海市上海市徐汇区漕溪路88号", waitFor(() -> ((TextView) tabs.findViewById(R.id.tab_location_address)).getText().toString(), "上海市上海市徐汇区漕溪路88号"));
        } finally {
            ShadowDeviceGeocoder.resetPlace();
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void withTheDevicesLocationOffTheTabAsksToTurnItOnAndListsFromTheCitysCentre() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = app.getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.188);
        here.setLongitude(121.437);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        TuHuTabActivity tabs = Backend.startToMainTabs();
        LocationUtil2.setPc(tabs, "上海市");
        LocationUtil2.setPp(tabs, "上海市");
        tabs.findViewById(R.id.radio_button_store_layout).performClick();
        ShadowLooper.idleMainLooper();
        // The tab's own check: location off, so it asks to turn it on.
        Dialog dialog = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && find(shown.getWindow().getDecorView(), "请在 设置-位置信息 (将位置服务打开)") != null) {
                dialog = shown;
            }
        }
        assertNotNull(dialog);
        // Declined ("取消"): the list is from the city's centre, Pudong first.
        find(dialog.getWindow().getDecorView(), "取消").performClick();
        View list = tabs.findViewById(R.id.rv_activity_store_list);
        List<String> fromCentre = List.of("Pudong Tire Station", "Xuhui Service Center");
        assertEquals(fromCentre, waitFor(() -> texts(list, R.id.tv_store_name), fromCentre));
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
