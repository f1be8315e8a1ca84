package cn.DorteMex.Activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortemex.android.models.ModelsManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.home.cache.CacheManager;
import app.home2.HomeCmsCache;
import backend.BackendServer;
import cn.DorteMex.Activity.AutomotiveProducts.ProductDetailPage;
import cn.DorteMex.Activity.JaldaTia.addCar.AddNewCarActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarPYMActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarSeriesActivity;
import cn.DorteMex.Activity.dradeRex.view.GulProductCardView;
import cn.DorteMex.Activity.home.cms.HomeDialog;
import cn.DorteMex.Activity.home.nestHome.HomeTabFragment;
import cn.DorteMex.Activity.home.viewmodel.HomeDialogVM;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.view.PullRefreshHomeCmsLayout;
import tracking.tool.ItemExposeHomeOneTimeTracker;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeDataSavedNowCountsAsFreshWhenThePageShowsTheCache() {
        // The home modules are kept as the page gets them; shown later from that cache, they are
        // reported as valid while they are less than two days old.
        CacheManager.saveHomeCmsListModuleCache("{\"cmsList\":[]}");
        HomeCmsCache.reportHomeDataCheck(false, "A");
        assertTrue(ItemExposeHomeOneTimeTracker.isHomeDataValid);
    }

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
    public void aPullWhileThePhoneIsOfflineStopsSpinning() {
        ActivityController<TuHuTabActivity> controller = Backend.startToMainTabsController();
        TuHuTabActivity tabs = controller.get();
        waitForView(tabs.findViewById(R.id.home_recycler), "Stores");
        // The phone loses its network: its network no longer has internet access.
        ConnectivityManager manager = tabs.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        try {
            // Pull the page down: with no network to ask, the spinner stops again.
            PullRefreshHomeCmsLayout refresh = tabs.findViewById(cn.dortemex.kf.R.id.swipeRefreshLayout);
            long now = SystemClock.uptimeMillis();
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
            for (int y = 120; y <= 900; y += 60) {
                refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 200, y, 0));
            }
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 200, 900, 0));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertFalse("the refresh still spins", refresh.isRefreshing());
        } finally {
            Backend.goOnline();
            controller.pause().stop().destroy();
        }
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

    @Test
    public void aCarAddedFromTheCarBarIsAskedForWhenTheHomePageShowsAgain() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = Backend.startToMainTabsController();
        TuHuTabActivity tabs = controller.get();
        // Adding a car goes through log-in: the user is signed in the way the app keeps a session
        // (the preferences UserUtil reads), under which the stand-in keeps the user's cars.
        PreferenceUtil.putString(tabs, "userid", "U-HOME-CAR", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "S-HOME-CAR", PreferenceUtil.SP_KEY.TH_TABLE);
        List<ActivityController<? extends Activity>> pages = new ArrayList<>();
        try {
            waitForView(tabs.findViewById(R.id.home_recycler), "Maintenance");
            JsonObject counters = backend.store().record("counters");
            long asked = counters.get("homePageRequests").getAsLong();
            // The car bar opens the add-car pages over the tabs; the car is chosen there.
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            tabs.findViewById(R.id.ll_car_name).performClick();
            controller.pause();
            Activity add = open(tabs, AddNewCarActivity.class, pages);
            tap(add, "手动选车");
            tap(add, "大众");
            Activity series = open(add, SelectCarSeriesActivity.class, pages);
            tap(series, "朗逸");
            Activity parameters = open(series, SelectCarPYMActivity.class, pages);
            tap(parameters, "朗逸 1.5L");
            tap(parameters, "2020年产");

            // Back on the home tab, the page asks for its modules once more, with that car, and
            // its car bar shows the car.
            controller.resume();
            long end = System.currentTimeMillis() + 10000;
            while (counters.get("homePageRequests").getAsLong() == asked && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(asked + 1, counters.get("homePageRequests").getAsLong());
            HomeTabFragment home = (HomeTabFragment) tabs.getSupportFragmentManager().getFragments().stream()
                    .filter(fragment -> fragment instanceof HomeTabFragment).findFirst().get();
            assertEquals(ModelsManager.getInstance().getDefaultCar().getVehicleID(),
                    home.getCurrentCarHomePage().priviRa.getVehicleID());
            assertEquals("朗逸", ((TextView) tabs.findViewById(R.id.tv_car_name)).getText().toString());
        } finally {
            for (int i = pages.size() - 1; i >= 0; i--) {
                pages.get(i).pause().stop().destroy();
            }
            controller.pause().stop().destroy();
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    @Test
    public void theSignedInUsersPopUpShowsWhenTheHomePageResumesAndClosesAndNoneShowsWithoutOne() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = Backend.startToMainTabsController();
        TuHuTabActivity tabs = controller.get();
        // The start's own pop-up request goes out signed out: its answer is waited for before the
        // user signs in, so the one pop-up shown is the one the resume asks for.
        List<Object> answers = new ArrayList<>();
        ViewModelProviders.of(tabs).get(HomeDialogVM.class).getData().observeForever(answers::add);
        long end = System.currentTimeMillis() + 10000;
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The stand-in's user with a pop-up ("homeDialogs"), signed in under a session it knows.
        JsonObject session = new JsonObject();
        session.addProperty("userSession", "S-HOME-POPUP");
        session.addProperty("userId", "u1002");
        backend.store().table("sessions").add(session);
        PreferenceUtil.putString(tabs, "userid", "u1002", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "S-HOME-POPUP", PreferenceUtil.SP_KEY.TH_TABLE);
        JsonArray popups = backend.store().table("homeDialogs");
        JsonObject popup = popups.get(0).getAsJsonObject();
        try {
            // The user leaves the app and comes back: the home page resumes and shows the pop-up
            // over it, with its picture.
            Dialog before = ShadowDialog.getLatestDialog();
            controller.pause().resume();
            end = System.currentTimeMillis() + 10000;
            while ((ShadowDialog.getLatestDialog() == before || answers.size() < 2) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(String.valueOf(shown), shown instanceof HomeDialog && shown.isShowing());
            assertEquals(popup.getAsJsonObject("popupInfo").getAsJsonObject("content")
                    .getAsJsonObject("orderInfoPopupTemplateInfo").get("title").getAsString(),
                    ((TextView) shown.findViewById(cn.dortemex.kf.R.id.tv_dialog_title)).getText().toString());
            ImageView picture = shown.findViewById(R.id.img_order);
            end = System.currentTimeMillis() + 10000;
            while (picture.getDrawable() == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertNotNull(picture.getDrawable());
            // Its close control closes it.
            shown.findViewById(cn.dortemex.kf.R.id.btn_cancel).performClick();
            assertFalse(shown.isShowing());

            // With no pop-up in the data, the next return shows none.
            popups.remove(popup);
            controller.pause().resume();
            idle(3000);
            assertSame(shown, ShadowDialog.getLatestDialog());
        } finally {
            if (!popups.contains(popup)) {
                popups.add(popup);
            }
            backend.store().table("sessions").remove(session);
            controller.pause().stop().destroy();
            PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
            PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    /** Starts the page the screen opened last (it must be of that class) and waits for its answers. */
    private static Activity open(Activity from, Class<? extends Activity> page,
            List<ActivityController<? extends Activity>> opened) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was opened", started);
        assertEquals(page.getName(), started.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(page, started).setup();
        opened.add(controller);
        idle(3000);
        return controller.get();
    }

    /** Lays the page out on a phone-sized screen and taps the row or button showing that text. */
    private static void tap(Activity page, String text) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        View view = findText(root, text);
        assertNotNull("no " + text + " on " + page.getClass().getSimpleName(), view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle(2000);
    }

    /** Runs the main thread for that long (real time), so the background answers reach it. */
    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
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
