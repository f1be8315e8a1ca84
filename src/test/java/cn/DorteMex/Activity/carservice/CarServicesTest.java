package cn.DorteMex.Activity.carservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortemex.android.models.ModelsManager;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.battery.StorageBatteryNewActivity;
import cn.DorteMex.Activity.beauty.BeaityStoresListActivity;
import cn.DorteMex.Activity.beauty.BeautyHomeActivity;
import cn.DorteMex.Activity.painting.act.CarPaintingAct;
import cn.DorteMex.Activity.melverix.MelveRixActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.util.LocationHelper;

/** The car-service pages for the default car: glass (/glass), battery (/battery), painting (/painting), beauty (/beautyHome, its store list /beautyHome/shopList). */
@RunWith(RobolectricTestRunner.class)
public class CarServicesTest {

    @Test
    public void theGlassPageListsTheCarsGlassForTheDistrictAndBuysTheOneChosen() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<? extends Activity> page = null;
        signInWithCar(tabs, "徐汇区");
        try {
            Activity glass = route(tabs, "/glass", MelveRixActivity.class);
            page = controller;
            View root = layout(glass);
            // The front glass of the stand-in for the car, the first one chosen.
            assertNotNull(find(root, "前挡风玻璃"));
            assertNotNull(find(root, "后挡风玻璃"));
            assertNotNull(find(root, "福耀 前挡风玻璃"));
            assertNotNull(find(root, "信义 前挡风玻璃"));
            assertEquals("¥980", ((TextView) glass.findViewById(R.id.tv_total_price)).getText().toString());

            // The other front glass, chosen by its row's selector.
            View row = (View) find(root, "信义 前挡风玻璃").getParent();
            row.findViewById(R.id.iv_item_selected).performClick();
            idle(1000);
            assertEquals("¥760", ((TextView) glass.findViewById(R.id.tv_total_price)).getText().toString());
            tap(glass, "立即购买");

            // Buy opens the order confirm page with the glass chosen, for the car.
            Intent confirm = shadowOf(glass).getNextStartedActivity();
            assertEquals(OrderConfirmUI.class.getName(), confirm.getComponent().getClassName());
            assertEquals("Glass", confirm.getStringExtra("orderType"));
            List<?> goods = (List<?>) ((HashMap<?, ?>) confirm.getSerializableExtra("Goods")).get("Goods");
            assertEquals(1, goods.size());
            cn.DorteMex.domain.GoodsInfo chosen = (cn.DorteMex.domain.GoodsInfo) goods.get(0);
            assertEquals("信义 前挡风玻璃", chosen.getOrderTitle());
            assertEquals("GL-XY-F", chosen.getProductID());
            assertEquals("13", confirm.getStringExtra("DistrictID"));
        } finally {
            close(page);
            signOut(tabs);
        }
    }

    @Test
    public void withoutALocatedDistrictTheGlassPageAsksToChooseOne() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<? extends Activity> page = null;
        signInWithCar(tabs, "");
        try {
            Activity glass = route(tabs, "/glass", MelveRixActivity.class);
            page = controller;
            assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "获取位置失败，请手动选择地区"));
            assertEquals("地区不精确无法匹配合适的汽车玻璃", ((TextView) glass.findViewById(R.id.tv_car_empty_msg)).getText().toString());
        } finally {
            close(page);
            signOut(tabs);
        }
    }

    @Test
    public void theBatteryPageListsTheCarsBatteriesAndBuysTheOneTapped() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<? extends Activity> page = null;
        signInWithCar(tabs, "徐汇区");
        try {
            Activity battery = route(tabs, "/battery", StorageBatteryNewActivity.class);
            page = controller;
            View root = layout(battery);
            // The stand-in's two batteries for the car.
            String shown = texts(root);
            assertTrue(shown, shown.contains("瓦尔塔 蓝标 60Ah 蓄电池"));
            assertTrue(shown, shown.contains("骆驼 60Ah 蓄电池"));

            // Buy on the second one's row opens the order confirm page with that battery.
            View row = find(root, "骆驼 60Ah 蓄电池");
            while (row.findViewById(R.id.txt_stoarge_buy) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.txt_stoarge_buy).performClick();
            idle(1500);
            Intent confirm = shadowOf(battery).getNextStartedActivity();
            assertEquals(OrderConfirmUI.class.getName(), confirm.getComponent().getClassName());
            assertEquals("Battery", confirm.getStringExtra("orderType"));
            List<?> goods = (List<?>) ((HashMap<?, ?>) confirm.getSerializableExtra("Goods")).get("Goods");
            assertEquals(1, goods.size());
            cn.DorteMex.domain.GoodsInfo chosen = (cn.DorteMex.domain.GoodsInfo) goods.get(0);
            assertEquals("骆驼 60Ah 蓄电池", chosen.getOrderTitle());
            assertEquals("BAT-CAMEL-60", chosen.getProductID());
            assertEquals("389.0", chosen.getOrderPrice());
        } finally {
            close(page);
            signOut(tabs);
        }
    }

    @Test
    public void theBatteryPageSaysWhenTheDistrictIsNotServed() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<? extends Activity> page = null;
        signInWithCar(tabs, "静安区");
        try {
            Activity battery = route(tabs, "/battery", StorageBatteryNewActivity.class);
            page = controller;
            assertNotNull(texts(layout(battery)), find(layout(battery), "该地区暂不支持蓄电池上门"));
        } finally {
            close(page);
            signOut(tabs);
        }
    }

    @Test
    public void thePaintingPagePricesTheSurfacesChosenAndOrdersThem() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<? extends Activity> page = null;
        signInWithCar(tabs, "徐汇区");
        paintingLocation(tabs, "上海市", "上海市", "徐汇区");
        try {
            Activity painting = route(tabs, "/painting", CarPaintingAct.class);
            page = controller;
            // The stand-in's surfaces of the first group; none chosen yet.
            assertNotNull(texts(layout(painting)), find(layout(painting), "前保险杠"));
            assertNotNull(find(layout(painting), "引擎盖"));

            // The bonnet, then its paint service: the page asks for the price of that choice.
            tap(painting, "引擎盖");
            assertNotNull(texts(layout(painting)), find(layout(painting), "部位：引擎盖（1.5个标准面）"));
            tap(painting, "喷漆");
            assertEquals("¥420", ((TextView) painting.findViewById(R.id.goods_price_shop)).getText().toString());

            // The front bumper's paint too: the total follows.
            tap(painting, "前保险杠");
            tap(painting, "喷漆");
            assertEquals("¥770", ((TextView) painting.findViewById(R.id.goods_price_shop)).getText().toString());

            // The confirm button opens the order confirm page with the paint service for the
            // 2.5 standard surfaces, at the shop the stand-in chose.
            tap(painting, "去结算");
            Intent confirm = shadowOf(painting).getNextStartedActivity();
            assertEquals(OrderConfirmUI.class.getName(), confirm.getComponent().getClassName());
            assertEquals("painting", confirm.getStringExtra("orderType"));
            assertEquals("101", confirm.getStringExtra("shopId"));
            List<?> goods = (List<?>) ((HashMap<?, ?>) confirm.getSerializableExtra("Goods")).get("Goods");
            cn.DorteMex.domain.GoodsInfo chosen = (cn.DorteMex.domain.GoodsInfo) goods.get(0);
            assertEquals("FU-PAINT-STD", chosen.getProductID());
            assertEquals("2.5", chosen.getOrderNum());
            assertTrue(confirm.getStringExtra("category"), confirm.getStringExtra("category").contains("yqg;"));
        } finally {
            close(page);
            paintingLocation(tabs, "", "", "");
            signOut(tabs);
        }
    }

    @Test
    public void withoutALocatedCityThePaintingPageShowsItsEmptyNotice() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<? extends Activity> page = null;
        signInWithCar(tabs, "");
        paintingLocation(tabs, "", "", "");
        try {
            Activity painting = route(tabs, "/painting", CarPaintingAct.class);
            page = controller;
            // No surfaces are asked for: the page's own notice and no confirm button.
            assertNotNull(texts(layout(painting)), find(layout(painting), "您的车型不支持喷漆业务"));
            assertEquals(null, find(layout(painting), "前保险杠"));
        } finally {
            close(page);
            signOut(tabs);
        }
    }

    @Test
    public void theBeautyPageListsTheStoresWithTheirServicesAndBuysOne() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<? extends Activity> page = null;
        signInWithCar(tabs, "徐汇区");
        paintingLocation(tabs, "上海市", "上海市", "徐汇区");
        deviceAt("上海市", "上海市", "徐汇区");
        PreferenceUtil.putString(tabs, "phone", "13800000000", PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            Activity beauty = route(tabs, "/beautyHome", BeautyHomeActivity.class);
            page = controller;
            // The located city's store of the stand-in with its two services and their prices.
            String shown = texts(layout(beauty));
            assertTrue(shown, shown.contains("[徐汇美容店]"));
            assertTrue(shown, shown.contains("[标准洗车]"));
            assertTrue(shown, shown.contains("[精致洗车]"));
            assertTrue(shown, shown.contains("[68]"));

            // Buy on the second service: its purchase panel, whose buy button places the store order
            // and opens the payment confirm page for it.
            View row = find(layout(beauty), "精致洗车");
            while (row.findViewById(R.id.beatuy_detail_buy_b) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.beatuy_detail_buy_b).performClick();
            idle(2000);
            androidx.fragment.app.DialogFragment panel = null;
            for (androidx.fragment.app.Fragment open : ((androidx.fragment.app.FragmentActivity) beauty).getSupportFragmentManager().getFragments()) {
                if (open instanceof cn.DorteMex.Activity.beauty.BeautyPurchaseDialogFragment) {
                    panel = (androidx.fragment.app.DialogFragment) open;
                }
            }
            assertNotNull(panel);
            View shownPanel = panel.getDialog().getWindow().getDecorView();
            assertNotNull(texts(shownPanel), find(shownPanel, "¥68"));
            find(shownPanel, "立即购买").performClick();
            idle(2000);
            Intent pay = shadowOf(beauty).getNextStartedActivity();
            assertNotNull(pay);
            assertEquals(cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm.class.getName(), pay.getComponent().getClassName());
            assertEquals("4", pay.getStringExtra("OrderTypeIndex"));
            com.google.gson.JsonObject order = Backend.start().store().find("orders", "orderId", pay.getStringExtra("OrderID"));
            assertEquals("精致洗车", order.getAsJsonArray("items").get(0).getAsJsonObject().get("productName").getAsString());
            assertEquals(68.0, order.get("sumMoney").getAsDouble(), 0.001);
        } finally {
            close(page);
            cn.DorteMex.start.ShadowDeviceGeocoder.resetPlace();
            PreferenceUtil.putString(tabs, "phone", "", PreferenceUtil.SP_KEY.TH_TABLE);
            paintingLocation(tabs, "", "", "");
            signOut(tabs);
        }
    }

    @Test
    public void aStoreOpeningSoonTakesNoBeautyOrder() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<? extends Activity> page = null;
        signInWithCar(tabs, "徐汇区");
        paintingLocation(tabs, "上海市", "上海市", "徐汇区");
        deviceAt("上海市", "上海市", "徐汇区");
        PreferenceUtil.putString(tabs, "phone", "13800000000", PreferenceUtil.SP_KEY.TH_TABLE);
        // The stand-in's store opens soon (business status 1).
        com.google.gson.JsonObject shop = Backend.start().store().find("beautyShops", "city", "上海市").getAsJsonObject("shop");
        shop.addProperty("businessStatus", "1");
        int orders = Backend.start().store().table("orders").size();
        try {
            Activity beauty = route(tabs, "/beautyHome", BeautyHomeActivity.class);
            page = controller;
            View row = find(layout(beauty), "精致洗车");
            while (row.findViewById(R.id.beatuy_detail_buy_b) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.beatuy_detail_buy_b).performClick();
            idle(2000);
            androidx.fragment.app.DialogFragment panel = null;
            for (androidx.fragment.app.Fragment open : ((androidx.fragment.app.FragmentActivity) beauty).getSupportFragmentManager().getFragments()) {
                if (open instanceof cn.DorteMex.Activity.beauty.BeautyPurchaseDialogFragment) {
                    panel = (androidx.fragment.app.DialogFragment) open;
                }
            }
            assertNotNull(panel);
            find(panel.getDialog().getWindow().getDecorView(), "立即购买").performClick();
            idle(2000);
            // The page's own answer; no order placed, no payment page.
            assertEquals("新店近期开业,暂不支持下单,敬请关注...", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(beauty).getNextStartedActivity());
            assertEquals(orders, Backend.start().store().table("orders").size());
        } finally {
            shop.remove("businessStatus");
            close(page);
            cn.DorteMex.start.ShadowDeviceGeocoder.resetPlace();
            PreferenceUtil.putString(tabs, "phone", "", PreferenceUtil.SP_KEY.TH_TABLE);
            paintingLocation(tabs, "", "", "");
            signOut(tabs);
        }
    }

    @Test
    public void theBeautyStoreListShowsTheStoresOfTheServiceNearestFirstAndBuysAtOne() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<? extends Activity> page = null;
        signInWithCar(tabs, "徐汇区");
        paintingLocation(tabs, "上海市", "上海市", "徐汇区");
        deviceAt("上海市", "上海市", "徐汇区");
        PreferenceUtil.putString(tabs, "phone", "13800000000", PreferenceUtil.SP_KEY.TH_TABLE);
        try {
            // The store list's link for the service group 洗车 (1) and its 精致洗车 (12).
            Activity list = route(tabs, "/beautyHome/shopList?categoryGroupId=1&categoryId=12", BeaityStoresListActivity.class);
            page = controller;
            // The city's stores offering 精致洗车, nearest to the device first (0, 4.68 and 10.0 km);
            // the Changning store offers only 标准洗车.
            String shown = texts(layout(list));
            assertTrue(shown, shown.indexOf("[徐汇美容店]") >= 0 && shown.indexOf("[徐汇美容店]") < shown.indexOf("[静安美容店]"));
            assertTrue(shown, shown.indexOf("[静安美容店]") < shown.indexOf("[浦东美容店]"));
            assertFalse(shown, shown.contains("长宁美容店"));

            // Buy on the Jing'an store's service: its purchase panel with that store's price, whose
            // buy button places the order at that store.
            View row = find(layout(list), "静安美容店");
            while (row.findViewById(R.id.beatuy_detail_buy_b) == null) {
                row = (View) row.getParent();
            }
            row.findViewById(R.id.beatuy_detail_buy_b).performClick();
            idle(2000);
            androidx.fragment.app.DialogFragment panel = null;
            for (androidx.fragment.app.Fragment open : ((androidx.fragment.app.FragmentActivity) list).getSupportFragmentManager().getFragments()) {
                if (open instanceof cn.DorteMex.Activity.beauty.BeautyPurchaseDialogFragment) {
                    panel = (androidx.fragment.app.DialogFragment) open;
                }
            }
            assertNotNull(panel);
            View shownPanel = panel.getDialog().getWindow().getDecorView();
            assertNotNull(texts(shownPanel), find(shownPanel, "¥72"));
            find(shownPanel, "立即购买").performClick();
            idle(2000);
            Intent pay = shadowOf(list).getNextStartedActivity();
            assertEquals(cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm.class.getName(), pay.getComponent().getClassName());
            com.google.gson.JsonObject order = Backend.start().store().find("orders", "orderId", pay.getStringExtra("OrderID"));
            assertEquals("104", order.get("shopId").getAsString());
            assertEquals(72.0, order.get("sumMoney").getAsDouble(), 0.001);
        } finally {
            close(page);
            cn.DorteMex.start.ShadowDeviceGeocoder.resetPlace();
            PreferenceUtil.putString(tabs, "phone", "", PreferenceUtil.SP_KEY.TH_TABLE);
            paintingLocation(tabs, "", "", "");
            signOut(tabs);
        }
    }

    /** The device's position, at the Xuhui store, and its address (as the location stand-in finds it). */
    private static void deviceAt(String province, String city, String district) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.LocationManager manager = app.getSystemService(android.location.LocationManager.class);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(31.188);
        here.setLongitude(121.437);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(android.location.LocationManager.GPS_PROVIDER, here);
        android.location.Address place = new android.location.Address(java.util.Locale.CHINA);
        place.setAdminArea(province);
        place.setLocality(city);
        place.setSubLocality(district);
        cn.DorteMex.start.ShadowDeviceGeocoder.setPlace(place);
    }

    /** Where the painting page reads the located province, city and district. */
    private static void paintingLocation(TuHuTabActivity tabs, String province, String city, String district) {
        PreferenceUtil.putString(tabs, "PP", province, PreferenceUtil.SP_KEY.TH_LOC);
        PreferenceUtil.putString(tabs, "PC", city, PreferenceUtil.SP_KEY.TH_LOC);
        PreferenceUtil.putString(tabs, "PD", district, PreferenceUtil.SP_KEY.TH_LOC);
    }

    private static ActivityController<? extends Activity> controller;

    /** Opens the path as the app's router does and starts the page it chose (of that class). */
    private static Activity route(TuHuTabActivity tabs, String path, Class<? extends Activity> expected) {
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        navigation.ActivityNavigator.getInstance().navigate(tabs, path, path, null);
        idle(1500);
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(expected, started).setup();
        idle(3000);
        return controller.get();
    }

    private static void close(ActivityController<? extends Activity> page) {
        if (page != null) {
            try {
                page.pause().stop().destroy();
            } catch (RuntimeException | AssertionError e) {
                // a page that has already finished itself
            }
        }
        idle(500);
    }

    private static void signInWithCar(TuHuTabActivity tabs, String district) {
        PreferenceUtil.putString(tabs, "userid", "U-CS", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "S-CS", PreferenceUtil.SP_KEY.TH_TABLE);
        PriviRaDetailModel local = new PriviRaDetailModel();
        local.setPKID("CAR-CS-1");
        local.setVehicleID("VW-LAVIDA");
        local.setTID("20201501");
        local.setBrand("大众");
        local.setCarBrand("大众");
        local.setCarName("朗逸");
        local.setVehicleName("朗逸 1.5L");
        local.setPaiLiang("1.5L");
        local.setNian("2020");
        local.setVehicleClass("CAR");
        local.setIsDefaultCar(true);
        JaldaTiaUtil.cacheDefaultCar(local);
        // Where the device was located.
        LocationHelper.province = "上海市";
        LocationHelper.city = "上海市";
        LocationHelper.address = district;
    }

    private static void signOut(TuHuTabActivity tabs) {
        LocationHelper.province = "";
        LocationHelper.city = "";
        LocationHelper.address = "";
        ModelsManager.getInstance().deleteAllCars();
        ModelsManager.getInstance().clearCache();
        PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
    }

    private static View layout(Activity page) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1600);
        return root;
    }

    /** Taps the first shown text of that wording that sits in something tappable. */
    private static void tap(Activity page, String text) {
        List<View> found = new java.util.ArrayList<>();
        findAll(layout(page), text, found);
        for (View view : found) {
            while (view != null && !view.hasOnClickListeners()) {
                view = view.getParent() instanceof View ? (View) view.getParent() : null;
            }
            if (view != null) {
                view.performClick();
                idle(1500);
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" to tap on " + page.getClass().getSimpleName());
    }

    private static void findAll(View view, String text, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findAll(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        dump(v, sb);
        return sb.toString();
    }

    static void dump(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append('[').append(((TextView) v).getText()).append(v.getVisibility() == View.VISIBLE ? "" : " (hidden)").append(']');
        if (v instanceof ViewGroup) {
            sb.append("{" + v.getClass().getSimpleName() + " " + v.getVisibility() + " " + v.getHeight());
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), sb);
            sb.append("}");
        }
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
