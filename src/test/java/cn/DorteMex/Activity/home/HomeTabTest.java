package cn.DorteMex.Activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import cn.DorteMex.Activity.AutomotiveProducts.ProductDetailPage;
import cn.DorteMex.Activity.dradeRex.view.GulProductCardView;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import cn.DorteMex.view.PullRefreshHomeCmsLayout;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void theHomeTabShowsTheModulesThatTheBackendServes() {
        // The stand-in's home page data: its entrance grid, with the first entrance renamed here.
        BackendServer backend = Backend.start();
        JsonObject entrance = backend.store().find("cmsModules", "id", "home-entrances")
                .getAsJsonArray("items").get(0).getAsJsonObject();
        String title = entrance.get("mainTitle").getAsString();
        entrance.addProperty("mainTitle", "Oil change");
        try {
            TuHuTabActivity tabs = Backend.startToMainTabs();
            View home = tabs.findViewById(R.id.home_recycler);
            // The module list comes over the network on a background thread: run the main thread
            // until the page shows it (or give up after 20 s).
            List<String> entrances = List.of("Oil change", "Tires", "Car wash", "Stores", "Coupons");
            List<String> texts = new ArrayList<>();
            long end = System.currentTimeMillis() + 20000;
            while (!texts.containsAll(entrances) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                texts.clear();
                collectTexts(home, texts);
            }
            // The entrance grid shows the five entrances, the first under the title the data now gives.
            assertTrue(texts.toString(), texts.containsAll(entrances));
            assertFalse(texts.contains(title));
        } finally {
            entrance.addProperty("mainTitle", title);
        }
    }

    @Test
    public void anEntranceOpensItsRouteAndAPullAsksTheBackendAgain() {
        BackendServer backend = Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        View home = tabs.findViewById(R.id.home_recycler);
        // Tap the "Stores" entrance: its route opens the stores tab.
        View entrance = waitForView(home, "Stores");
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        while (!entrance.hasOnClickListeners()) {
            entrance = (View) entrance.getParent();
        }
        entrance.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(TuHuTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/tab/shopList", next.getStringExtra("ru_key"));

        // Pull the page down: it asks the stand-in for the home page again.
        JsonObject counters = backend.store().record("counters");
        long asked = counters.get("homePageRequests").getAsLong();
        PullRefreshHomeCmsLayout refresh = tabs.findViewById(cn.dortemex.kf.R.id.swipeRefreshLayout);
        long now = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        for (int y = 120; y <= 900; y += 60) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 200, 900, 0));
        long end = System.currentTimeMillis() + 10000;
        while (counters.get("homePageRequests").getAsLong() == asked && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        System.out.println("PULL " + asked + " -> " + counters.get("homePageRequests"));
        assertEquals(asked + 1, counters.get("homePageRequests").getAsLong());
    }

    @Test
    public void withoutACarTheMaintenanceEntranceOpensTheCarChoiceFirst() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        assertEquals("添加汽车", ((TextView) tabs.findViewById(R.id.tv_car_name)).getText().toString());
        View entrance = waitForView(tabs.findViewById(R.id.home_recycler), "Maintenance");
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        while (!entrance.hasOnClickListeners()) {
            entrance = (View) entrance.getParent();
        }
        entrance.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The route's car-level step stops it and opens the car choice, with the way back to it.
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals("cn.DorteMex.Activity.CarBrandActivity", next.getComponent().getClassName());
        assertEquals("/maintenance", next.getStringExtra("origin_path"));
    }

    @Test
    public void theBannerShowsItsPicturesSideBySideAndEachOpensItsItemsRoute() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        View home = tabs.findViewById(R.id.home_recycler);
        // The banner module (type 56) pairs its two items on one page: the left and right pictures,
        // both the stand-in's, loaded into their views.
        ImageView left = null;
        ImageView right = null;
        long end = System.currentTimeMillis() + 20000;
        while ((right == null || right.getDrawable() == null) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            left = home.findViewById(R.id.iv_banner_left);
            right = home.findViewById(R.id.iv_banner_right);
        }
        assertNotNull("no banner shown", right);
        System.out.println("BANNER " + left.getWidth() + "x" + left.getHeight() + " @" + left.getLeft() + ", "
                + right.getWidth() + "x" + right.getHeight() + " @" + right.getLeft());
        assertNotNull(left.getDrawable());
        assertNotNull(right.getDrawable());
        assertTrue(right.getLeft() >= left.getRight());

        // Each picture opens the link of its own item: the right one the stores tab, the left one car wash.
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        right.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertEquals(TuHuTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/tab/shopList", next.getStringExtra("ru_key"));
        left.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        next = shadowOf(tabs).getNextStartedActivity();
        assertEquals("cn.DorteMex.rn.ReactNativeContainerActivity", next.getComponent().getClassName());
        assertEquals("/wash", next.getStringExtra("ru_key"));
    }

    @Test
    public void theFeedShowsTheStoresProductsWithTheirPricesAndOneOpensItsPage() {
        BackendServer backend = Backend.start();
        JsonObject first = backend.store().table("products").get(0).getAsJsonObject();
        JsonObject second = backend.store().table("products").get(1).getAsJsonObject();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        RecyclerView home = tabs.findViewById(R.id.home_recycler);
        // The feed is the page's last module, under the banner: scroll to the end until its first
        // two products (the stand-in's first page of products) are laid out.
        TextView name = null;
        long end = System.currentTimeMillis() + 20000;
        while ((name == null || findText(home, second.get("name").getAsString()) == null)
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            if (home.getAdapter() != null && home.getAdapter().getItemCount() > 0) {
                home.scrollToPosition(home.getAdapter().getItemCount() - 1);
                home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                home.layout(0, 0, 1080, 1920);
            }
            name = findText(home, first.get("name").getAsString());
        }
        assertNotNull("no feed product shown", name);
        assertNotNull(findText(home, second.get("name").getAsString()));
        View card = name;
        while (!(card instanceof GulProductCardView)) {
            card = (View) card.getParent();
        }
        // The card's price is the product's price as the card formats it (329.0 shows as 329).
        String price = new DecimalFormat("0.##").format(first.get("price").getAsDouble());
        String shown = ((TextView) card.findViewById(R.id.tv_sale_price)).getText().toString();
        assertTrue(shown, shown.contains(price));

        // A tap on the card opens the product's page for that product.
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        card.performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(tabs).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(ProductDetailPage.class.getName(), next.getComponent().getClassName());
        assertEquals(first.get("pid").getAsString(), next.getStringExtra("pid"));
    }

    /** Runs the main thread until a shown text view under the root has that text (20 s at most). */
    private static TextView waitForView(View root, String text) {
        long end = System.currentTimeMillis() + 20000;
        TextView found = null;
        while ((found = findText(root, text)) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no " + text + " shown", found);
        return found;
    }

    private static TextView findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
