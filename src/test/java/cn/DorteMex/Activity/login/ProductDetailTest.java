package cn.DorteMex.Activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.support.AppContextHolder;
import backend.BackendServer;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.AutomotiveProducts.CaseStudyActivity;
import cn.DorteMex.Activity.MyPersonCenter.collect.MyCollectionUI;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.CommentTrackUtil;
import cn.DorteMex.util.PreferenceUtil;

/**
 * The native car-product detail, as the app opens it: from a favourite product's row
 * (the favourites list starts AutomotiveProductsDetialUI for ids other than tires and hubs; the
 * /accessory/item route goes to the React Native page). Here with the my tab's log-in and the
 * stand-in's favourite; the cases sit beside the account steps they use.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    private static final String OIL = "Full synthetic oil 5W-30 4L";

    private final List<String> tables = List.of("favourites", "browseHistory", "searchHistory", "carts");
    private final List<JsonArray> saved = new ArrayList<>();

    @Before
    public void keepTables() {
        for (String table : tables) {
            saved.add(Backend.start().store().table(table).deepCopy());
        }
    }

    @After
    public void logOutAndRestore() {
        PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
        for (int i = 0; i < tables.size(); i++) {
            JsonArray table = Backend.start().store().table(tables.get(i));
            while (table.size() > 0) {
                table.remove(0);
            }
            table.addAll(saved.get(i));
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theProductPageShowsTheStandInsProductAndItsBottomBar() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = FavouritesAndHistoryTest.signedInOnTheHomeTab(backend);
        ActivityController<AutomotiveProductsDetialUI> page = openProductFromFavourites(controller, backend);
        try {
            // The stand-in's product and the bottom bar of the stand-in's button configuration.
            assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(page.get()).containsAll(List.of(OIL, "加入购物车", "立即购买"))));
            // The price row shows the take price of the page's price module.
            assertTrue(AccountSteps.waitFor(() -> AccountSteps.lastShown(page.get(), v -> v.getId() == R.id.tv_new_sale_price) != null));
            assertEquals("¥329", ((TextView) AccountSteps.lastShown(page.get(), v -> v.getId() == R.id.tv_new_sale_price)).getText().toString());
        } finally {
            AccountSteps.back(page, controller);
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theCaseStudiesPageOffersARetryWhenItsListCannotBeLoaded() {
        BackendServer backend = Backend.start();
        TuHuTabActivity tabs = Backend.startToMainTabs();
        backend.route("/cl-car-product-api/product/getCaseStudyList", call -> {
            JsonObject busy = BackendServer.ok(null);
            busy.addProperty("code", 50000);
            return busy;
        });
        Intent open = new Intent(tabs, CaseStudyActivity.class).putExtra("pid", "OIL-5W30");
        ActivityController<CaseStudyActivity> page = Robolectric.buildActivity(CaseStudyActivity.class, open).setup();
        try {
            assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(page.get()).contains("加载失败，点击重试")));
            assertFalse(AccountSteps.shownTexts(page.get()).contains("正在加载中"));
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void addToCartPutsTheQuantityChosenInTheSheetInTheStandInsCart() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = FavouritesAndHistoryTest.signedInOnTheHomeTab(backend);
        ActivityController<AutomotiveProductsDetialUI> page = openProductFromFavourites(controller, backend);
        AutomotiveProductsDetialUI detail = page.get();
        try {
            openSpecificationSheet(detail, "加入购物车");
            // + once: two of the product, then the sheet's OK.
            tapInSheet(detail, R.id.buy_amount_plus);
            assertEquals("2", ((TextView) AccountSteps.lastShown(detail, v -> v.getId() == R.id.buy_amount)).getText().toString());
            tapInSheet(detail, R.id.bottom_btn_ok);
            // The stand-in's cart of the user's session holds the product twice; the page says so.
            assertTrue("nothing reached the cart", AccountSteps.waitFor(() -> cartQuantity(backend) == 2));
            assertTrue(AccountSteps.waitFor(() -> "成功添加到购物车".equals(shownDialogText())));
        } finally {
            AccountSteps.back(page, controller);
            controller.pause().stop().destroy();
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    @SuppressWarnings("unchecked")
    public void buyNowTakesTheQuantityChosenInTheSheetToTheOrderConfirmPage() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = FavouritesAndHistoryTest.signedInOnTheHomeTab(backend);
        ActivityController<AutomotiveProductsDetialUI> page = openProductFromFavourites(controller, backend);
        AutomotiveProductsDetialUI detail = page.get();
        try {
            openSpecificationSheet(detail, "立即购买");
            tapInSheet(detail, R.id.buy_amount_plus);
            tapInSheet(detail, R.id.bottom_btn_ok);
            // The order confirm page opens with the product (its name, price and the two chosen).
            assertTrue(AccountSteps.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null));
            Intent order = shadowOf(detail).getNextStartedActivity();
            assertEquals(OrderConfirmUI.class.getName(), order.getComponent().getClassName());
            assertEquals("ChePing", order.getStringExtra("orderType"));
            List<GoodsInfo> goods = ((Map<String, List<GoodsInfo>>) order.getSerializableExtra("Goods")).get("Goods");
            assertEquals(1, goods.size());
            assertEquals(OIL, goods.get(0).getOrderTitle());
            assertEquals("OIL-5W30-4L", goods.get(0).getProductID());
            assertEquals("2", goods.get(0).getOrderNum());
            assertEquals(0, cartQuantity(backend));
        } finally {
            AccountSteps.back(page, controller);
            controller.pause().stop().destroy();
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void lessThanOneInTheSheetIsRefusedAndNothingIsAdded() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = FavouritesAndHistoryTest.signedInOnTheHomeTab(backend);
        ActivityController<AutomotiveProductsDetialUI> page = openProductFromFavourites(controller, backend);
        AutomotiveProductsDetialUI detail = page.get();
        try {
            openSpecificationSheet(detail, "加入购物车");
            // The sheet's minus and plus show their words.
            for (int id : new int[] {R.id.buy_amount_minus, R.id.buy_amount_plus}) {
                ViewGroup button = (ViewGroup) AccountSteps.lastShown(detail, v -> v.getId() == id);
                assertEquals(id == R.id.buy_amount_minus ? "-" : "+", ((TextView) button.getChildAt(0)).getText().toString());
            }
            // - at one: the sheet's own prompt, the quantity stays 1 and no cart request is made.
            tapInSheet(detail, R.id.buy_amount_minus);
            assertEquals("亲,不能继续减了哦", ShadowToast.getTextOfLatestToast());
            assertEquals("1", ((TextView) AccountSteps.lastShown(detail, v -> v.getId() == R.id.buy_amount)).getText().toString());
            assertEquals(0, cartQuantity(backend));
        } finally {
            AccountSteps.back(page, controller);
            controller.pause().stop().destroy();
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theSecondColourInTheSheetLoadsItsVariantAndGoesToTheCart() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = FavouritesAndHistoryTest.signedInOnTheHomeTab(backend);
        ActivityController<AutomotiveProductsDetialUI> page = openProductFromFavourites(controller, backend, "SEAT-COVER-5|1", "Seat cover set (5 seats)");
        AutomotiveProductsDetialUI detail = page.get();
        try {
            openSpecificationSheet(detail, "加入购物车");
            // Both colours of the stand-in's product are chips; Grey (variant 2) reloads the page for it.
            assertTrue(AccountSteps.waitFor(() -> AccountSteps.lastShown(detail, v -> v instanceof TextView && "Grey".contentEquals(((TextView) v).getText())) != null));
            assertNotNull(AccountSteps.lastShown(detail, v -> v instanceof TextView && "Black".contentEquals(((TextView) v).getText())));
            tapInSheet(detail, v -> v instanceof TextView && "Grey".contentEquals(((TextView) v).getText()));
            tapInSheet(detail, v -> v.getId() == R.id.bottom_btn_ok);
            assertTrue("the variant did not reach the cart", AccountSteps.waitFor(() -> cartPids(backend).contains("SEAT-COVER-5|2")));
            assertFalse(cartPids(backend).contains("SEAT-COVER-5|1"));
        } finally {
            AccountSteps.back(page, controller);
            controller.pause().stop().destroy();
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aProductWithoutAButtonConfigurationKeepsItsProductParamWithThePagesOwnButtons() {
        BackendServer backend = Backend.start();
        // The wiper blade has no button configuration (the other products keep the stand-in's two buttons).
        backend.route("/cl-product-components/GoodsDetail/getButtonConfig", call -> buttonConfig(
                call.json().get("pid").getAsString().startsWith("WIPER-24|") ? List.of() : List.of("加入购物车", "3", "立即购买", "1")));
        ActivityController<TuHuTabActivity> controller = FavouritesAndHistoryTest.signedInOnTheHomeTab(backend);
        ActivityController<AutomotiveProductsDetialUI> page = openProductFromFavourites(controller, backend, "WIPER-24|", "Wiper blade 24\"");
        try {
            // The page shows its own buy and cart buttons; the product param it keeps for its product
            // events carries the product, its price and those buttons.
            assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(page.get()).containsAll(List.of("立即购买", "加入购物车"))));
            String expected = "WIPER-24 ¥59.0 [\"立即购买\",\"加入购物车\"]";
            AccountSteps.waitFor(() -> expected.equals(keptProductParam()));
            assertEquals(expected, keptProductParam());
        } finally {
            AccountSteps.back(page, controller);
            controller.pause().stop().destroy();
        }
    }

    /** Taps the bottom bar's button of that word, which opens the specification sheet with its OK button. */
    private static void openSpecificationSheet(AutomotiveProductsDetialUI detail, String word) {
        assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(detail).contains(word)));
        View button = AccountSteps.lastShown(detail, v -> v instanceof TextView && word.contentEquals(((TextView) v).getText()));
        while (!button.hasOnClickListeners()) {
            button = (View) button.getParent();
        }
        AccountSteps.pause();
        button.performClick();
        assertTrue("the sheet did not open", AccountSteps.waitFor(() -> AccountSteps.lastShown(detail, v -> v.getId() == R.id.bottom_btn_ok) != null));
        FavouritesAndHistoryTest.settle();
    }

    private static void tapInSheet(AutomotiveProductsDetialUI detail, int id) {
        tapInSheet(detail, v -> v.getId() == id);
    }

    private static void tapInSheet(AutomotiveProductsDetialUI detail, Predicate<View> match) {
        View view = AccountSteps.lastShown(detail, match);
        assertNotNull(view);
        AccountSteps.pause();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** How many of the product the stand-in's carts hold. */
    private static int cartQuantity(BackendServer backend) {
        int quantity = 0;
        for (JsonElement cart : backend.store().table("carts")) {
            for (JsonElement line : cart.getAsJsonObject().getAsJsonArray("items")) {
                if (line.getAsJsonObject().get("pid").getAsString().startsWith("OIL-5W30-4L")) {
                    quantity += line.getAsJsonObject().get("num").getAsInt();
                }
            }
        }
        return quantity;
    }

    /** The "pid|variant" keys of the lines in the stand-in's carts. */
    private static List<String> cartPids(BackendServer backend) {
        List<String> pids = new ArrayList<>();
        for (JsonElement cart : backend.store().table("carts")) {
            for (JsonElement line : cart.getAsJsonObject().getAsJsonArray("items")) {
                pids.add(line.getAsJsonObject().get("pid").getAsString());
            }
        }
        return pids;
    }

    /** The product, price and bottom buttons of the product param the detail pages keep for their product events (null while none). */
    private static String keptProductParam() {
        ProductDetailParam param = CommentTrackUtil.getProductParam();
        return param == null ? null : param.getPid() + " ¥" + param.getPrice() + " " + param.getBottomBtns();
    }

    /** A button configuration answer (ButtonConfig rows) of title and event type pairs, as the stand-in gives it. */
    private static JsonObject buttonConfig(List<String> titlesAndEvents) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < titlesAndEvents.size(); i += 2) {
            JsonObject button = new JsonObject();
            button.addProperty("buttonOrder", i / 2 + 1);
            button.addProperty("buttonTitle", titlesAndEvents.get(i));
            button.addProperty("eventType", titlesAndEvents.get(i + 1));
            button.addProperty("isShowCart", true);
            list.add(button);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("Code", "1");
        answer.add("configList", list);
        return BackendServer.ok(answer);
    }

    private static String shownDialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : dialog.findViewById(R.id.show_text);
        return text == null ? null : text.getText().toString();
    }

    /** Puts the product among the user's favourites, opens them from the my tab and taps its row. */
    static ActivityController<AutomotiveProductsDetialUI> openProductFromFavourites(ActivityController<TuHuTabActivity> controller, BackendServer backend) {
        return openProductFromFavourites(controller, backend, "OIL-5W30-4L|", OIL);
    }

    private static ActivityController<AutomotiveProductsDetialUI> openProductFromFavourites(ActivityController<TuHuTabActivity> controller, BackendServer backend, String productId, String name) {
        JsonObject record = new JsonObject();
        record.addProperty("id", backend.store().next("favourites"));
        record.addProperty("userId", "u1001");
        record.addProperty("productId", productId);
        backend.store().table("favourites").add(record);
        ActivityController<MyCollectionUI> listPage = FavouritesAndHistoryTest.openFromMyTab(controller, "Favourites", MyCollectionUI.class);
        MyCollectionUI list = listPage.get();
        assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(list).contains(name)));
        View row = AccountSteps.lastShown(list, v -> v.getId() == R.id.ll_swipe_child);
        AccountSteps.pause();
        row.performClick();
        ActivityController<AutomotiveProductsDetialUI> detail = AccountSteps.open(list, AutomotiveProductsDetialUI.class);
        // The list is left for the product (the system stops it under the new page).
        listPage.pause().stop().destroy();
        return detail;
    }
}
