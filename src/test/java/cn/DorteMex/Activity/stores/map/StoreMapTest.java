package cn.DorteMex.Activity.stores.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.location.OfflineLocationHelper;
import app.location.OnlineLocationHelper;
import app.router3.Router2;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.location.CityLocationManager;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.start.Backend;
import cn.DorteMex.start.ShadowDeviceGeocoder;
import cn.dortemex.baseutility.util.LocationHelper;

/**
 * Store maps: the store list map opens on the map stand-in and holds a card for each store of the
 * chosen city, the stores the stores tab lists, nearest first; a city without stores gives none.
 * The store map (/shopMapView), once it has located the device, lists the city's stores nearest to
 * the point its link gives, with their distances; without the location permission it lists none.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreMapTest {

    @Test
    public void theStoreListMapHoldsACardForEachStoreOfTheCity() {
        // Location is allowed: the list map asks for it first otherwise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TuHuTabActivity tabs = Backend.startToMainTabs();
        LocationUtil2.setPc(tabs, "上海市");
        LocationUtil2.setPp(tabs, "上海市");
        MapUI map = open(tabs, "tuhu:///shopListMapView?shopList=true", MapUI.class);
        ViewPager cards = map.findViewById(R.id.view_pager_activity_map);
        assertEquals(List.of("Pudong Tire Station", "Xuhui Service Center"), waitForCards(cards, 2));
    }

    @Test
    public void aCityWithoutStoresGivesNoCards() {
        // Location is allowed: the list map asks for it first otherwise.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        TuHuTabActivity tabs = Backend.startToMainTabs();
        LocationUtil2.setPc(tabs, "杭州市");
        LocationUtil2.setPp(tabs, "浙江省");
        MapUI map = open(tabs, "tuhu:///shopListMapView?shopList=true", MapUI.class);
        ViewPager cards = map.findViewById(R.id.view_pager_activity_map);
        assertEquals(List.of(), waitForCards(cards, 0));
        assertEquals(View.GONE, cards.getVisibility());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theStoreMapListsTheStoresNearestToTheLinksPoint() {
        // The device is at the Xuhui store, with location on and allowed: the map centres there.
        forgetPlace();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        placeDevice(app, 31.188, 121.437, "徐汇区");
        ActivityController<MapUIV2> controller = null;
        try {
            TuHuTabActivity tabs = Backend.startToMainTabs();
            LocationUtil2.setPc(tabs, "上海市");
            LocationUtil2.setPp(tabs, "上海市");
            // A link to the map around a point of Xuhui (as a page or a message may give it).
            stopEarlierLocating();
            controller = openController(tabs, "tuhu:///shopMapView?lat=31.1955&lng=121.4365", MapUIV2.class);
            RecyclerView list = controller.get().findViewById(R.id.rv_stores);
            // Nearest to that point first (from the city's centre Pudong would lead), with the
            // distances from it.
            List<String> nearest = List.of("Xuhui Service Center", "Pudong Tire Station");
            assertEquals(nearest, waitFor(() -> rowTexts(list, R.id.tv_store_name), nearest));
            assertEquals(List.of("0.8km", "9.7km"), rowTexts(list, R.id.tv_item_activity_store_list_distance));
            assertEquals(View.VISIBLE, controller.get().findViewById(R.id.bottom_sheet).getVisibility());
        } finally {
            close(controller);
            forgetPlace();
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theStoresTabsMapButtonOpensTheStoreMapWithTheTabsStores() {
        forgetPlace();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        placeDevice(app, 31.188, 121.437, "徐汇区");
        ActivityController<MapUIV2> controller = null;
        try {
            TuHuTabActivity tabs = Backend.startToMainTabs();
            LocationUtil2.setPc(tabs, "上海市");
            LocationUtil2.setPp(tabs, "上海市");
            stopEarlierLocating();
            tabs.findViewById(R.id.radio_button_store_layout).performClick();
            ShadowLooper.idleMainLooper();
            // The tab lists the city's stores (in the order of where it locates from).
            List<String> stores = List.of("Pudong Tire Station", "Xuhui Service Center");
            View tabList = tabs.findViewById(R.id.rv_activity_store_list);
            assertEquals(stores, waitFor(() -> sorted(shownTexts(tabList, R.id.tv_store_name, new ArrayList<>())), stores));
            // The tab's map button shows its word; tapped, it opens the store map.
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            View mapButton = tabs.findViewById(R.id.ll_activity_store_list_header_map);
            assertNotNull(find(mapButton, "地图"));
            mapButton.performClick();
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(tabs).getNextStartedActivity();
            assertNotNull(intent);
            assertEquals(MapUIV2.class.getName(), intent.getComponent().getClassName());
            controller = Robolectric.buildActivity(MapUIV2.class, intent).setup();
            ShadowLooper.idleMainLooper();
            // The map lists the same stores.
            RecyclerView list = controller.get().findViewById(R.id.rv_stores);
            assertEquals(stores, waitFor(() -> sorted(rowTexts(list, R.id.tv_store_name)), stores));
        } finally {
            close(controller);
            forgetPlace();
        }
    }

    @Test
    public void withoutTheLocationPermissionTheStoreMapListsNoStore() {
        forgetPlace();
        Application app = RuntimeEnvironment.getApplication();
        placeDevice(app, 31.188, 121.437, "徐汇区");
        ActivityController<MapUIV2> controller = null;
        try {
            TuHuTabActivity tabs = Backend.startToMainTabs();
            LocationUtil2.setPc(tabs, "上海市");
            LocationUtil2.setPp(tabs, "上海市");
            shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            controller = openController(tabs, "tuhu:///shopMapView", MapUIV2.class);
            MapUIV2 map = controller.get();
            // The page asks for the location with its own notice; the user declines it.
            String hint = map.getString(cn.dortemex.kf.R.string.permissions_location_hint);
            Dialog notice = null;
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && find(shown.getWindow().getDecorView(), hint) != null) {
                    notice = shown;
                }
            }
            assertNotNull("the page did not ask for the location", notice);
            find(notice.getWindow().getDecorView(), "取消").performClick();
            // The page's service tabs come (from the stand-in); no store is listed.
            TabLayout serviceTabs = map.findViewById(R.id.tab_activity_map);
            assertEquals(4, (int) waitFor(serviceTabs::getTabCount, 4));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            RecyclerView list = map.findViewById(R.id.rv_stores);
            assertEquals(List.of(), rowTexts(list, R.id.tv_store_name));
            assertEquals(View.GONE, map.findViewById(R.id.bottom_sheet).getVisibility());
        } finally {
            close(controller);
            forgetPlace();
        }
    }

    /** The device's last known position (GPS on) and the address its geocoder gives for it. */
    private static void placeDevice(Application app, double latitude, double longitude, String district) {
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        Address place = new Address(Locale.CHINA);
        place.setAdminArea("上海市");
        place.setLocality("上海市");
        place.setSubLocality(district);
        ShadowDeviceGeocoder.setPlace(place);
    }

    /**
     * Ends a locate still running for the pages of earlier tests: the app's locators are
     * process-wide, and a title view of an earlier test's tabs (never destroyed, still listening
     * for the network) asks them again with its own, earlier Application when the network comes
     * up; its device has no position, and its timeout never comes, so the locate would hold every
     * later request. The real app has one Application, so this is test set-up only.
     */
    private static void stopEarlierLocating() {
        for (location.LocationHelper locator : new location.LocationHelper[] {OnlineLocationHelper.getInstance(), OfflineLocationHelper.getInstance()}) {
            locator.stopLocation();
            locator.pendingRequests.clear();
        }
        CityLocationManager.lastLocateTime = 0;
    }

    /** Forgets the place the app located (process-wide fields) and the device's geocoder answer. */
    private static void forgetPlace() {
        stopEarlierLocating();
        ShadowDeviceGeocoder.resetPlace();
        LocationHelper.province = "";
        LocationHelper.city = "";
        LocationHelper.district = "";
        LocationHelper.address = "";
        LocationHelper.street = "";
        LocationHelper.latitude = "";
        LocationHelper.longitude = "";
    }

    private static void close(ActivityController<? extends Activity> controller) {
        if (controller != null) {
            controller.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    private static <T extends Activity> ActivityController<T> openController(TuHuTabActivity tabs, String url, Class<T> page) {
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Router2.fromUrl(url).navigate(tabs);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(page, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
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

    /** The texts of the shown views of that id under the view, in tree order. */
    private static List<String> shownTexts(View view, int id, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && view.getId() == id) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
        return texts;
    }

    private static List<String> sorted(List<String> texts) {
        texts.sort(null);
        return texts;
    }

    /** The texts of the views of that id in the list's rows, in row order. */
    private static List<String> rowTexts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View found = list.getChildAt(i).findViewById(id);
            if (found instanceof TextView && found.getVisibility() == View.VISIBLE) {
                texts.add(((TextView) found).getText().toString());
            }
        }
        return texts;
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

    private static <T extends Activity> T open(TuHuTabActivity tabs, String url, Class<T> page) {
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Router2.fromUrl(url).navigate(tabs);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        T started = Robolectric.buildActivity(page, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }

    /** The store names of the map's cards, once there are that many (or after 10 s). */
    private static List<String> waitForCards(ViewPager cards, int count) {
        long end = System.currentTimeMillis() + 10000;
        List<String> names = names(cards.getAdapter());
        while (names.size() != count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            names = names(cards.getAdapter());
        }
        if (count == 0) {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            names = names(cards.getAdapter());
        }
        return names;
    }

    private static List<String> names(PagerAdapter adapter) {
        List<String> names = new ArrayList<>();
        if (adapter instanceof androidx.fragment.app.FragmentPagerAdapter) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Shop shop = (Shop) ((androidx.fragment.app.FragmentPagerAdapter) adapter).getItem(i).getArguments().getSerializable("shop");
                names.add(shop.getShopName());
            }
        }
        return names;
    }
}
