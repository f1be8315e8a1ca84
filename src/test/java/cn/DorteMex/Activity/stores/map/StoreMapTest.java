package cn.DorteMex.Activity.stores.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.router3.Router2;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.start.Backend;

/**
 * Store maps: the store list map opens on the map stand-in and holds a card for each store of the
 * chosen city, the stores the stores tab lists, nearest first; a city without stores gives none.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreMapTest {

    @Test
    public void theStoreListMapHoldsACardForEachStoreOfTheCity() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        LocationUtil2.setPc(tabs, "上海市");
        LocationUtil2.setPp(tabs, "上海市");
        MapUI map = open(tabs, "tuhu:///shopListMapView?shopList=true", MapUI.class);
        ViewPager cards = map.findViewById(R.id.view_pager_activity_map);
        assertEquals(List.of("Pudong Tire Station", "Xuhui Service Center"), waitForCards(cards, 2));
    }

    @Test
    public void aCityWithoutStoresGivesNoCards() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        LocationUtil2.setPc(tabs, "杭州市");
        LocationUtil2.setPp(tabs, "浙江省");
        MapUI map = open(tabs, "tuhu:///shopListMapView?shopList=true", MapUI.class);
        ViewPager cards = map.findViewById(R.id.view_pager_activity_map);
        assertEquals(List.of(), waitForCards(cards, 0));
        assertEquals(View.GONE, cards.getVisibility());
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
