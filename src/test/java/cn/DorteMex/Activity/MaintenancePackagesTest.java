package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import com.dortemex.android.models.ModelsManager;
import com.google.gson.JsonObject;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.NewMaintenance.ChangeProductActivity;
import cn.DorteMex.Activity.NewMaintenance.MaintenanceActivityV8;
import cn.DorteMex.Activity.NewMaintenance.original.viewholder.CategoryItemViewHolder;
import backend.BackendServer;
import cn.DorteMex.Activity.OrderSubmit.MaintenceOrderGoodsInfoView;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.OrderSubmit.PayOrderConfirm;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.router.api.newapi.RouterNavigator;

/**
 * The native maintenance page: /maintenance on the app's RouterNavigator, whose maintenanceabtest
 * step asks the stand-in which page to open (MaintenanceActivityV8), which lists the packages the
 * stand-in has for the default car; a chosen package goes on to the order confirm page, where it is
 * ordered and the cashier opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenancePackagesTest {

    @Test
    public void aChosenPackageGoesOnToTheOrderConfirmPageAndIsOrdered() throws Exception {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        BackendServer backend = Backend.start();
        ActivityController<MaintenanceActivityV8> page = null;
        ActivityController<OrderConfirmUI> confirmPage = null;
        ActivityController<PayOrderConfirm> cashier = null;
        JsonObject made = null;
        signInWithCar(tabs);
        JsonObject address = putAddress(backend);
        try {
            page = openMaintenance(tabs);
            MaintenanceActivityV8 list = page.get();
            // The packages for the car, each priced as the sum of its products (329 + 39).
            String shown = texts(layout(list));
            assertTrue(shown, shown.contains("[Small service][¥368]"));
            assertTrue(shown, shown.contains("[Wiper change][¥59]"));

            // Tick the wiper package: its row shows it chosen, the pay sheet lists its product.
            tapPackage(list, "Wiper change");
            assertTrue(texts(layout(list)), texts(layout(list)).contains("[Wiper change][¥59][][][选择]"));
            // A small-service product row reads brand and name.
            assertTrue(texts(layout(list)), texts(layout(list)).contains("[Lubemax Engine oil][¥329][x1]"));
            tap(layout(list), "去结算");
            idle(500);
            AlertDialog sheet = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            assertEquals("Wiper blade 24\" x1", shadowOf(sheet).getMessage().toString());
            sheet.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(2000);

            Intent confirm = shadowOf(list).getNextStartedActivity();
            assertNotNull(confirm);
            assertEquals(OrderConfirmUI.class.getName(), confirm.getComponent().getClassName());
            assertEquals("BaoYang", confirm.getStringExtra("orderType"));
            @SuppressWarnings("unchecked")
            Map<String, List<GoodsInfo>> goods = (Map<String, List<GoodsInfo>>) confirm.getSerializableExtra("Goods");
            // Only the ticked package's product, at the price the page showed.
            List<GoodsInfo> lines = goods.get("Goods");
            assertEquals(1, lines.size());
            assertEquals("WIPER-24", lines.get(0).getProductID());
            assertEquals("1", lines.get(0).getOrderNum());
            assertEquals("59.00", lines.get(0).getOrderPrice());

            // The confirm page's maintenance fragment shows the user's address and asks the
            // stand-in for the ticked package's items; its goods row opens them: the wiper x1 at 59.00.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            confirmPage = Robolectric.buildActivity(OrderConfirmUI.class, confirm).setup();
            OrderConfirmUI order = confirmPage.get();
            long end = System.currentTimeMillis() + 10000;
            while (!texts(layout(order)).contains("[Li Lei][13912345678]") && System.currentTimeMillis() < end) {
                idle(200);
            }
            idle(1500);
            String onPage = texts(layout(order));
            assertTrue(onPage, onPage.contains("[Li Lei][13912345678]") && onPage.contains("张江镇科苑路88号"));
            Thread.sleep(1100);
            order.findViewById(R.id.new_order_gooinfolist).performClick();
            Intent goodsPage = shadowOf(order).getNextStartedActivity();
            assertNotNull(onPage, goodsPage);
            assertEquals(MaintenceOrderGoodsInfoView.class.getName(), goodsPage.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            List<FirmOrderDataItem> packages = (List<FirmOrderDataItem>) goodsPage.getSerializableExtra("DataItems");
            assertEquals(1, packages.size());
            assertEquals("Wiper change", packages.get(0).getPackageName());
            NewOrderProduct wiper = packages.get(0).getProducts().get(0);
            assertEquals(1, packages.get(0).getProducts().size());
            assertEquals("Wiper blade 24\"", wiper.getDisplayName());
            assertEquals("59.00", wiper.getPrice());
            assertEquals(1, wiper.getCount());

            // Submit: the stand-in makes the order (59.00, waiting for payment) and the cashier
            // opens for it, which gets the order's pay token and hands it on to the pay page.
            Thread.sleep(1100);
            while (shadowOf(order).getNextStartedActivity() != null) { }
            tap(layout(order), "提交订单");
            end = System.currentTimeMillis() + 10000;
            while (shadowOf(order).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                idle(200);
            }
            Intent checkout = shadowOf(order).getNextStartedActivity();
            assertNotNull(String.valueOf(ShadowToast.getTextOfLatestToast()), checkout);
            assertEquals(PayOrderConfirm.class.getName(), checkout.getComponent().getClassName());
            made = backend.store().find("orders", "orderId", checkout.getStringExtra("OrderID"));
            assertNotNull(made);
            assertEquals("59.00", made.get("sumMoney").getAsString());
            assertEquals("BaoYang", made.get("orderType").getAsString());
            assertEquals("WIPER-24", made.getAsJsonArray("itemsList").get(0).getAsJsonObject().get("productId").getAsString());
            assertEquals("Li Lei", made.get("userName").getAsString());
            while (shadowOf(order).getNextStartedActivity() != null) { }
            cashier = Robolectric.buildActivity(PayOrderConfirm.class, checkout).setup();
            end = System.currentTimeMillis() + 10000;
            while (shadowOf(cashier.get()).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
                idle(200);
            }
            Intent pay = shadowOf(cashier.get()).getNextStartedActivity();
            assertNotNull(pay);
            assertEquals(made.get("payToken").getAsString(), pay.getStringExtra("token"));
        } finally {
            close(cashier);
            close(confirmPage);
            close(page);
            backend.store().table("addresses").remove(address);
            if (made != null) {
                backend.store().table("orders").remove(made);
            }
            signOut(tabs);
        }
    }

    /** A default delivery address of the signed-in user (session S-MP) in the stand-in's store. */
    private static JsonObject putAddress(BackendServer backend) {
        JsonObject address = new JsonObject();
        address.addProperty("session", "S-MP");
        address.addProperty("addressId", "ADDR-MP-1");
        address.addProperty("isDefaultAddress", true);
        address.addProperty("consignees", "Li Lei");
        address.addProperty("cellphone", "13912345678");
        address.addProperty("province", "上海市");
        address.addProperty("provinceId", "1");
        address.addProperty("city", "上海市");
        address.addProperty("cityId", "101");
        address.addProperty("district", "浦东新区");
        address.addProperty("districtId", "1001");
        address.addProperty("street", "张江镇");
        address.addProperty("streetId", "100101");
        address.addProperty("addressDetail", "科苑路88号");
        backend.store().table("addresses").add(address);
        return address;
    }

    @Test
    public void payingWithNoPackageChosenGetsThePagesPrompt() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<MaintenanceActivityV8> page = null;
        signInWithCar(tabs);
        try {
            page = openMaintenance(tabs);
            MaintenanceActivityV8 list = page.get();
            layout(list);
            tap(layout(list), "去结算");
            idle(500);
            AlertDialog sheet = (AlertDialog) ShadowAlertDialog.getLatestDialog();
            sheet.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(1000);
            assertEquals("亲，勾选项目后才可下单哦～", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(list).getNextStartedActivity());
        } finally {
            close(page);
            signOut(tabs);
        }
    }

    @Test
    public void changingTheOilShowsTheChosenOilInTheSmallService() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<MaintenanceActivityV8> page = null;
        ActivityController<ChangeProductActivity> change = null;
        signInWithCar(tabs);
        try {
            page = openMaintenance(tabs);
            MaintenanceActivityV8 list = page.get();
            // The oil row's change control opens /maintenance/selectItem for a result.
            View oilRow = row(list, "[Lubemax Engine oil]");
            tap(oilRow, "更换");
            ShadowActivity.IntentForResult opened = null;
            long end = System.currentTimeMillis() + 10000;
            while (opened == null && System.currentTimeMillis() < end) {
                idle(200);
                opened = shadowOf(list).getNextStartedActivityForResult();
            }
            assertNotNull(opened);
            assertEquals(ChangeProductActivity.class.getName(), opened.intent.getComponent().getClassName());
            assertEquals(10010, opened.requestCode);

            // It lists the other oil the stand-in holds, not the one in the package.
            change = Robolectric.buildActivity(ChangeProductActivity.class, opened.intent).setup();
            ChangeProductActivity choose = change.get();
            end = System.currentTimeMillis() + 10000;
            while (!texts(layout(choose)).contains("[Full synthetic oil 0W-20 4L]") && System.currentTimeMillis() < end) {
                idle(200);
            }
            String offered = texts(layout(choose));
            assertTrue(offered, offered.contains("[Full synthetic oil 0W-20 4L]") && offered.contains("299"));
            assertTrue(offered, !offered.contains("5W-30"));
            RecyclerView products = choose.findViewById(R.id.change_product_lv);
            View chosen = null;
            for (int i = 0; i < products.getChildCount(); i++) {
                if (texts(products.getChildAt(i)).contains("[Full synthetic oil 0W-20 4L]")) {
                    chosen = products.getChildAt(i);
                }
            }
            assertNotNull(offered, chosen);
            tap(chosen, "选择");
            assertTrue(choose.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
            Intent result = shadowOf(choose).getResultIntent();
            assertEquals("OIL-0W20-4L", result.getStringExtra("exchangePid"));

            // Back on the package page: the row and the package price show the chosen oil (299 + 39).
            // A small-service row reads the product's brand and the item's name (the stand-in names
            // the item after the package's product), so the name half stays.
            shadowOf(list).receiveResult(opened.intent, Activity.RESULT_OK, result);
            end = System.currentTimeMillis() + 10000;
            while (!texts(layout(list)).contains("[¥338]") && System.currentTimeMillis() < end) {
                idle(200);
            }
            idle(1000);
            String shown = texts(layout(list));
            assertTrue(shown, shown.contains("[Veloria Engine oil][¥299][x1]"));
            assertTrue(shown, !shown.contains("Lubemax"));
            assertTrue(shown, shown.contains("[Small service][¥338]"));
        } finally {
            close(change);
            close(page);
            signOut(tabs);
        }
    }

    @Test
    public void tickingAPackageChangesTheTotalAndTheCartBadge() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        ActivityController<MaintenanceActivityV8> page = null;
        signInWithCar(tabs);
        try {
            page = openMaintenance(tabs);
            MaintenanceActivityV8 list = page.get();
            // The bottom bar: its total (the stand-in's priced total of the ticked packages) and
            // the cart badge (one per ticked package).
            layout(list);
            tapPackage(list, "Wiper change");
            String wiper = bottom(list);
            tapPackage(list, "Small service");
            String both = bottom(list);
            tapPackage(list, "Wiper change");
            String small = bottom(list);
            String seen = wiper + " / " + both + " / " + small;
            assertEquals(seen, "[59.0][1] / [427.0][2] / [368.0][1]", seen);
        } finally {
            close(page);
            signOut(tabs);
        }
    }

    /** The bottom bar's total and cart badge as shown ("[total][count]", hidden ones left out). */
    private static String bottom(MaintenanceActivityV8 list) {
        idle(1000);
        layout(list);
        layout(list);
        return texts(list.findViewById(R.id.tv_pre_coupon_total_price))
                + texts(list.findViewById(R.id.tv_shopping_car_num))
                + (list.findViewById(R.id.ll_bottom).isShown() ? "" : "(bar hidden)");
    }

    /** The package page's list row whose texts hold the text given. */
    private static View row(MaintenanceActivityV8 list, String text) {
        layout(list);
        RecyclerView rows = list.findViewById(R.id.rv_original_manual);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + ": " + texts(rows));
    }

    /** Taps the shown control under root that reads the word given, as a user finds it. */
    private static void tap(View root, String word) {
        View found = find(root, word);
        if (found == null) {
            throw new AssertionError("no control " + word + ": " + texts(root));
        }
        found.performClick();
    }

    private static View find(View v, String word) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && word.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Routes /maintenance as the app's RouterNavigator does and starts the page its step chose. */
    private static ActivityController<MaintenanceActivityV8> openMaintenance(TuHuTabActivity tabs) {
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        RouterNavigator.of("/maintenance").navigate(tabs);
        Intent started = null;
        long end = System.currentTimeMillis() + 10000;
        while (started == null && System.currentTimeMillis() < end) {
            idle(200);
            started = shadowOf(tabs).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(MaintenanceActivityV8.class.getName(), started.getComponent().getClassName());
        ActivityController<MaintenanceActivityV8> page = Robolectric.buildActivity(MaintenanceActivityV8.class, started).setup();
        RecyclerView rows = page.get().findViewById(R.id.rv_original_manual);
        end = System.currentTimeMillis() + 10000;
        while (rows.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            idle(200);
        }
        idle(500);
        return page;
    }

    private static void tapPackage(MaintenanceActivityV8 list, String name) {
        RecyclerView rows = list.findViewById(R.id.rv_original_manual);
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
            if (holder instanceof CategoryItemViewHolder && texts(holder.itemView).contains("[" + name + "]")) {
                holder.itemView.performClick();
                idle(1000);
                return;
            }
        }
        throw new AssertionError("no package row " + name + ": " + texts(rows));
    }

    private static void signInWithCar(TuHuTabActivity tabs) {
        PreferenceUtil.putString(tabs, "userid", "{U-MP}", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "S-MP", PreferenceUtil.SP_KEY.TH_TABLE);
        PriviRaDetailModel car = new PriviRaDetailModel();
        car.setPKID("CAR-MP-1");
        car.setVehicleID("VW-LAVIDA");
        car.setTID("20201501");
        car.setBrand("大众");
        car.setCarBrand("大众");
        car.setCarName("朗逸");
        car.setVehicleName("朗逸 1.5L");
        car.setPaiLiang("1.5L");
        car.setNian("2020");
        car.setIsDefaultCar(true);
        JaldaTiaUtil.cacheDefaultCar(car);
    }

    private static void signOut(TuHuTabActivity tabs) {
        ModelsManager.getInstance().deleteAllCars();
        ModelsManager.getInstance().clearCache();
        PreferenceUtil.putString(tabs, "userid", "", PreferenceUtil.SP_KEY.TH_TABLE);
        PreferenceUtil.putString(tabs, "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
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

    private static View layout(Activity page) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 3000);
        return root;
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }
}
