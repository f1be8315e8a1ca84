package cn.DorteMex.Activity.OrderSubmit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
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
import org.robolectric.shadows.ShadowToast;

import app.location.LocationPrefs;
import app.login.UserDataHelper;
import backend.BackendServer;
import cn.DorteMex.Activity.Address.AddTheAddressActivity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Address.CheckAddressActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderSubmit.Confirm.OrderCashierActivity;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.Activity.shoppingcar.ui.ShoppingCartActThree;
import cn.DorteMex.Activity.stores.order.OrderStoreListLuBanActivity;
import cn.DorteMex.Activity.stores.order.cellView.OrderStoreListStoreViewNew;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.start.Backend;

/**
 * Order confirm and payment with the addresses: a signed-in user settles
 * the cart, the order confirm page (/placeOrder, OrderConfirmUI with its modular page) shows the
 * items and the price the stand-in computes, takes the user's coupon off, asks for an address
 * (the address editor /placeOrder/addressEdit with its area picker), and submitting makes the
 * order at the stand-in and opens the cashier (/checkout) for it; the address list
 * (/placeOrder/addressList) edits an address and makes it the default; a bad phone number gets
 * the editor's own prompt. The user is signed in as the log-in page does it (see CartTest); the
 * page asks for the location permission, which the user grants. At the cashier page a pay way is
 * chosen and confirmed: UnionPay's stand-in never answers, so the order stays waiting for payment;
 * WeChat pay on a device without WeChat gets the pay code's own install prompt.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class PlaceOrderTest {

    @Test
    public void theCartIsOrderedWithANewAddressAndACouponAndTheCashierOpens() throws Exception {
        String session = "order-session-1";
        BackendServer backend = Backend.start();
        JsonObject tenOff = new JsonObject();
        tenOff.addProperty("couponId", "C-CAR-10");
        tenOff.addProperty("name", "10 off car products");
        tenOff.addProperty("discount", 10.0);
        tenOff.addProperty("threshold", 50.0);
        tenOff.addProperty("category", "");
        tenOff.addProperty("validUntil", "2099-12-31");
        backend.store().table("coupons").add(tenOff);
        putCart(session, line(1, "WIPER-24", 2, true), line(2, "FILTER-OIL-VW", 1, true));
        putProof(session, "9001", "C-CAR-20");
        putProof(session, "9002", "C-OIL-50");
        putProof(session, "9003", "C-CAR-10");
        ShoppingCartActThree cart = openCart(session);
        try {
            // Settle the cart: the confirm page shows the items, the coupon that fits (20 off;
            // the 50 off needs 300) and the total 2 x 59 + 39 - 20.
            waitFor(() -> texts(cart.getWindow().getDecorView()).toString().contains("157"), () -> texts(cart.getWindow().getDecorView()).toString());
            Thread.sleep(600);
            cart.findViewById(R.id.cart_bottom_go_account_btn).performClick();
            waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null, () -> "no page opened");
            Intent placeOrder = shadowOf(cart).getNextStartedActivity();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            OrderConfirmUI confirm = Robolectric.buildActivity(OrderConfirmUI.class, placeOrder).setup().get();
            waitFor(() -> texts(confirm.getWindow().getDecorView()).contains("提交订单"), () -> texts(confirm.getWindow().getDecorView()).toString());
            List<String> shown = texts(confirm.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("Wiper blade 24\"") && shown.contains("Oil filter (VW)"));
            assertTrue(shown.toString(), shown.contains("x2") && shown.contains("x1"));
            assertTrue(shown.toString(), shown.contains("20 off car products") && shown.contains("-¥20"));
            assertTrue(shown.toString(), shown.contains("¥137"));
            assertTrue(shown.toString(), shown.contains("请添加您的收货信息"));

            // The coupon row opens the page's coupon dialog with the user's coupons that fit and not.
            Thread.sleep(1100);
            tapRow(confirm.getWindow().getDecorView(), "优惠券");
            idle(2000);
            Dialog coupons = null;
            for (Fragment f : confirm.getSupportFragmentManager().findFragmentByTag("ChePing").getChildFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) {
                    coupons = ((DialogFragment) f).getDialog();
                }
            }
            assertNotNull(coupons);
            // Its tabs list the coupons (the fitting ones, the 20 off chosen, then the 50 off); the
            // user takes the 10 off instead, and the page's total drops by it.
            List<String> listed = texts(coupons.getWindow().getDecorView());
            assertEquals(listed.toString(), List.of("确定", "可用优惠券(2)", "不可用优惠券(1)"), listed.subList(0, 3));
            assertTrue(listed.toString(), listed.contains("10 off car products") && listed.contains("50 off oil service"));
            tapRow(coupons.getWindow().getDecorView(), "10 off car products");
            idle(500);
            tap(coupons.getWindow().getDecorView(), "确定");
            waitFor(() -> texts(confirm.getWindow().getDecorView()).contains("¥147"), () -> texts(confirm.getWindow().getDecorView()).toString());
            assertTrue(texts(confirm.getWindow().getDecorView()).contains("-¥10"));

            // Submitting without an address opens the address editor: add one, region by the picker.
            Thread.sleep(1100);
            confirm.findViewById(R.id.btn_order_buy).performClick();
            idle(1000);
            Intent edit = shadowOf(confirm).getNextStartedActivity();
            assertEquals(AddTheAddressActivity.class.getName(), edit.getComponent().getClassName());
            AddTheAddressActivity editor = Robolectric.buildActivity(AddTheAddressActivity.class, edit).setup().get();
            idle(1000);
            ((TextView) editor.findViewById(R.id.edit_address_name)).setText("Li Lei");
            ((TextView) editor.findViewById(R.id.edit_address_phone)).setText("13912345678");
            ((TextView) editor.findViewById(R.id.edit_address_address)).setText("科苑路88号2号楼");
            pickRegion(editor, "上海市", "上海市", "浦东新区", "张江镇");
            assertEquals("上海市 上海市 浦东新区 张江镇", ((TextView) editor.findViewById(R.id.tv_address_location)).getText().toString());
            Thread.sleep(600);
            editor.findViewById(R.id.tv_save_address).performClick();
            waitFor(editor::isFinishing, () -> "the editor stays open: " + ShadowToast.getTextOfLatestToast());
            JsonObject saved = backend.store().find("addresses", "session", session);
            assertEquals("Li Lei", saved.get("consignees").getAsString());
            assertEquals("13912345678", saved.get("cellphone").getAsString());
            assertEquals("张江镇", saved.get("street").getAsString());
            assertTrue(saved.get("isDefaultAddress").getAsBoolean());

            // Back on the confirm page with the address, submit: the order is made, waiting for payment.
            shadowOf(confirm).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            waitFor(() -> texts(confirm.getWindow().getDecorView()).contains("Li Lei"), () -> texts(confirm.getWindow().getDecorView()).toString());
            assertTrue(texts(confirm.getWindow().getDecorView()).contains("上海市上海市浦东新区张江镇科苑路88号2号楼收"));
            Thread.sleep(1100);
            confirm.findViewById(R.id.btn_order_buy).performClick();
            waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null, () -> "no cashier opened");
            assertEquals("下单成功!", ((TextView) ShadowDialog.getLatestDialog().findViewById(cn.dortemex.kf.R.id.tv_tips)).getText().toString());
            JsonObject made = null;
            for (JsonElement row : backend.store().table("orders")) {
                if (row.getAsJsonObject().has("session") && session.equals(row.getAsJsonObject().get("session").getAsString())) {
                    made = row.getAsJsonObject();
                }
            }
            assertNotNull(made);
            assertEquals("147.00", made.get("sumMoney").getAsString());
            assertEquals("10.00", made.get("promotionMoney").getAsString());
            assertEquals("待付款", made.get("statusName").getAsString());
            assertFalse(made.get("isPaid").getAsBoolean());
            assertEquals(2, made.getAsJsonArray("itemsList").size());
            assertEquals("Li Lei", made.get("userName").getAsString());
            assertTrue(backend.store().find("couponProofs", "proofId", "9003").get("used").getAsBoolean());
            assertFalse(backend.store().find("couponProofs", "proofId", "9001").get("used").getAsBoolean());

            // The cashier (/checkout, PayOrderConfirm) asks for the order's pay token and hands it
            // to the pay SDK's cashier page.
            Intent checkout = shadowOf(confirm).getNextStartedActivity();
            assertEquals(PayOrderConfirm.class.getName(), checkout.getComponent().getClassName());
            assertEquals(made.get("orderId").getAsString(), checkout.getStringExtra("OrderID"));
            PayOrderConfirm cashier = Robolectric.buildActivity(PayOrderConfirm.class, checkout).setup().get();
            waitFor(() -> shadowOf(cashier).peekNextStartedActivity() != null, () -> "no pay page opened");
            Intent pay = shadowOf(cashier).getNextStartedActivity();
            assertEquals(made.get("payToken").getAsString(), pay.getStringExtra("token"));
            assertEquals(made.get("orderId").getAsString(), pay.getBundleExtra("data").getString("OrderID"));
            assertFalse(made.get("isPaid").getAsBoolean());
        } finally {
            logOut(cart);
            backend.store().table("coupons").remove(backend.store().find("coupons", "couponId", "C-CAR-10"));
        }
    }

    @Test
    public void theItemListRouteOpensTheOrdersGoodsListWithItsTotal() throws Exception {
        TuHuTabActivity tabs = logIn("order-session-items");
        try {
            GoodsInfo wiper = new GoodsInfo();
            wiper.setOrderTitle("Wiper blade 24\"");
            wiper.setOrderNum("2");
            wiper.setOrderPrice("59.00");
            android.os.Bundle extras = new android.os.Bundle();
            extras.putSerializable("Order_Goods", new ArrayList<>(List.of(wiper)));
            app.router3.Router2.fromUrl("/placeOrder/itemList").withExtras(extras).startActivity(tabs);
            idle(1000);
            Intent next = shadowOf(tabs).getNextStartedActivity();
            assertEquals(OrderGridviewlist.class.getName(), next.getComponent().getClassName());
            OrderGridviewlist list = Robolectric.buildActivity(OrderGridviewlist.class, next).setup().get();
            idle(500);
            List<String> shown = texts(list.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("Wiper blade 24\"") && shown.contains("x2"));
            assertEquals("¥118.00", ((TextView) list.findViewById(R.id.order_price)).getText().toString());
        } finally {
            logOut(tabs);
        }
    }

    @Test
    public void aGiftWithoutAPriceIsListedBesideTheGoods() throws Exception {
        TuHuTabActivity tabs = logIn("order-session-gifts");
        try {
            GoodsInfo wiper = new GoodsInfo();
            wiper.setOrderTitle("Wiper blade 24\"");
            wiper.setOrderNum("2");
            wiper.setOrderPrice("59.00");
            Gifts towel = new Gifts();
            towel.setProductName("Microfibre towel");
            towel.setProductNumber("1");
            towel.setPrice("");
            android.os.Bundle extras = new android.os.Bundle();
            extras.putSerializable("Order_Goods", new ArrayList<>(List.of(wiper)));
            extras.putSerializable("giftsList", new ArrayList<>(List.of(towel)));
            app.router3.Router2.fromUrl("/placeOrder/itemList").withExtras(extras).startActivity(tabs);
            idle(1000);
            OrderGridviewlist list = Robolectric.buildActivity(OrderGridviewlist.class, shadowOf(tabs).getNextStartedActivity()).setup().get();
            idle(500);
            List<String> shown = texts(list.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.contains("Microfibre towel"));
            assertEquals("¥118.00", ((TextView) list.findViewById(R.id.order_price)).getText().toString());
        } finally {
            logOut(tabs);
        }
    }

    @Test
    public void aTireToBeInstalledOpensTheStorePickerThatListsTheNearestStoreFirst() throws Exception {
        String session = "order-session-store";
        BackendServer backend = Backend.start();
        putAddress(backend, session, "ADDR-" + session, "Li Lei", "13912345678", "浦东新区", "1001", "张江镇", "100101", "科苑路88号", true);
        putCart(session, line(1, "TR-2055516-A", 4, true));
        ShoppingCartActThree cart = openCart(session);
        try {
            LocationPrefs.setPc(cart, "上海市");
            waitFor(() -> texts(cart.getWindow().getDecorView()).toString().contains("1836"), () -> texts(cart.getWindow().getDecorView()).toString());
            Thread.sleep(600);
            cart.findViewById(R.id.cart_bottom_go_account_btn).performClick();
            waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null, () -> "no page opened");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
            OrderConfirmUI confirm = Robolectric.buildActivity(OrderConfirmUI.class, shadowOf(cart).getNextStartedActivity()).setup().get();
            // The tire is installed at a store ("installService" of the tire): the page asks for one.
            waitFor(() -> texts(confirm.getWindow().getDecorView()).contains("请选择安装门店"), () -> texts(confirm.getWindow().getDecorView()).toString());
            // The user has no coupon (the stand-in's coupon row lists none): the row says so.
            assertTrue(texts(confirm.getWindow().getDecorView()).toString(), texts(confirm.getWindow().getDecorView()).contains("无可用优惠券"));
            Thread.sleep(1100);
            confirm.findViewById(R.id.lyt_address_detail).performClick(); // the address/store row
            idle(1000);
            Intent pick = shadowOf(confirm).getNextStartedActivity();
            assertEquals(OrderStoreListLuBanActivity.class.getName(), pick.getComponent().getClassName());
            OrderStoreListLuBanActivity picker = Robolectric.buildActivity(OrderStoreListLuBanActivity.class, pick).setup().get();
            // It opens the install-store picker, its sort bar set to the stand-in's default sort.
            waitFor(() -> texts(picker.getWindow().getDecorView()).contains("离我最近"), () -> texts(picker.getWindow().getDecorView()).toString());
            assertTrue(texts(picker.getWindow().getDecorView()).contains("安装门店"));
            // Its list holds the city's stores that install tires, the nearest first.
            waitFor(() -> texts(picker.getWindow().getDecorView()).contains("Xuhui Service Center"), () -> texts(picker.getWindow().getDecorView()).toString());
            List<String> stores = texts(picker.getWindow().getDecorView());
            assertTrue(stores.toString(), stores.indexOf("Pudong Tire Station") < stores.indexOf("Xuhui Service Center"));
            // Tapping the first row picks it: with no intoType from the confirm page the pick takes
            // the page's hidden-string ("") branch, which hands the store to the web page, not back (110).
            View row = findText(picker.getWindow().getDecorView(), "Pudong Tire Station");
            while (!(row instanceof OrderStoreListStoreViewNew)) {
                row = (View) row.getParent();
            }
            Thread.sleep(1100);
            row.performClick();
            idle(1000);
            Intent picked = shadowOf(picker).getNextStartedActivity();
            assertEquals(AutomotiveProductsWebViewUI.class.getName(), picked.getComponent().getClassName());
            assertEquals("Pudong Tire Station", picked.getStringExtra("shopName"));
            assertTrue(picker.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        } finally {
            logOut(cart);
        }
    }

    @Test
    public void theAddressListEditsAnAddressAndMakesItTheDefault() throws Exception {
        BackendServer backend = Backend.start();
        String session = "address-session-1";
        putAddress(backend, session, "ADDR-A1", "Han Meimei", "13700000001", "徐汇区", "1002", "徐家汇街道", "100201", "漕溪北路1号", true);
        putAddress(backend, session, "ADDR-A2", "Wang Fang", "13700000002", "浦东新区", "1001", "陆家嘴街道", "100102", "世纪大道100号", false);
        TuHuTabActivity tabs = logIn(session);
        try {
            CheckAddressActivity list = openAddressList(tabs);
            waitFor(() -> texts(list.getWindow().getDecorView()).contains("Wang Fang"), () -> texts(list.getWindow().getDecorView()).toString());
            assertEquals(List.of("编辑", "Han Meimei", "13700000001", "编辑", "Wang Fang", "13700000002"), texts(list.findViewById(R.id.viewpager)).subList(0, 6));

            // Edit Wang Fang's address: a new name, and make it the default.
            View row = rowOf(list, "Wang Fang");
            tap(row, "编辑");
            idle(1000);
            Intent edit = shadowOf(list).getNextStartedActivity();
            assertEquals(AddTheAddressActivity.class.getName(), edit.getComponent().getClassName());
            AddTheAddressActivity editor = Robolectric.buildActivity(AddTheAddressActivity.class, edit).setup().get();
            idle(1000);
            assertEquals("Wang Fang", ((TextView) editor.findViewById(R.id.edit_address_name)).getText().toString());
            ((TextView) editor.findViewById(R.id.edit_address_name)).setText("Wang Fang-Li");
            assertTrue(texts(editor.getWindow().getDecorView()).contains("所在地区"));
            tapRow(editor.getWindow().getDecorView(), "设为默认地址");
            Thread.sleep(600);
            TextView save = editor.findViewById(R.id.tv_save_address);
            assertEquals("保存并继续", save.getText().toString());
            save.performClick();
            waitFor(editor::isFinishing, () -> "the editor stays open: " + ShadowToast.getTextOfLatestToast());
            JsonObject changed = backend.store().find("addresses", "addressId", "ADDR-A2");
            assertEquals("Wang Fang-Li", changed.get("consignees").getAsString());
            assertTrue(changed.get("isDefaultAddress").getAsBoolean());
            assertFalse(backend.store().find("addresses", "addressId", "ADDR-A1").get("isDefaultAddress").getAsBoolean());

            // The list takes the edited address as the one chosen and hands it back.
            shadowOf(list).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            idle(500);
            assertTrue(list.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
            cn.DorteMex.domain.Address chosen = (cn.DorteMex.domain.Address) shadowOf(list).getResultIntent().getSerializableExtra("address");
            assertEquals("ADDR-A2", chosen.getAddressID());
            assertEquals("Wang Fang-Li", chosen.getConsignees());

            // Opened again, the list shows the new default first.
            CheckAddressActivity again = openAddressList(tabs);
            waitFor(() -> texts(again.getWindow().getDecorView()).contains("Wang Fang-Li"), () -> texts(again.getWindow().getDecorView()).toString());
            assertEquals(List.of("编辑", "Wang Fang-Li", "13700000002", "编辑", "Han Meimei", "13700000001"), texts(again.findViewById(R.id.viewpager)).subList(0, 6));
        } finally {
            logOut(tabs);
        }
    }

    @Test
    public void aBadPhoneNumberIsRefusedByTheAddressEditor() throws Exception {
        BackendServer backend = Backend.start();
        String session = "address-session-2";
        TuHuTabActivity tabs = logIn(session);
        try {
            CheckAddressActivity list = openAddressList(tabs);
            idle(1000);
            // The list's add button (its word: contact info, as the list is not for full addresses).
            tapRow(list.getWindow().getDecorView(), "添加联系人信息");
            idle(1000);
            Intent add = shadowOf(list).getNextStartedActivity();
            assertEquals(AddTheAddressActivity.class.getName(), add.getComponent().getClassName());
            AddTheAddressActivity editor = Robolectric.buildActivity(AddTheAddressActivity.class, add).setup().get();
            idle(1000);
            assertEquals("请输入手机号", ((TextView) editor.findViewById(R.id.edit_address_phone)).getHint().toString());
            ((TextView) editor.findViewById(R.id.edit_address_name)).setText("Li Lei");
            ((TextView) editor.findViewById(R.id.edit_address_phone)).setText("1391234");
            Thread.sleep(600);
            editor.findViewById(R.id.tv_save_address).performClick();
            idle(1000);
            assertTrue(texts(editor.getWindow().getDecorView()).toString(), texts(editor.getWindow().getDecorView()).contains("请输入正确的11位手机号码！"));
            assertFalse(editor.isFinishing());
            assertNull(backend.store().find("addresses", "session", session));
        } finally {
            logOut(tabs);
        }
    }

    @Test
    public void theOrderIsPaidWithUnionPayAtTheCashierAndStaysWaitingForPayment() throws Exception {
        BackendServer backend = Backend.start();
        List<ActivityController<?>> opened = new ArrayList<>();
        TuHuTabActivity tabs = null;
        try {
            // The cashier (OrderCashierActivity) shows the order's amount and the stand-in's pay
            // ways, the first one chosen; the user chooses UnionPay (云闪付) and confirms.
            OrderCashierActivity cashier = openCashier("pay-session-1", "u-pay-1", opened);
            tabs = (TuHuTabActivity) opened.get(0).get();
            JsonObject order = backend.store().find("orders", "session", "pay-session-1");
            List<String> shown = texts(cashier.getWindow().getDecorView());
            assertTrue(shown.toString(), shown.containsAll(List.of("收银台", "¥59", "微信支付", "支付宝", "云闪付", "确认支付")));
            tapRow(cashier.getWindow().getDecorView(), "云闪付");
            idle(500);
            tap(cashier.getWindow().getDecorView(), "确认支付");
            waitFor(() -> backend.store().find("cashierPayments", "orderId", order.get("orderId").getAsString()) != null,
                    () -> "no payment asked");
            idle(1000);
            // The stand-in keeps the payment as processing and hands the UnionPay order string to
            // the UnionPay SDK, whose stand-in answers "plugin not found" and never reports a result:
            // the page stays paying, and the order stays unpaid.
            JsonObject payment = backend.store().find("cashierPayments", "orderId", order.get("orderId").getAsString());
            assertEquals("UNION_APP", payment.get("payWay").getAsString());
            assertEquals("5900", payment.get("amount").getAsString());
            assertEquals("PROCESSING", payment.get("paymentStatus").getAsString());
            assertTrue(texts(cashier.getWindow().getDecorView()).contains("支付中..."));
            assertFalse(order.get("isPaid").getAsBoolean());

            // The user leaves the cashier; the orders list shows the order waiting for payment.
            cashier.findViewById(R.id.btn_back).performClick();
            idle(500);
            assertTrue(cashier.isFinishing());
            Thread.sleep(1100);
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            navigation.ActivityNavigator.getInstance().navigate(tabs, "", "/orders?type=all", null);
            idle(1000);
            Intent ordersIntent = shadowOf(tabs).getNextStartedActivity();
            ActivityController<?> ordersPage = Robolectric.buildActivity(
                    Class.forName(ordersIntent.getComponent().getClassName()).asSubclass(Activity.class), ordersIntent).setup();
            opened.add(ordersPage);
            Activity orders = (Activity) ordersPage.get();
            waitFor(() -> texts(orders.getWindow().getDecorView()).contains("订单编号：" + order.get("orderNo").getAsString()),
                    () -> texts(orders.getWindow().getDecorView()).toString());
            List<String> listed = texts(orders.getWindow().getDecorView());
            int row = listed.indexOf("订单编号：" + order.get("orderNo").getAsString());
            assertTrue(listed.toString(), listed.subList(row, listed.size()).contains("待付款"));
            assertEquals(1, order.get("status").getAsInt());
            assertFalse(order.get("isPaid").getAsBoolean());
        } finally {
            close(opened);
            if (tabs != null) {
                logOut(tabs);
            }
        }
    }

    @Test
    public void weChatPayWithoutWeChatGetsTheCashiersInstallPrompt() throws Exception {
        BackendServer backend = Backend.start();
        List<ActivityController<?>> opened = new ArrayList<>();
        try {
            // WeChat pay is the first pay way, chosen already; the device has no WeChat app.
            OrderCashierActivity cashier = openCashier("pay-session-2", "u-pay-2", opened);
            JsonObject order = backend.store().find("orders", "session", "pay-session-2");
            tap(cashier.getWindow().getDecorView(), "确认支付");
            waitFor(() -> backend.store().find("cashierPayments", "orderId", order.get("orderId").getAsString()) != null,
                    () -> "no payment asked");
            // The WeChat pay code finds no WeChat that can pay: it asks the user to install it
            // and opens WeChat's download page; nothing is paid.
            waitFor(() -> "请先安装或升级微信".equals(ShadowToast.getTextOfLatestToast()), () -> String.valueOf(ShadowToast.getTextOfLatestToast()));
            assertEquals("WX_APP", backend.store().find("cashierPayments", "orderId", order.get("orderId").getAsString()).get("payWay").getAsString());
            Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals("https://weixin.qq.com/", download.getDataString());
            assertFalse(order.get("isPaid").getAsBoolean());
        } finally {
            close(opened);
            if (!opened.isEmpty()) {
                logOut((Context) opened.get(0).get());
            }
        }
    }

    /**
     * From the program's start to the cashier of a new order: the user (with a session and a
     * default address the stand-in knows) settles a cart of one wiper blade, submits the order
     * and the cashier relay opens the cashier page. The pages opened are kept for closing.
     */
    private static OrderCashierActivity openCashier(String session, String userId, List<ActivityController<?>> opened) throws Exception {
        BackendServer backend = Backend.start();
        if (backend.store().find("users", "userId", userId) == null) {
            JsonObject user = new JsonObject();
            user.addProperty("userId", userId);
            user.addProperty("phone", "13900000000");
            user.addProperty("nickName", userId);
            backend.store().table("users").add(user);
            JsonObject known = new JsonObject();
            known.addProperty("userSession", session);
            known.addProperty("userId", userId);
            backend.store().table("sessions").add(known);
        }
        putAddress(backend, session, "ADDR-" + session, "Li Lei", "13912345678", "浦东新区", "1001", "张江镇", "100101", "科苑路88号", true);
        putCart(session, line(1, "WIPER-24", 1, true));
        ActivityController<TuHuTabActivity> tabsPage = Backend.startToMainTabsController();
        opened.add(tabsPage);
        TuHuTabActivity tabs = logIn(tabsPage.get(), session, userId);
        // The pay SDK's start task runs once per process; in the shared test JVM it holds an earlier
        // test's Application, so it is run for this one.
        cn.DorteMex.ui.PaySdkConfig.initPaySdk(RuntimeEnvironment.getApplication());
        navigation.ActivityNavigator.getInstance().navigate(tabs, "购物车", "/cart", null);
        idle(2000);
        ActivityController<ShoppingCartActThree> cartPage = Robolectric.buildActivity(ShoppingCartActThree.class, shadowOf(tabs).getNextStartedActivity()).setup();
        opened.add(cartPage);
        ShoppingCartActThree cart = cartPage.get();
        waitFor(() -> texts(cart.getWindow().getDecorView()).toString().contains("59"), () -> texts(cart.getWindow().getDecorView()).toString());
        Thread.sleep(600);
        cart.findViewById(R.id.cart_bottom_go_account_btn).performClick();
        waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null, () -> "no page opened");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<OrderConfirmUI> confirmPage = Robolectric.buildActivity(OrderConfirmUI.class, shadowOf(cart).getNextStartedActivity()).setup();
        opened.add(confirmPage);
        OrderConfirmUI confirm = confirmPage.get();
        waitFor(() -> texts(confirm.getWindow().getDecorView()).contains("Li Lei"), () -> texts(confirm.getWindow().getDecorView()).toString());
        Thread.sleep(1100);
        confirm.findViewById(R.id.btn_order_buy).performClick();
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null, () -> "no cashier opened");
        ActivityController<PayOrderConfirm> relayPage = Robolectric.buildActivity(PayOrderConfirm.class, shadowOf(confirm).getNextStartedActivity()).setup();
        opened.add(relayPage);
        PayOrderConfirm relay = relayPage.get();
        waitFor(() -> shadowOf(relay).peekNextStartedActivity() != null, () -> "no pay page opened");
        Intent pay = shadowOf(relay).getNextStartedActivity();
        assertEquals(com.dortemex.paysdk.app.PayInit.sdkId, pay.getAction());
        idle(1000); // the cashier's settings, asked as it is opened, arrive
        ActivityController<OrderCashierActivity> cashierPage = Robolectric.buildActivity(OrderCashierActivity.class, pay).setup();
        opened.add(cashierPage);
        OrderCashierActivity cashier = cashierPage.get();
        waitFor(() -> texts(cashier.getWindow().getDecorView()).contains("确认支付"), () -> texts(cashier.getWindow().getDecorView()).toString());
        return cashier;
    }

    /** Closes the pages, the last opened first (a page that finished itself is skipped). */
    private static void close(List<ActivityController<?>> opened) throws InterruptedException {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException | AssertionError e) {
                // already finished
            }
        }
        idle(500);
    }

    /** The address list route from the main tabs (it asks for log-in, which the user has). */
    private static CheckAddressActivity openAddressList(TuHuTabActivity tabs) throws InterruptedException {
        navigation.ActivityNavigator.getInstance().navigate(tabs, "收货地址", "/placeOrder/addressList", null);
        idle(2000);
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(CheckAddressActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CheckAddressActivity.class, intent).setup().get();
    }

    /** The list row that shows that name. */
    private static View rowOf(Activity list, String name) {
        View view = findText(list.getWindow().getDecorView(), name);
        assertNotNull(name, view);
        while (view.findViewById(R.id.set_address) == null) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Opens the editor's area picker (the first tap loads the provinces) and picks each level. */
    private static void pickRegion(Activity editor, String... places) throws InterruptedException {
        editor.findViewById(R.id.ll_address_location).performClick();
        idle(1000);
        Thread.sleep(600);
        editor.findViewById(R.id.ll_address_location).performClick();
        idle(1000);
        Dialog picker = ShadowDialog.getLatestDialog();
        for (String place : places) {
            tap(picker.findViewById(R.id.pager_order), place);
            idle(1000);
        }
    }

    private static void putAddress(BackendServer backend, String session, String id, String name, String phone,
            String district, String districtId, String street, String streetId, String detail, boolean isDefault) {
        JsonObject old = backend.store().find("addresses", "addressId", id);
        if (old != null) {
            backend.store().table("addresses").remove(old);
        }
        JsonObject address = new JsonObject();
        address.addProperty("session", session);
        address.addProperty("addressId", id);
        address.addProperty("isDefaultAddress", isDefault);
        address.addProperty("consignees", name);
        address.addProperty("cellphone", phone);
        address.addProperty("province", "上海市");
        address.addProperty("provinceId", "1");
        address.addProperty("city", "上海市");
        address.addProperty("cityId", "101");
        address.addProperty("district", district);
        address.addProperty("districtId", districtId);
        address.addProperty("street", street);
        address.addProperty("streetId", streetId);
        address.addProperty("addressDetail", detail);
        backend.store().table("addresses").add(address);
    }

    private static void putProof(String session, String proofId, String couponId) {
        BackendServer backend = Backend.start();
        JsonObject old = backend.store().find("couponProofs", "proofId", proofId);
        if (old != null) {
            backend.store().table("couponProofs").remove(old);
        }
        JsonObject proof = new JsonObject();
        proof.addProperty("proofId", proofId);
        proof.addProperty("couponId", couponId);
        proof.addProperty("session", session);
        proof.addProperty("used", false);
        backend.store().table("couponProofs").add(proof);
    }

    private static JsonObject putCart(String session, JsonObject... lines) {
        BackendServer backend = Backend.start();
        JsonArray carts = backend.store().table("carts");
        JsonObject old = backend.store().find("carts", "session", session);
        if (old != null) {
            carts.remove(old);
        }
        JsonObject cart = new JsonObject();
        cart.addProperty("session", session);
        cart.addProperty("cartId", backend.store().next("cart"));
        JsonArray items = new JsonArray();
        for (JsonObject line : lines) {
            items.add(line);
        }
        cart.add("items", items);
        carts.add(cart);
        return cart;
    }

    private static JsonObject line(long itemId, String pid, int num, boolean checked) {
        JsonObject line = new JsonObject();
        line.addProperty("itemId", 2000 + itemId);
        line.addProperty("pid", pid);
        line.addProperty("num", num);
        line.addProperty("checked", checked);
        line.addProperty("activityId", "");
        return line;
    }

    /** From the program's start to the main tabs, signed in as the log-in page stores a user. */
    private static TuHuTabActivity logIn(String session) {
        return logIn(Backend.startToMainTabs(), session, "order-user-" + session);
    }

    private static TuHuTabActivity logIn(TuHuTabActivity tabs, String session, String userId) {
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        UserData user = new UserData();
        user.setUserid(userId);
        user.setTelNumber("13800000000");
        UserData.UserInfo info = new UserData.UserInfo();
        info.setUsersession(session);
        user.setUserinfo(info);
        UserDataHelper.login(tabs, user);
        assertTrue(UserUtil.getInstance().isLoggedIn());
        return tabs;
    }

    /** Signed in, the cart route from the main tabs opens the cart. */
    private static ShoppingCartActThree openCart(String session) throws InterruptedException {
        TuHuTabActivity tabs = logIn(session);
        navigation.ActivityNavigator.getInstance().navigate(tabs, "购物车", "/cart", null);
        idle(2000);
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ShoppingCartActThree.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShoppingCartActThree.class, intent).setup().get();
    }

    private static void logOut(Context context) {
        UserUtil.instance.setUserId(context, "");
        UserUtil.instance.setUserPref(context, "usersession", "");
    }

    /** Runs the main thread for that long while the stand-in answers on other threads. */
    static void idle(long millis) throws InterruptedException {
        for (long i = 0; i < millis; i += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Taps the row that holds the shown text (its nearest ancestor that takes taps). */
    static void tapRow(View root, String text) {
        View view = findText(root, text);
        assertNotNull(text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The first shown view with that text. */
    static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the last shown view with that text that takes taps. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        view.performClick();
    }

    /** The last shown view with that text that takes taps. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && view.isClickable() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts that the shown views hold, in the order of the view tree. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static void waitFor(BooleanSupplier condition, Supplier<String> state) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(state.get(), condition.getAsBoolean());
    }
}
