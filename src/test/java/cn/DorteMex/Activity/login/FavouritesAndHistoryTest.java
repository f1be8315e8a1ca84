package cn.DorteMex.Activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.core.support.AppContextHolder;
import backend.BackendServer;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsDetialUI;
import cn.DorteMex.Activity.MyPersonCenter.browse.MyBrowseHistory;
import cn.DorteMex.Activity.MyPersonCenter.collect.MyCollectionUI;
import cn.DorteMex.Activity.tireinfo.TireDetailTest;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.abtest.ABData;
import cn.DorteMex.abtest.ABDatas;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.abtest.ABTestStorage;
import cn.DorteMex.abtest.ABtestResult;
import cn.DorteMex.android.R;
import cn.DorteMex.util.LocalStore;
import cn.DorteMex.util.PreferenceUtil;

/**
 * Favourites and browse history: a tire viewed and made a favourite on its page (the
 * native tire detail, reached through the search) lists under the my tab's History and Favourites
 * cells; a favourite is removed from the list. The stand-in keeps both per user.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesAndHistoryTest {

    /** The stand-in's user (backend-data.json). */
    private static final String PHONE = "13800138000";
    private static final String TIRE = "Touring A1 205/55R16 91V";
    private static final String OIL = "Full synthetic oil 5W-30 4L";

    private final List<String> tables = List.of("favourites", "browseHistory", "searchHistory");
    private final List<JsonArray> saved = new ArrayList<>();

    @Before
    public void keepTables() {
        for (String table : tables) {
            saved.add(BackendServerHolder.get().store().table(table).deepCopy());
        }
    }

    @After
    public void logOutAndRestore() {
        PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
        for (int i = 0; i < tables.size(); i++) {
            JsonArray table = BackendServerHolder.get().store().table(tables.get(i));
            while (table.size() > 0) {
                table.remove(0);
            }
            table.addAll(saved.get(i));
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aFavouriteAddedOnTheTirePageListsUnderFavouritesAndIsRemoved() {
        BackendServer backend = BackendServerHolder.get();
        ActivityController<TuHuTabActivity> controller = signedInOnTheHomeTab(backend);
        TuHuTabActivity tabs = controller.get();
        TireInfoUI detail = TireDetailTest.openTireDetail(tabs, "touring");
        TextView collectWord = detail.findViewById(R.id.tv_activity_tire_info_bottom_collect);
        assertTrue(AccountSteps.waitFor(() -> "¥459".contentEquals(((TextView) detail.findViewById(R.id.tv_take_price)).getText())));
        // The favourite state comes in its own answer, after the price.
        assertTrue(AccountSteps.waitFor(() -> "收藏".contentEquals(collectWord.getText())));

        // The page's favourite button: the stand-in keeps the tire as the user's favourite.
        AccountSteps.pause();
        detail.findViewById(R.id.rl_activity_tire_info_bottom_collect).performClick();
        assertTrue(AccountSteps.waitFor(() -> "已收藏".contentEquals(collectWord.getText())));
        JsonObject favourite = backend.store().find("favourites", "userId", "u1001");
        assertNotNull(favourite);
        assertTrue(favourite.get("productId").getAsString().startsWith("TR-2055516-A|"));

        // The my tab's Favourites cell opens the list, which shows the tire.
        MyCollectionUI list = openFromMyTab(controller, "Favourites", MyCollectionUI.class).get();
        assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(list).contains(TIRE)));

        // The row's own cancel button removes it, on the stand-in and in the list.
        settle();
        View cancel = AccountSteps.lastShown(list, v -> v.getId() == R.id.btn_cancel_collect);
        assertEquals("取消收藏", ((TextView) cancel).getText().toString());
        cancel.performClick();
        assertTrue(AccountSteps.waitFor(() -> backend.store().find("favourites", "userId", "u1001") == null));
        assertTrue(AccountSteps.waitFor(() -> !AccountSteps.shownTexts(list).contains(TIRE)));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void deletingWithNothingChosenGetsTheListsPrompt() {
        BackendServer backend = BackendServerHolder.get();
        ActivityController<TuHuTabActivity> controller = signedInOnTheHomeTab(backend);
        JsonObject record = new JsonObject();
        record.addProperty("id", backend.store().next("favourites"));
        record.addProperty("userId", "u1001");
        record.addProperty("productId", "TR-2055516-A|");
        backend.store().table("favourites").add(record);

        MyCollectionUI list = openFromMyTab(controller, "Favourites", MyCollectionUI.class).get();
        assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(list).contains(TIRE)));
        settle();
        list.findViewById(R.id.auto_top_right_text).performClick();
        settle();
        // Nothing chosen: the list's own prompt, and nothing is sent.
        list.findViewById(R.id.del_all_selected_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请先选择商品", ShadowToast.getTextOfLatestToast());
        assertNotNull(backend.store().find("favourites", "userId", "u1001"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aProductViewedShowsInTheBrowseHistoryUntilCleared() {
        // The search's product rows open the React Native product page (whose script would record
        // the view); the native product page records it once its detail loads. It opens from a
        // favourite (put in the stand-in, as the cart tests put cart lines).
        BackendServer backend = BackendServerHolder.get();
        ActivityController<TuHuTabActivity> controller = signedInOnTheHomeTab(backend);
        ActivityController<AutomotiveProductsDetialUI> productPage = ProductDetailTest.openProductFromFavourites(controller, backend);
        assertTrue("no view was recorded", AccountSteps.waitFor(() -> backend.store().find("browseHistory", "userId", "u1001") != null));
        assertEquals("OIL-5W30-4L|", backend.store().find("browseHistory", "userId", "u1001").get("productId").getAsString());
        AccountSteps.back(productPage, controller);

        // The my tab's History cell lists the product.
        ActivityController<MyBrowseHistory> historyPage = openFromMyTab(controller, "History", MyBrowseHistory.class);
        MyBrowseHistory history = historyPage.get();
        try {
            assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(history).contains(OIL)));

            // 清空, then the dialog's 确认: the stand-in keeps no record and the list is empty.
            settle();
            TextView clear = history.findViewById(R.id.auto_top_right_two_text);
            assertEquals("清空", clear.getText().toString());
            clear.performClick();
            ShadowLooper.idleMainLooper();
            Dialog ask = ShadowDialog.getLatestDialog();
            assertEquals("确认清空浏览记录", ((TextView) ask.findViewById(com.core.android.R.id.tv_dialog_common_alert_content)).getText().toString());
            ask.findViewById(com.core.android.R.id.btn_dialog_common_alert_confirm).performClick();
            assertTrue(AccountSteps.waitFor(() -> backend.store().find("browseHistory", "userId", "u1001") == null));
            assertTrue(AccountSteps.waitFor(() -> !AccountSteps.shownTexts(history).contains(OIL)));
        } finally {
            AccountSteps.back(historyPage, controller);
            controller.pause().stop().destroy();
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aTireViewedOnTheNewStylePageShowsInTheBrowseHistory() {
        BackendServer backend = BackendServerHolder.get();
        ActivityController<TuHuTabActivity> controller = signedInOnTheHomeTab(backend);
        // The user is in the detail's A/B group 1, whose page records the view itself (TireInfoViewModel).
        ABtestResult group = new ABtestResult();
        group.setGroupindex(1);
        ABData test = new ABData();
        test.setName(ABTestCode.TireCommentTestCode.getValue());
        test.setResult(group);
        ABDatas groups = new ABDatas();
        groups.setAbDataList(List.of(test));
        ABTestStorage.saveAbDatas(groups, controller.get());
        try {
            TireDetailTest.openTireDetail(controller.get(), "touring");
            assertTrue("no view was recorded", AccountSteps.waitFor(() -> backend.store().find("browseHistory", "userId", "u1001") != null));
            assertTrue(backend.store().find("browseHistory", "userId", "u1001").get("productId").getAsString().startsWith("TR-2055516-A|"));
            MyBrowseHistory history = openFromMyTab(controller, "History", MyBrowseHistory.class).get();
            assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(history).contains(TIRE)));
        } finally {
            new LocalStore<ABData>(controller.get()).remove(ABTestStorage.KEY_AB);
        }
    }

    /** Lets the page's next requests (its next page, its feed) come back; the user then taps. */
    static void settle() {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Logs in on the my tab (the stand-in's code), then back to the home tab. */
    static ActivityController<TuHuTabActivity> signedInOnTheHomeTab(BackendServer backend) {
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        AccountSteps.logIn(controller, backend, PHONE);
        AccountSteps.pause();
        controller.get().findViewById(R.id.radio_button_myhome_layout).performClick();
        settle();
        return controller;
    }

    /** Back on the tabs, the my tab's assets cell of that title opens its page. */
    static <T extends android.app.Activity> ActivityController<T> openFromMyTab(
            ActivityController<TuHuTabActivity> controller, String title, Class<T> type) {
        TuHuTabActivity tabs = controller.get();
        AccountSteps.pause();
        tabs.findViewById(R.id.radio_button_me_layout).performClick();
        assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(tabs).contains(title)));
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        View cell = AccountSteps.lastShown(tabs, v -> v instanceof TextView && title.equals(((TextView) v).getText().toString()));
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        AccountSteps.pause();
        cell.performClick();
        assertTrue(AccountSteps.waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null));
        return AccountSteps.open(tabs, type);
    }

    /** The stand-in the tests share. */
    private static final class BackendServerHolder {
        static BackendServer get() {
            return cn.DorteMex.start.Backend.start();
        }
    }
}
