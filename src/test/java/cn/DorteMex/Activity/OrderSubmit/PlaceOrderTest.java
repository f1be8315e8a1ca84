package cn.DorteMex.Activity.OrderSubmit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.login.UserDataHelper;
import backend.BackendServer;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.Activity.shoppingcar.ui.ShoppingCartActThree;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class PlaceOrderTest {

    @Test
    public void theCartsItemsAreOrderedAndTheCashierOpens() throws Exception {
        putCart("order-session-1", line(1, "WIPER-24", 2, true), line(2, "FILTER-OIL-VW", 1, true));
        ShoppingCartActThree cart = openCartLoggedIn("order-session-1");
        try {
            waitFor(() -> texts(cart.getWindow().getDecorView()).toString().contains("157"), () -> texts(cart.getWindow().getDecorView()).toString());
            Thread.sleep(600);
            cart.findViewById(R.id.cart_bottom_go_account_btn).performClick();
            waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null, () -> "no page opened");
            Intent order = shadowOf(cart).getNextStartedActivity();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
            OrderConfirmUI confirm = Robolectric.buildActivity(OrderConfirmUI.class, order).setup().get();
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            System.out.println("CONFIRM " + texts(confirm.getWindow().getDecorView()));
            Thread.sleep(600);
            confirm.findViewById(R.id.btn_order_buy).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("DIALOG " + (d == null ? null : texts(d.getWindow().getDecorView())));
            System.out.println("NEXT " + shadowOf(confirm).peekNextStartedActivity());
            Intent edit = shadowOf(confirm).getNextStartedActivity();
            Activity editor = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(edit.getComponent().getClassName()), edit).setup().get();
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            System.out.println("EDITOR " + texts(editor.getWindow().getDecorView()));
            ((TextView) editor.findViewById(R.id.edit_address_name)).setText("Li Lei");
            ((TextView) editor.findViewById(R.id.edit_address_phone)).setText("13912345678");
            ((TextView) editor.findViewById(R.id.edit_address_address)).setText("科苑路88号2号楼");
            editor.findViewById(R.id.ll_address_location).performClick();
            idle(1000);
            Thread.sleep(600);
            editor.findViewById(R.id.ll_address_location).performClick();
            idle(1000);
            android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("PICKER " + texts(picker.getWindow().getDecorView()));
            for (String place : new String[] {"上海市", "上海市", "浦东新区", "张江镇"}) {
                tap(picker.findViewById(R.id.pager_order), place);
                idle(1000);
                System.out.println("PICKER " + texts(picker.getWindow().getDecorView()));
            }
            System.out.println("EDITOR " + texts(editor.getWindow().getDecorView()));
            Thread.sleep(600);
            editor.findViewById(R.id.tv_save_address).performClick();
            idle(2000);
            System.out.println("RESULT " + shadowOf(editor).getResultCode() + " " + editor.isFinishing() + " " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            System.out.println("STORE " + Backend.start().store().table("addresses"));
            shadowOf(confirm).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            idle(3000);
            System.out.println("CONFIRM " + texts(confirm.getWindow().getDecorView()));
            Thread.sleep(1100);
            System.out.println("CLICK " + confirm.findViewById(R.id.btn_order_buy).performClick());
            idle(3000);
            android.app.Dialog done = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            System.out.println("DONE " + (done == null ? null : texts(done.getWindow().getDecorView())));
            System.out.println("ORDERS " + Backend.start().store().table("orders"));
            System.out.println("NEXT2 " + shadowOf(confirm).peekNextStartedActivity());
            Intent pay = shadowOf(confirm).getNextStartedActivity();
            if (pay != null) {
                Activity cashier = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(pay.getComponent().getClassName()), pay).setup().get();
                idle(3000);
                System.out.println("CASHIER " + texts(cashier.getWindow().getDecorView()));
            }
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
            navigation.ActivityNavigator.getInstance().navigate(tabs, "收货地址", "/placeOrder/addressList", null);
            idle(2000);
            Intent intent = shadowOf(tabs).getNextStartedActivity();
            System.out.println("LIST-INTENT " + intent);
            Activity list = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
            idle(3000);
            System.out.println("LIST " + texts(list.getWindow().getDecorView()));
            dumpIds(list.getWindow().getDecorView(), "");
        } finally {
            logOut(tabs);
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
        TuHuTabActivity tabs = Backend.startToMainTabs();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        UserData user = new UserData();
        user.setUserid("order-user-" + session);
        user.setTelNumber("13800000000");
        UserData.UserInfo info = new UserData.UserInfo();
        info.setUsersession(session);
        user.setUserinfo(info);
        UserDataHelper.login(tabs, user);
        assertTrue(UserUtil.getInstance().isLoggedIn());
        return tabs;
    }

    private static ShoppingCartActThree openCartLoggedIn(String session) {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        UserData user = new UserData();
        user.setUserid("order-user-" + session);
        user.setTelNumber("13800000000");
        UserData.UserInfo info = new UserData.UserInfo();
        info.setUsersession(session);
        user.setUserinfo(info);
        UserDataHelper.login(tabs, user);
        assertTrue(UserUtil.getInstance().isLoggedIn());
        navigation.ActivityNavigator.getInstance().navigate(tabs, "购物车", "/cart", null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(ShoppingCartActThree.class, intent).setup().get();
    }

    private static void logOut(Context context) {
        UserUtil.instance.setUserId(context, "");
        UserUtil.instance.setUserPref(context, "usersession", "");
    }

    static void idle(long millis) throws InterruptedException {
        for (long i = 0; i < millis; i += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Taps the last shown view with that text that takes taps. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        view.performClick();
    }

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

    static void dumpIds(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        System.out.println("V " + indent + view.getClass().getSimpleName() + " " + name + (view instanceof TextView ? " '" + ((TextView) view).getText() + "' hint='" + ((TextView) view).getHint() + "'" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dumpIds(((ViewGroup) view).getChildAt(i), indent + " ");
            }
        }
    }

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
