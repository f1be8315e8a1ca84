package cn.DorteMex.Activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import app.core.support.AppContextHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.tireinfo.TireInfoUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.weidget.THDesignCheckBox;
import cn.DorteMex.widget.filterbar.FilterDropDownMenu;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private static final String PHONE = "13612345678";

    @Test
    @Config(qualifiers = "h2000dp")
    public void aKeywordShowsTheMatchingProductsAndIsKeptInTheHistoryUntilCleared() {
        BackendServer backend = Backend.start();
        JsonArray history = backend.store().table("searchHistory");
        TuHuTabActivity tabs = Backend.startToMainTabs();
        try {
            ActivityController<HomeSearchActivity> page = openSearchPageController(tabs);
            HomeSearchActivity search = page.get();
            // The page's controls show their words.
            assertEquals("返回", ((TextView) search.findViewById(R.id.tv_search_back)).getText().toString());
            assertEquals("编辑", ((TextView) search.findViewById(R.id.tv_history_clean)).getText().toString());
            assertEquals("取消", ((TextView) search.findViewById(R.id.tv_history_edit_cancel)).getText().toString());

            // The history is kept for a logged-in user: logged out, the page offers 登录, which
            // opens the log-in page; the user logs in with the code the stand-in sent.
            TextView loginWord = search.findViewById(R.id.tv_login);
            assertEquals(View.VISIBLE, loginWord.getVisibility());
            assertEquals("登录", loginWord.getText().toString());
            waitFor(() -> false, 1100);
            loginWord.performClick();
            Intent loginIntent = waitForStart(search);
            assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());
            page.pause();
            ActivityController<LoginActivity> loginPage = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup();
            LoginActivity login = loginPage.get();
            ShadowLooper.idleMainLooper();
            ((EditText) login.findViewById(R.id.login_user_edit)).setText(PHONE);
            if (!((THDesignCheckBox) login.findViewById(R.id.check_agreement_select)).isChecked()) {
                login.findViewById(R.id.check_agreement_select).performClick();
            }
            waitFor(() -> false, 1100);
            login.findViewById(R.id.bt_code).performClick();
            waitFor(() -> issuedCode(backend) != null, 20000);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            ((EditText) login.findViewById(R.id.login_passwd_edit)).setText(issuedCode(backend));
            waitFor(() -> false, 1100);
            login.findViewById(cn.dortemex.kf.R.id.btn_login).performClick();
            waitFor(login::isFinishing, 20000);
            assertTrue("the log-in page stayed open", login.isFinishing());
            loginPage.pause();
            page.resume();
            loginPage.stop().destroy();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue(UserUtil.getInstance().isLogin());

            // Type a keyword and search.
            ((EditText) search.findViewById(R.id.et_home_search)).setText("oil");
            waitFor(() -> false, 1500);
            findText(search.getWindow().getDecorView(), "搜索").performClick();
            Intent next = waitForStart(search);
            assertEquals(SearchResultListActivity.class.getName(), next.getComponent().getClassName());

            // The results page opens for the keyword and lists what the stand-in finds for it.
            assertEquals("oil", next.getStringExtra("s"));
            SearchResultListActivity results = Robolectric.buildActivity(SearchResultListActivity.class, next).setup().get();
            View list = results.findViewById(R.id.rv_list);
            List<String> rows = new ArrayList<>();
            waitFor(() -> {
                rows.clear();
                collectTexts(list, rows);
                return rows.contains("Full synthetic oil 5W-30 4L");
            }, 20000);
            // Its rows show the stand-in's products whose names hold "oil" (any case), with their prices.
            assertTrue(rows.toString(), rows.containsAll(List.of("Full synthetic oil 5W-30 4L", "¥329", "Oil filter (VW)", "¥39")));

            // The keyword is kept in the history, on the stand-in and on the search page.
            assertEquals("[\"oil\"]", history.toString());
            List<String> historyTags = new ArrayList<>();
            collectTexts(search.findViewById(R.id.tag_fl_history), historyTags);
            assertTrue(historyTags.toString(), historyTags.contains("oil"));

            // Clear the history: 编辑, then 清空.
            waitFor(() -> false, 1100);
            findText(search.getWindow().getDecorView(), "编辑").performClick();
            waitFor(() -> false, 1100);
            findText(search.getWindow().getDecorView(), "清空").performClick();
            waitFor(() -> history.size() == 0 && search.findViewById(R.id.layout_history).getVisibility() == View.GONE, 10000);
            assertEquals(0, history.size());
            assertEquals(View.GONE, search.findViewById(R.id.layout_history).getVisibility());
        } finally {
            PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
            while (history.size() > 0) {
                history.remove(0);
            }
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aTireNameShowsTheTireRowWhichOpensTheTireDetail() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        HomeSearchActivity search = openSearchPage(tabs);
        ((EditText) search.findViewById(R.id.et_home_search)).setText("touring");
        waitFor(() -> false, 1500);
        search.findViewById(R.id.tv_soso).performClick();
        Intent next = waitForStart(search);
        SearchResultListActivity results = Robolectric.buildActivity(SearchResultListActivity.class, next).setup().get();

        // The stand-in's tire whose name holds the keyword shows as a tire row, with its price.
        View list = results.findViewById(R.id.rv_list);
        List<String> rows = new ArrayList<>();
        waitFor(() -> {
            rows.clear();
            collectTexts(list, rows);
            return rows.contains("Touring A1 205/55R16 91V");
        }, 20000);
        assertTrue(rows.toString(), rows.containsAll(List.of("Touring A1 205/55R16 91V", "¥459")));

        // Tapping it opens the tire detail for that tire (a "TR" product id).
        View row = list.findViewById(R.id.tv_brand);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detail = waitForStart(results);
        assertEquals(TireInfoUI.class.getName(), detail.getComponent().getClassName());
        assertEquals("TR-2055516-A", detail.getStringExtra("ProductID"));
    }

    /**
     * A keyword with a business entry: the results page shows the entry the stand-in gives for it,
     * whose target is the discovery detail with no parameters; tapping it opens that target's page
     * (the web container) as the app's jump step sends it.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aBusinessEntryWithoutParametersOpensItsPage() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        HomeSearchActivity search = openSearchPage(tabs);
        ((EditText) search.findViewById(R.id.et_home_search)).setText("stories");
        waitFor(() -> false, 1500);
        search.findViewById(R.id.tv_soso).performClick();
        SearchResultListActivity results = Robolectric.buildActivity(SearchResultListActivity.class, waitForStart(search)).setup().get();
        View entry = results.findViewById(R.id.rl_banner_action);
        waitFor(() -> findText(results.getWindow().getDecorView(), "Car owners' stories") != null, 20000);
        while (shadowOf(results).getNextStartedActivity() != null) { }
        waitFor(() -> false, 1100);
        entry.performClick();
        assertEquals(AutomotiveProductsWebViewUI.class.getName(), waitForStart(results).getComponent().getClassName());
    }

    @Test
    public void aKeywordHoldingAPlusReachesTheResultsPageWhole() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        HomeSearchActivity search = openSearchPage(tabs);
        // Oil and its filter, searched together: the '+' stays in the results page's keyword.
        ((EditText) search.findViewById(R.id.et_home_search)).setText("机油+机滤");
        waitFor(() -> false, 1500);
        search.findViewById(R.id.tv_soso).performClick();
        assertEquals("机油+机滤", waitForStart(search).getStringExtra("s"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void thePriceSortOrdersTheFoundTiresByPrice() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        HomeSearchActivity search = openSearchPage(tabs);
        ((EditText) search.findViewById(R.id.et_home_search)).setText("R1");
        waitFor(() -> false, 1500);
        search.findViewById(R.id.tv_soso).performClick();
        Intent next = waitForStart(search);
        ActivityController<SearchResultListActivity> page = Robolectric.buildActivity(SearchResultListActivity.class, next).setup();
        try {
            SearchResultListActivity results = page.get();
            View list = results.findViewById(R.id.rv_list);
            String touring = "Touring A1 205/55R16 91V";
            String comfort = "Comfort C2 205/55R16 94W";
            String sport = "Sport S3 235/45R18 98Y";
            assertEquals(List.of(touring, comfort, sport), waitForTires(list, 3));

            // The price sort: the first tap orders high to low, the second low to high.
            results.findViewById(R.id.ll_price).performClick();
            assertEquals(List.of(sport, comfort, touring), waitForTires(list, List.of(sport, comfort, touring)));
            results.findViewById(R.id.ll_price).performClick();
            assertEquals(List.of(touring, comfort, sport), waitForTires(list, List.of(touring, comfort, sport)));
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aBrandPickedInTheFilterDrawerNarrowsTheFoundTiresToThatBrand() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        HomeSearchActivity search = openSearchPage(tabs);
        ((EditText) search.findViewById(R.id.et_home_search)).setText("R1");
        waitFor(() -> false, 1500);
        search.findViewById(R.id.tv_soso).performClick();
        Intent next = waitForStart(search);
        ActivityController<SearchResultListActivity> page = Robolectric.buildActivity(SearchResultListActivity.class, next).setup();
        try {
            SearchResultListActivity results = page.get();
            View list = results.findViewById(R.id.rv_list);
            String touring = "Touring A1 205/55R16 91V";
            String comfort = "Comfort C2 205/55R16 94W";
            String sport = "Sport S3 235/45R18 98Y";
            assertEquals(List.of(touring, comfort, sport), waitForTires(list, 3));

            // 筛选 opens the drawer, whose 品牌 group offers the brands of what was found.
            results.findViewById(R.id.ll_filter).performClick();
            DrawerLayout drawer = results.findViewById(R.id.dl_search);
            drawUntil(results, () -> drawer.isDrawerOpen(GravityCompat.END));
            View groups = results.findViewById(R.id.rv_index);
            List<String> drawerTexts = new ArrayList<>();
            waitFor(() -> {
                drawerTexts.clear();
                collectTexts(groups, drawerTexts);
                return drawerTexts.contains("品牌");
            }, 20000);
            assertTrue(drawerTexts.toString(), drawerTexts.containsAll(List.of("品牌", "Milecrest", "Roadstar")));

            // Pick Roadstar, then 确定: the drawer closes and the list holds only that brand's tires.
            View brandRow = findText(groups, "品牌");
            while (brandRow.getParent() != groups) {
                brandRow = (View) brandRow.getParent();
            }
            GridView brands = brandRow.findViewById(R.id.drawer_grid);
            int roadstar = -1;
            for (int i = 0; i < brands.getChildCount(); i++) {
                if ("Roadstar".contentEquals(((TextView) brands.getChildAt(i).findViewById(R.id.drawer_grid_item)).getText())) {
                    roadstar = i;
                }
            }
            assertTrue(roadstar >= 0);
            brands.performItemClick(brands.getChildAt(roadstar), roadstar, brands.getItemIdAtPosition(roadstar));
            results.findViewById(R.id.rv_ok).performClick();
            drawUntil(results, () -> !drawer.isDrawerOpen(GravityCompat.END));
            assertEquals(List.of(touring, sport), waitForTires(list, List.of(touring, sport)));
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aBrandSavedInTheQuickFilterBarNarrowsTheTiresAndATapOnItsOpenTabClosesIt() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        HomeSearchActivity search = openSearchPage(tabs);
        ((EditText) search.findViewById(R.id.et_home_search)).setText("R1");
        waitFor(() -> false, 1500);
        search.findViewById(R.id.tv_soso).performClick();
        Intent next = waitForStart(search);
        ActivityController<SearchResultListActivity> page = Robolectric.buildActivity(SearchResultListActivity.class, next).setup();
        try {
            SearchResultListActivity results = page.get();
            View list = results.findViewById(R.id.rv_list);
            String touring = "Touring A1 205/55R16 91V";
            String sport = "Sport S3 235/45R18 98Y";
            assertEquals(3, waitForTires(list, 3).size());
            FilterDropDownMenu bar = results.findViewById(R.id.filter_drop_down_menu_searchList);
            waitFor(() -> findText(bar, "品牌") != null, 20000);

            // 品牌 opens its panel; Roadstar, then 保存: the panel closes and only that brand's tires stay.
            View tab = findText(bar, "品牌");
            tab.performClick();
            GridView brands = bar.findViewById(R.id.gv_quick_filter);
            drawUntil(results, () -> bar.isShowing() && brands.getChildCount() == 2);
            int roadstar = findText(brands.getChildAt(0), "Roadstar") != null ? 0 : 1;
            brands.performItemClick(brands.getChildAt(roadstar), roadstar, brands.getItemIdAtPosition(roadstar));
            bar.findViewById(R.id.tv_btn_save).performClick();
            assertFalse(bar.isShowing());
            assertEquals(List.of(touring, sport), waitForTires(list, List.of(touring, sport)));

            // The filtered tab opened again closes on a second tap.
            tab.performClick();
            assertTrue(bar.isShowing());
            tab.performClick();
            assertFalse(bar.isShowing());
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void anEmptyKeywordIsAnsweredByThePageAndStartsNoSearch() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        HomeSearchActivity search = openSearchPage(tabs);

        waitFor(() -> false, 1100);
        search.findViewById(R.id.tv_soso).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertEquals("请输入搜索内容", toastText());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    private static HomeSearchActivity openSearchPage(TuHuTabActivity tabs) {
        return openSearchPageController(tabs).get();
    }

    /** Taps the home tab's search button (搜索, once the title bar is set up) and opens the page it starts. */
    private static ActivityController<HomeSearchActivity> openSearchPageController(TuHuTabActivity tabs) {
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        View button = tabs.findViewById(R.id.btn_search);
        waitFor(button::hasOnClickListeners, 20000);
        assertNotNull("the search button shows no word", findText(button, "搜索"));
        button.performClick();
        Intent next = waitForStart(tabs);
        assertEquals(HomeSearchActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<HomeSearchActivity> page = Robolectric.buildActivity(HomeSearchActivity.class, next).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return page;
    }

    /** The code the stand-in issued to the test's number (null while none). */
    private static String issuedCode(BackendServer backend) {
        JsonObject record;
        try {
            record = backend.store().find("verifyCodes", "mobile", PHONE);
        } catch (java.util.ConcurrentModificationException e) {
            return null;
        }
        JsonElement code = record == null ? null : record.get("code");
        return code == null ? null : code.getAsString();
    }

    /** Waits for the list's tire names (texts holding "R1") to be the expected ones, or the time limit. */
    private static List<String> waitForTires(View list, List<String> expected) {
        List<String> tires = new ArrayList<>();
        waitFor(() -> expected.equals(tireNames(list, tires)), 20000);
        return tires;
    }

    private static List<String> waitForTires(View list, int count) {
        List<String> tires = new ArrayList<>();
        waitFor(() -> tireNames(list, tires).size() == count, 20000);
        return tires;
    }

    private static List<String> tireNames(View list, List<String> tires) {
        List<String> texts = new ArrayList<>();
        collectTexts(list, texts);
        tires.clear();
        for (String text : texts) {
            if (text.contains("R1") && text.contains(" ")) {
                tires.add(text);
            }
        }
        return tires;
    }

    /** The drawer slides while its page is drawn (DrawerLayout.computeScroll): draws it until the condition holds. */
    private static void drawUntil(Activity activity, BooleanSupplier condition) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            decor.draw(canvas);
            return condition.getAsBoolean();
        }, 20000);
        assertTrue(condition.getAsBoolean());
    }

    private static View findText(View view, String text) {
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

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        List<String> texts = new ArrayList<>();
        collectTexts(toast.getView(), texts);
        return texts.isEmpty() ? null : texts.get(0);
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
