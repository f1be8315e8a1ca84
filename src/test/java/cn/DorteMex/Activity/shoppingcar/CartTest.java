package cn.DorteMex.Activity.shoppingcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.login.UserDataHelper;
import backend.BackendServer;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.Activity.shoppingcar.ui.AddOnItemAct;
import cn.DorteMex.Activity.shoppingcar.ui.ShoppingCartActThree;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.start.Backend;

/**
 * The cart job: a logged-in user opens /cart from the main tabs and sees what the
 * stand-in's cart holds, with its total; changes a quantity, deletes an item, selects some and
 * settles; adds a good of an offer from the 凑单 (add-on) page of the offer's row. The user is
 * signed in as the log-in page does it after a successful log-in (UserDataHelper.login, which
 * stores the "userid" and "usersession" preferences that UserUtil
 * and the request headers read); the stand-in knows the user by that session. The cart rows stack
 * all their views, so the device is tall enough to show the rows of a cart at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class CartTest {

    private static final String OIL = "Full synthetic oil 5W-30 4L";
    private static final String FILTER = "Oil filter (VW)";
    private static final String WIPER = "Wiper blade 24\"";

    @Test
    public void theCartListsItsItemsChangesAQuantityDeletesAndSettlesTheChosenOnes() throws Exception {
        JsonObject cart = putCart("cart-session-1",
                line(1, "OIL-5W30-4L", 2, true), line(2, "FILTER-OIL-VW", 1, true), line(3, "WIPER-24", 1, false));
        ShoppingCartActThree page = openCartLoggedIn("cart-session-1");
        try {
            // The list shows the three items, the total the checked ones (2 x 329 + 39).
            waitFor(() -> titles(page).size() == 3 && price(page).contains("697"), () -> titles(page) + " " + price(page));
            assertEquals(List.of(OIL, FILTER, WIPER), titles(page));

            // One more oil filter: the stand-in's line and the total change.
            row(page, FILTER).findViewById(R.id.cart_item_plus).performClick();
            waitFor(() -> price(page).contains("736"), () -> price(page));
            assertEquals(2, item(cart, "FILTER-OIL-VW").get("num").getAsInt());
            assertEquals("2", ((TextView) row(page, FILTER).findViewById(R.id.cart_item_edit_state_num_tv)).getText().toString());

            // Delete the oil (long press, then "delete" in the row's dialog): gone here and there.
            row(page, OIL).findViewById(R.id.cart_item_content_info_rl).performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.move_to_delete).performClick();
            waitFor(() -> titles(page).size() == 2, () -> titles(page).toString());
            assertEquals(List.of(FILTER, WIPER), titles(page));
            assertNull(item(cart, "OIL-5W30-4L"));
            waitFor(() -> price(page).contains("78"), () -> price(page));

            // Choose the wiper only and settle: the order confirm page opens with it.
            row(page, WIPER).findViewById(R.id.cart_item_check_cb).performClick();
            waitFor(() -> item(cart, "WIPER-24").get("checked").getAsBoolean(), () -> cart.toString());
            waitFor(() -> price(page).contains("137"), () -> price(page));
            row(page, FILTER).findViewById(R.id.cart_item_check_cb).performClick();
            waitFor(() -> price(page).contains("59"), () -> price(page));
            assertFalse(item(cart, "FILTER-OIL-VW").get("checked").getAsBoolean());
            Thread.sleep(600); // the page drops a second tap within 500 ms
            page.findViewById(R.id.cart_bottom_go_account_btn).performClick();
            waitFor(() -> shadowOf(page).peekNextStartedActivity() != null, () -> "no page opened");
            Intent order = shadowOf(page).getNextStartedActivity();
            assertEquals(OrderConfirmUI.class.getName(), order.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            List<GoodsInfo> goods = (List<GoodsInfo>) ((Map<String, Object>) order.getSerializableExtra("Goods")).get("Goods");
            assertEquals(1, goods.size());
            assertEquals("WIPER-24", goods.get(0).getProductID());
            assertEquals("1", goods.get(0).getOrderNum());
            OrderConfirmUI confirm = Robolectric.buildActivity(OrderConfirmUI.class, order).setup().get();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertFalse(confirm.isFinishing());
        } finally {
            logOut(page);
        }
    }

    @Test
    public void aQuantityCannotGoBelowOne() {
        JsonObject cart = putCart("cart-session-2", line(1, "WIPER-24", 1, true));
        ShoppingCartActThree page = openCartLoggedIn("cart-session-2");
        try {
            waitFor(() -> titles(page).equals(List.of(WIPER)), () -> titles(page).toString());
            // One less than one: the row says so and nothing changes.
            row(page, WIPER).findViewById(R.id.cart_item_reduce).performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals("亲，至少购买一件吧", ShadowToast.getTextOfLatestToast());
            assertEquals("1", ((TextView) row(page, WIPER).findViewById(R.id.cart_item_edit_state_num_tv)).getText().toString());
            assertEquals(1, item(cart, "WIPER-24").get("num").getAsInt());
        } finally {
            logOut(page);
        }
    }

    @Test
    public void theCouDanOfAnOfferRowListsTheOffersOtherGoodsAndOneIsAddedToTheCart() {
        JsonObject cart = putCart("cart-session-3", line(1, "OIL-5W30-4L", 1, true));
        ShoppingCartActThree page = openCartLoggedIn("cart-session-3");
        ActivityController<AddOnItemAct> addOn = null;
        try {
            waitFor(() -> titles(page).equals(List.of(OIL)), () -> titles(page).toString());
            row(page, OIL).findViewById(R.id.rl_go_coudan).performClick();
            Intent intent = shadowOf(page).getNextStartedActivity();
            assertEquals(AddOnItemAct.class.getName(), intent.getComponent().getClassName());
            addOn = Robolectric.buildActivity(AddOnItemAct.class, intent).setup();
            // The oil's offer also holds the oil filter and the other oil, which the cart does not
            // (the list shows one good at a time, and ends with its foot).
            RecyclerView goods = addOn.get().findViewById(R.id.rv_product);
            waitFor(() -> goods.getAdapter().getItemCount() == 3, () -> goods.getAdapter().getItemCount() + " goods");
            assertEquals(FILTER, ((TextView) goods.getChildAt(0).findViewById(R.id.tv_product)).getText().toString());
            goods.getChildAt(0).findViewById(R.id.iv_add_shopping_car).performClick();
            waitFor(() -> item(cart, "FILTER-OIL-VW") != null, cart::toString);
            assertEquals("OFFER-OILCARE", item(cart, "FILTER-OIL-VW").get("activityId").getAsString());
            goods.scrollToPosition(1);
            ShadowLooper.idleMainLooper();
            View second = goods.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("Full synthetic oil 0W-20 4L", ((TextView) second.findViewById(R.id.tv_product)).getText().toString());
            // Below 100 the offer has no goods left that the cart lacks: the list keeps only its foot.
            RecyclerView tabs = addOn.get().findViewById(R.id.rv_tab);
            tabs.scrollToPosition(1);
            ShadowLooper.idleMainLooper();
            tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
            waitFor(() -> goods.getAdapter().getItemCount() == 1, () -> goods.getAdapter().getItemCount() + " goods");
        } finally {
            if (addOn != null) {
                addOn.pause().stop().destroy();
            }
            Backend.start().store().table("carts").remove(cart);
            logOut(page);
        }
    }

    /** The stand-in's cart of that session, holding the lines given. */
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
        line.addProperty("itemId", 1000 + itemId);
        line.addProperty("pid", pid);
        line.addProperty("num", num);
        line.addProperty("checked", checked);
        line.addProperty("activityId", "");
        return line;
    }

    private static JsonObject item(JsonObject cart, String pid) {
        for (JsonElement row : cart.getAsJsonArray("items")) {
            if (pid.equals(row.getAsJsonObject().get("pid").getAsString())) {
                return row.getAsJsonObject();
            }
        }
        return null;
    }

    /** From the main tabs, signed in as the log-in page stores a user, the cart route opens the cart. */
    private static ShoppingCartActThree openCartLoggedIn(String session) {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        UserData user = new UserData();
        user.setUserid("cart-user-" + session);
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
        assertEquals(ShoppingCartActThree.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShoppingCartActThree.class, intent).setup().get();
    }

    private static void logOut(Context context) {
        UserUtil.instance.setUserId(context, "");
        UserUtil.instance.setUserPref(context, "usersession", "");
    }

    /** Runs the main thread until the condition holds (the stand-in answers on other threads), 20 s at most. */
    private static void waitFor(BooleanSupplier condition, java.util.function.Supplier<String> state) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(state.get(), condition.getAsBoolean());
    }

    private static String price(ShoppingCartActThree page) {
        return ((TextView) page.findViewById(R.id.cart_bottom_price_tv)).getText().toString();
    }

    /** The titles of the cart rows shown, in order. */
    private static List<String> titles(ShoppingCartActThree page) {
        List<String> titles = new ArrayList<>();
        for (View row : rows(page)) {
            titles.add(((TextView) row.findViewById(R.id.cart_item_title_tv)).getText().toString());
        }
        return titles;
    }

    private static View row(ShoppingCartActThree page, String title) {
        for (View row : rows(page)) {
            if (title.equals(((TextView) row.findViewById(R.id.cart_item_title_tv)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title + " in " + titles(page));
    }

    private static List<View> rows(ShoppingCartActThree page) {
        ViewGroup list = page.findViewById(R.id.cart_rv);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child.findViewById(R.id.cart_item_title_tv) != null) {
                rows.add(child);
            }
        }
        return rows;
    }
}
