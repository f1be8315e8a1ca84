package cn.DorteMex.Activity.stores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import app.location.ScopedLocationRequest;
import cn.DorteMex.Activity.choicecity.ChoiceCityActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.location.LocationRequest;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.start.Backend;

@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {

    @Test
    public void choosingACityOnTheHomeTitleChangesTheCityOfTheHomeAndStoresTabs() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        // The home title's place opens the city choice.
        tabs.findViewById(R.id.hometitle_location_layout).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult choice = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(ChoiceCityActivity.class.getName(), choice.intent.getComponent().getClassName());
        ChoiceCityActivity page = Robolectric.buildActivity(ChoiceCityActivity.class, choice.intent).setup().get();

        // The stand-in's cities; tapping Beijing closes the page with it.
        TextView beijing = waitFor(() -> find(page.findViewById(R.id.choicecity_recyclerview), "北京市"));
        assertNotNull(beijing);
        beijing.performClick();
        assertTrue(page.isFinishing());
        assertEquals(999, shadowOf(page).getResultCode());
        assertEquals("北京市", LocationUtil2.getCity(tabs, ""));
        shadowOf(tabs).receiveResult(choice.intent, 999, shadowOf(page).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("北京市", ((TextView) tabs.findViewById(R.id.hometitle_location_text)).getText().toString());

        // The stores tab now lists Beijing's store.
        tabs.findViewById(R.id.radio_button_store_layout).performClick();
        ShadowLooper.idleMainLooper();
        View list = tabs.findViewById(R.id.rv_activity_store_list);
        List<String> beijingStores = List.of("Chaoyang Car Care");
        assertEquals(beijingStores, waitFor(() -> texts(list, R.id.tv_store_name), beijingStores));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void closingTheCityPageWithoutAChoiceOnAFirstStartKeepsItsDefaultCity() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        assertEquals("", LocationUtil2.getCity(tabs, ""));
        tabs.findViewById(R.id.hometitle_location_layout).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ShadowActivity.IntentForResult choice = shadowOf(tabs).getNextStartedActivityForResult();
        ChoiceCityActivity page = Robolectric.buildActivity(ChoiceCityActivity.class, choice.intent).setup().get();
        assertNotNull(waitFor(() -> find(page.findViewById(R.id.choicecity_recyclerview), "北京市")));
        // Closed with no city chosen and none known: the page's own default, Shanghai.
        page.findViewById(R.id.choicecity_close).performClick();
        assertTrue(page.isFinishing());
        assertEquals("上海市", LocationUtil2.getCity(tabs, ""));
        tabs.findViewById(R.id.radio_button_store_layout).performClick();
        ShadowLooper.idleMainLooper();
        View list = tabs.findViewById(R.id.rv_activity_store_list);
        List<String> shanghaiStores = List.of("Pudong Tire Station", "Xuhui Service Center");
        assertEquals(shanghaiStores, waitFor(() -> texts(list, R.id.tv_store_name), shanghaiStores));
    }

    @Test
    public void aPagesLocationRequestKeepsItsDialogAndPermissionChoices() {
        // The location manager turns a page's request into its scoped request; the choices to ask
        // for the permission, to open the location settings and to offer the located city stay.
        LocationRequest request = new LocationRequest("/storeList").setAutoRequestPermission(true)
                .setAutoRequestServiceSwitch(true).setAutoDiffCityDialog(true);
        ScopedLocationRequest scoped = ScopedLocationRequest.fromRequest(Robolectric.buildActivity(Activity.class).get(), request);
        assertTrue(scoped.canRequestPermission());
        assertTrue(scoped.canOpenLocationSettings());
        assertTrue(scoped.isShowCityDialog());
    }

    /** Runs the main thread until the supplier gives a value (or 20 s pass). */
    private static <T> T waitFor(Supplier<T> value) {
        long end = System.currentTimeMillis() + 20000;
        T current = value.get();
        while (current == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            current = value.get();
        }
        return current;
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
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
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
