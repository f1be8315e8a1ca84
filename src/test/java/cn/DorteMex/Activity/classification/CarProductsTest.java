package cn.DorteMex.Activity.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.AutomotiveProducts.ProductDetailPage;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.FlagshipStoreHomeActivity;
import cn.DorteMex.Activity.cpservice.ChePinServiceActivity;
import cn.DorteMex.Activity.search.SearchResultListActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;

@RunWith(RobolectricTestRunner.class)
public class CarProductsTest {

    @Test
    @Config(qualifiers = "h2000dp")
    public void theCategoryPageListsTheCategoriesAndACategoryOpensItsProducts() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        tabs.findViewById(R.id.radio_button_categoryhome_layout).performClick();
        View page = tabs.findViewById(R.id.tuhutab_view);

        // The category tab lists the stand-in's groups, their categories and sub-categories.
        View subCategory = waitForText(page, "Engine oil");
        List<String> texts = new ArrayList<>();
        collectTexts(page, texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("Car care", "Accessories", "Oil and filters",
                "Engine oil", "Filters", "Wipers", "Wiper blades")));

        // A sub-category opens the product list of its category.
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        clickableOf(subCategory).performClick();
        Intent next = waitForStart(tabs);
        assertEquals(SearchResultListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("oil", next.getStringExtra("categoryName"));
        SearchResultListActivity list = Robolectric.buildActivity(SearchResultListActivity.class, next).setup().get();
        View rows = list.findViewById(R.id.rv_list);
        View product = waitForText(rows, "Full synthetic oil 5W-30 4L");
        texts.clear();
        collectTexts(rows, texts);
        assertTrue(texts.toString(), texts.contains("¥329"));
        assertFalse(texts.toString(), texts.contains("Oil filter (VW)"));

        // A product opens its detail: /accessory/item goes on to the React Native product page,
        // which sets up for that product and, with no script engine here, offers to reload.
        clickableOf(product).performClick();
        Intent detail = waitForStart(list);
        assertEquals(ProductDetailPage.class.getName(), detail.getComponent().getClassName());
        assertEquals("OIL-5W30-4L", detail.getStringExtra("pid"));
        Activity detailPage = Robolectric.buildActivity(ProductDetailPage.class, detail).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, detailPage.findViewById(R.id.tv_reload).getVisibility());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aCategoryWithoutProductsGetsThePagesNoResultAnswer() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        tabs.findViewById(R.id.radio_button_categoryhome_layout).performClick();
        View subCategory = waitForText(tabs.findViewById(R.id.tuhutab_view), "Car batteries");
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        clickableOf(subCategory).performClick();
        Intent next = waitForStart(tabs);
        assertEquals("battery", next.getStringExtra("categoryName"));

        // The stand-in holds no battery: the list says it found no products.
        SearchResultListActivity list = Robolectric.buildActivity(SearchResultListActivity.class, next).setup().get();
        View page = list.getWindow().getDecorView();
        waitForText(page, "呜~没有找到商品，猜你喜欢以下商品");
        assertNull(findText(list.findViewById(R.id.rv_list), "Full synthetic oil 5W-30 4L"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aBrandsFlagshipStoreAndTheAllServicesPageShowTheStandInsData() throws InterruptedException {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        // The brand's store: its name, its goods count from the products and its tabs.
        app.router3.Router2.fromUrl("/accessory_flagship_shop?brand=Lubemax").navigate(tabs);
        Intent next = waitForStart(tabs);
        assertEquals(FlagshipStoreHomeActivity.class.getName(), next.getComponent().getClassName());
        Activity store = Robolectric.buildActivity(FlagshipStoreHomeActivity.class, next).setup().get();
        waitForText(store.getWindow().getDecorView(), "Lubemax 旗舰店");
        assertEquals("1件商品", ((TextView) store.findViewById(R.id.tv_shop_tag)).getText().toString());
        waitForText(store.getWindow().getDecorView(), "全部商品");
        // All services: the category groups, each with its tiles (a second route waits out the
        // router's one-second repeat guard, read off the real clock).
        Thread.sleep(1100);
        cn.dortemex.router.api.Routers.build("/allServices").navigate(tabs);
        next = waitForStart(tabs);
        assertEquals(ChePinServiceActivity.class.getName(), next.getComponent().getClassName());
        Activity services = Robolectric.buildActivity(ChePinServiceActivity.class, next).setup().get();
        // Two groups, each a title row and one row of tiles; the rows name the groups.
        android.widget.ListView rows = services.findViewById(R.id.list);
        waitFor(() -> rows.getAdapter().getCount() == 4, 20000);
        assertEquals(4, rows.getAdapter().getCount());
        List<String> titles = new ArrayList<>();
        collectTexts(rows.getAdapter().getView(0, null, rows), titles);
        collectTexts(rows.getAdapter().getView(2, null, rows), titles);
        assertEquals(List.of("Car care", "Accessories"), titles);
    }

    private static View clickableOf(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static TextView waitForText(View root, String text) {
        TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = findText(root, text)) != null, 20000);
        assertNotNull("no " + text + " shown", found[0]);
        return found[0];
    }

    private static Intent waitForStart(Activity activity) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null, 20000);
        assertNotNull("no page was opened", started[0]);
        return started[0];
    }

    /** Runs the main thread until the condition holds (background answers arrive) or the time is up. */
    private static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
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
