package cn.DorteMex.Activity.tireinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import com.dortemex.android.models.ModelsManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.login.UserDataHelper;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.HubDetailsActivity;
import cn.DorteMex.Activity.Hub.HubListActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.TirChoose.ChooseHubTypeActivity;
import cn.DorteMex.Activity.TirChoose.TireListRNPage;
import cn.DorteMex.Activity.TirChoose.TirePkActivity;
import cn.DorteMex.Activity.TirChoose.entity.PkProduct;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.Activity.gallery.bean.CommentPictureBean;
import cn.DorteMex.Activity.search.HomeSearchActivity;
import cn.DorteMex.Activity.tireinfo.fragments.CommentPictureFragment;
import cn.DorteMex.Activity.tireinfo.fragments.PurchaseDialogFragment;
import cn.DorteMex.Activity.tireinfo.fragments.TireShowOrderCommentFragment;
import cn.DorteMex.Activity.tireinfo.fragments.TireSpecificationFragment;
import cn.DorteMex.Activity.search.SearchResultListActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Service.TuhuJobIntentService;
import cn.DorteMex.abtest.ABData;
import cn.DorteMex.abtest.ABDatas;
import cn.DorteMex.abtest.ABTestClient;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.abtest.ABTestStorage;
import cn.DorteMex.abtest.ABtestResult;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.LocalStore;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;

@RunWith(RobolectricTestRunner.class)
public class TireDetailTest {

    /** The pages the wheel and notice tests open, closed after each test so their late answers lay out nothing. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closePages() {
        for (ActivityController<?> page : opened) {
            page.pause().stop().destroy();
        }
        opened.clear();
        ShadowLooper.idleMainLooper();
        // The rim tests' car (the other tests with a car remove theirs themselves).
        ModelsManager.getInstance().deleteAllCars();
        ModelsManager.getInstance().clearCache();
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aTireFromTheSearchShowsItsPriceAndComments() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        TireInfoUI detail = openTireDetail(tabs, "touring");

        // The detail shows the stand-in's tire: its name, price, market price and comment count
        // (the comments' answer may come after the detail's).
        View root = detail.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        waitFor(() -> {
            texts.clear();
            collectTexts(root, texts);
            return texts.contains("¥459") && texts.contains("查看全部评论 (3)");
        }, 20000);
        assertEquals("¥459", ((TextView) detail.findViewById(R.id.tv_take_price)).getText().toString());
        assertTrue(texts.toString(), texts.containsAll(List.of("Touring A1 205/55R16 91V", "¥459", "¥529")));
        // Three comments in the stand-in's "tireComments", two of them good.
        assertTrue(texts.toString(), texts.containsAll(List.of("66%", "查看全部评论 (3)")));
        // The title bar's and bottom bar's controls show their words, each inside its tappable view.
        assertEquals("返回", wordOf(detail, R.id.rl_activity_tire_info_back, R.id.tv_back));
        assertEquals("立即购买", wordOf(detail, R.id.rl_activity_tire_info_bottom_buy_or_reserve, R.id.tv_activity_tire_info_bottom_buy_or_reserve));
        assertEquals("电话", wordOf(detail, R.id.rl_activity_tire_info_bottom_phone, R.id.tv_activity_tire_info_bottom_phone));
        assertEquals("客服", wordOf(detail, R.id.rl_activity_tire_info_bottom_service, R.id.iv_activity_tire_info_bottom_service));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theDetailListsTheTiresComments() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        TireInfoUI detail = openTireDetail(tabs, "touring");
        // The comment block lists the tire's comments of the stand-in's "tireComments", with their users.
        View list = detail.findViewById(R.id.lv_fragment_tire_info_comments);
        List<String> texts = new ArrayList<>();
        waitFor(() -> {
            texts.clear();
            collectTexts(list, texts);
            return texts.contains("A bit loud on the motorway.");
        }, 20000);
        assertTrue(texts.toString(), texts.containsAll(List.of("Li", "Quiet and grips well in the rain.",
                "Wang", "Good value, fitted quickly.", "Zhao", "A bit loud on the motorway.")));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theSpecsEntryOfTheNewStylePageListsTheTiresSpecs() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        // The stand-in puts the signed-in user (u1001) in the detail's A/B group 1, for this test only.
        JsonObject session = new JsonObject();
        session.addProperty("userSession", "ab-session");
        session.addProperty("userId", "u1001");
        Backend.start().store().table("sessions").add(session);
        JsonArray members = Backend.start().store().find("abTests", "name", ABTestCode.TireCommentTestCode.getValue())
                .getAsJsonArray("groups").get(1).getAsJsonObject().getAsJsonArray("users");
        members.add("u1001");
        UserData user = new UserData();
        user.setUserid("u1001");
        UserData.UserInfo info = new UserData.UserInfo();
        info.setUsersession("ab-session");
        user.setUserinfo(info);
        UserDataHelper.login(tabs, user);
        try {
            // The job service's AB work (key 10) asks the stand-in for the groups and keeps them;
            // Robolectric's JobScheduler runs no queued work, so the service is handed it.
            Robolectric.buildService(TuhuJobIntentService.class).create().get().onHandleWork(new Intent().putExtra("key", 10));
            waitFor(() -> ABTestClient.getInstance().isEnabled(ABTestCode.TireCommentTestCode), 20000);
            // The app keeps the group: signed out again, so the search leaves no history on the stand-in.
            UserUtil.instance.setUserId(tabs, "");
            UserUtil.instance.setUserPref(tabs, "usersession", "");
            Intent next = openFirstResult(tabs, "touring");
            // The detail on a phone-sized screen: the page lays out its first cells (picture, price
            // and name with the specs entry), not the cells further down.
            RuntimeEnvironment.setQualifiers("h470dp");
            TireInfoUI detail = Robolectric.buildActivity(TireInfoUI.class, next).setup().get();
            endSharedElementTransition(detail);
            View root = detail.getWindow().getDecorView();
            waitFor(() -> findText(root, "规格") != null, 20000);
            // The page first shows the search row's data; let the detail's own answer arrive.
            waitFor(() -> false, 3000);
            View entry = findText(root, "规格");
            assertNotNull("no specs entry", entry);
            while (!entry.hasOnClickListeners()) {
                entry = (View) entry.getParent();
            }
            entry.performClick();
            // The specs sheet lists the stand-in's "specs" of the tire, a name and its value a row.
            List<String> texts = new ArrayList<>();
            waitFor(() -> {
                texts.clear();
                for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
                    List<Fragment> sheets = new ArrayList<>(page.getChildFragmentManager().getFragments());
                    sheets.add(page);
                    for (Fragment sheet : sheets) {
                        if (sheet instanceof TireSpecificationFragment && sheet.getView() != null) {
                            collectTexts(sheet.getView().findViewById(R.id.rv_specification), texts);
                        }
                    }
                }
                return texts.contains("A1");
            }, 20000);
            assertEquals(List.of("loadIndex", "91", "speedRating", "V", "pattern", "A1"), texts);
        } finally {
            new LocalStore<ABData>(tabs).remove(ABTestStorage.KEY_AB);
            Backend.start().store().table("sessions").remove(session);
            members.remove(members.size() - 1);
            UserUtil.instance.setUserId(tabs, "");
            UserUtil.instance.setUserPref(tabs, "usersession", "");
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theNewStylePageListsTheCommentsAndTheInstallStoreFurtherDown() {
        // The start-up config turns on the install store ("StoreInDetailPage" 1), as for the old page.
        JsonArray config = Backend.start().store().table("commonConfig");
        JsonObject entry = new JsonObject();
        entry.addProperty("platform", "Android");
        entry.addProperty("key", "StoreInDetailPage");
        entry.addProperty("value", "1");
        config.add(entry);
        // The server switches carry it too (they are read after the common config).
        JsonArray switches = Backend.start().store().table("apiConfigure");
        switches.add(entry);
        TuHuTabActivity tabs = Backend.startToMainTabs();
        // The user is in the detail's A/B group (group 1), as in the specs test.
        ABtestResult group = new ABtestResult();
        group.setGroupindex(1);
        ABData test = new ABData();
        test.setName(ABTestCode.TireCommentTestCode.getValue());
        test.setResult(group);
        ABDatas groups = new ABDatas();
        groups.setAbDataList(List.of(test));
        ABTestStorage.saveAbDatas(groups, tabs);
        try {
            LocationUtil2.setPc(tabs, "上海市");
            LocationUtil2.setPp(tabs, "上海市");
            Intent next = openFirstResult(tabs, "touring");
            RuntimeEnvironment.setQualifiers("h470dp");
            TireInfoUI detail = Robolectric.buildActivity(TireInfoUI.class, next).setup().get();
            endSharedElementTransition(detail);
            RecyclerView list = detail.findViewById(R.id.rv_tire_detail);
            // The page's cells further down: the install store, with its arrival row and tag (the
            // stand-in's Pudong store keeps 6 of the tire, and closes at 19:00), and the comment
            // rows. Scroll on as a user does; from the end back to the top, while answers still come in.
            List<String> expected = List.of("Pudong Tire Station", "门店有货，今天19:00前可安装", "门店现货6条",
                    "Li", "Quiet and grips well in the rain.",
                    "Wang", "Good value, fitted quickly.", "Zhao", "A bit loud on the motorway.");
            List<String> texts = new ArrayList<>();
            waitFor(() -> {
                collectTexts(list, texts);
                if (list.canScrollVertically(1)) {
                    list.scrollBy(0, 300);
                } else {
                    list.scrollToPosition(0);
                }
                return texts.containsAll(expected);
            }, 20000);
            assertTrue(new LinkedHashSet<>(texts).toString(), texts.containsAll(expected));
        } finally {
            config.remove(entry);
            switches.remove(entry);
            new LocalStore<ABData>(tabs).remove(ABTestStorage.KEY_AB);
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void seeAllCommentsOpensTheCommentTabListingTheTiresComments() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        TireInfoUI detail = openTireDetail(tabs, "touring");
        View root = detail.getWindow().getDecorView();
        waitFor(() -> findText(root, "查看全部评论 (3)") != null, 20000);
        View seeAll = findText(root, "查看全部评论 (3)");
        assertNotNull("no see-all", seeAll);
        while (!seeAll.hasOnClickListeners()) {
            seeAll = (View) seeAll.getParent();
        }
        seeAll.performClick();
        // The pager moves to its comment tab, whose list pages the stand-in's "tireComments".
        assertEquals(2, detail.getViewPager().getCurrentItem());
        RecyclerView list = detail.findViewById(R.id.tire_comment_viewpager).findViewById(R.id.rv_comment);
        List<String> texts = new ArrayList<>();
        waitFor(() -> {
            collectTexts(list, texts);
            // The rows are taller than the page: scroll on as a user does.
            list.scrollBy(0, 400);
            return texts.contains("A bit loud on the motorway.");
        }, 20000);
        assertTrue(texts.toString(), texts.containsAll(List.of("Li",
                "Quiet and grips well in the rain.", "Wang", "Good value, fitted quickly.", "Zhao",
                "A bit loud on the motorway.")));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theCommentTabsShowOrderAndPicturesListTheCommentsWithPictures() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        TireInfoUI detail = openTireDetail(tabs, "touring");
        View root = detail.getWindow().getDecorView();
        waitFor(() -> findText(root, "查看全部评论 (3)") != null, 20000);
        View seeAll = findText(root, "查看全部评论 (3)");
        while (!seeAll.hasOnClickListeners()) {
            seeAll = (View) seeAll.getParent();
        }
        seeAll.performClick();
        // Beside the titles, the statistic's counts: all 3 comments, 1 with pictures (show-order, pictures).
        TextView[] counts = {detail.findViewById(R.id.tire_coment_child_num1),
                detail.findViewById(R.id.tire_coment_child_num3), detail.findViewById(R.id.tire_coment_child_num4)};
        waitFor(() -> counts[2].getText().length() > 0, 20000);
        assertEquals("3 1 1", counts[0].getText() + " " + counts[1].getText() + " " + counts[2].getText());
        // The show-order sub-tab lists the comments that show pictures: of the stand-in's
        // "tireComments" only Li's has one.
        findText(root, "用户晒单").performClick();
        RecyclerView orders = pageOf(detail, TireShowOrderCommentFragment.class).findViewById(R.id.xlv_fragment_comment_tire_show_order_comment_all);
        List<String> texts = new ArrayList<>();
        waitFor(() -> {
            texts.clear();
            collectTexts(orders, texts);
            return texts.contains("Quiet and grips well in the rain.");
        }, 20000);
        assertTrue(texts.toString(), texts.containsAll(List.of("Li", "Quiet and grips well in the rain.")));
        assertFalse(texts.toString(), texts.contains("Wang") || texts.contains("Zhao"));
        // The pictures sub-tab shows that comment's picture.
        findText(root, "晒图").performClick();
        GridView grid = pageOf(detail, CommentPictureFragment.class).findViewById(R.id.comments_picture_gridview);
        List<String> pictures = new ArrayList<>();
        waitFor(() -> {
            pictures.clear();
            // The grid's pictures (its count also holds the footer row).
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                pictures.add(((CommentPictureBean) grid.getAdapter().getItem(i)).getPicture());
            }
            return !pictures.isEmpty();
        }, 20000);
        assertEquals(List.of("comment_li_1.jpg"), pictures);
    }

    /** The view of the comment tab's sub-tab page of that class. */
    private static View pageOf(TireInfoUI detail, Class<? extends Fragment> page) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + page.getSimpleName());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theInstallStoreIsTheCitysNearestTireStore() {
        // The start-up config turns on the detail's install store ("StoreInDetailPage" 1).
        JsonArray config = Backend.start().store().table("commonConfig");
        JsonObject entry = new JsonObject();
        entry.addProperty("platform", "Android");
        entry.addProperty("key", "StoreInDetailPage");
        entry.addProperty("value", "1");
        config.add(entry);
        // The server switches carry it too (they are read after the common config).
        JsonArray switches = Backend.start().store().table("apiConfigure");
        switches.add(entry);
        try {
            TuHuTabActivity tabs = Backend.startToMainTabs();
            LocationUtil2.setPc(tabs, "上海市");
            LocationUtil2.setPp(tabs, "上海市");
            TireInfoUI detail = openTireDetail(tabs, "touring");
            TextView name = detail.findViewById(R.id.tv_store_name);
            waitFor(() -> name.getText().length() > 0, 20000);
            // No device location: from Shanghai's centre the Pudong store (5.35 km) is nearer than Xuhui's.
            assertEquals("Pudong Tire Station", name.getText().toString());
            assertEquals("1200 Zhangyang Road, Pudong", ((TextView) detail.findViewById(R.id.tv_store_address)).getText().toString());
            assertEquals("5.35km", ((TextView) detail.findViewById(R.id.tv_store_distance)).getText().toString());
        } finally {
            config.remove(entry);
            switches.remove(entry);
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aTireOutOfStockOffersToReserve() {
        // The stand-in's tire sold out (stock 0): its detail answer says "Stockout", and the page's
        // bottom button shows the code's own word for it.
        JsonObject tire = Backend.start().store().find("tires", "pid", "TR-2055516-A");
        int stock = tire.get("stock").getAsInt();
        tire.addProperty("stock", 0);
        try {
            TuHuTabActivity tabs = Backend.startToMainTabs();
            TireInfoUI detail = openTireDetail(tabs, "touring");
            TextView button = detail.findViewById(R.id.tv_activity_tire_info_bottom_buy_or_reserve);
            waitFor(() -> "¥459".contentEquals(((TextView) detail.findViewById(R.id.tv_take_price)).getText())
                    && "立即预订".contentEquals(button.getText()), 20000);
            assertEquals("¥459", ((TextView) detail.findViewById(R.id.tv_take_price)).getText().toString());
            assertEquals("立即预订", button.getText().toString());
        } finally {
            tire.addProperty("stock", stock);
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theHomeTiresEntranceOpensTheTireListOfTheCurrentCarsSize() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        // The user's current car with its tire size, kept as the app keeps a car once chosen (its
        // local default car).
        PriviRaDetailModel car = new PriviRaDetailModel();
        car.setPKID("CAR-TIRE-1");
        car.setVehicleID("VW-LAVIDA");
        car.setTID("20201501");
        car.setBrand("大众");
        car.setCarBrand("大众");
        car.setCarName("朗逸");
        car.setVehicleName("朗逸 1.5L");
        car.setPaiLiang("1.5L");
        car.setNian("2020");
        car.setPeltaVikForSingle("205/55R16");
        car.setIsDefaultCar(true);
        JaldaTiaUtil.cacheDefaultCar(car);
        ActivityController<TireListRNPage> list = null;
        try {
            // The home page's "Tires" entrance (route /tire): with a tire size, its size step lets
            // the route through to the tire list.
            View home = tabs.findViewById(R.id.home_recycler);
            List<String> texts = new ArrayList<>();
            waitFor(() -> {
                texts.clear();
                collectTexts(home, texts);
                return texts.contains("Tires");
            }, 20000);
            View entrance = findText(home, "Tires");
            assertNotNull("no Tires entrance shown", entrance);
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            while (!entrance.hasOnClickListeners()) {
                entrance = (View) entrance.getParent();
            }
            entrance.performClick();
            Intent next = waitForStart(tabs);
            assertEquals(TireListRNPage.class.getName(), next.getComponent().getClassName());
            // A React Native page: with no script engine here it sets up for the tire list and
            // offers to reload.
            list = Robolectric.buildActivity(TireListRNPage.class, next).setup();
            ShadowLooper.idleMainLooper();
            assertEquals("tireList", list.get().getIntent().getStringExtra("biz"));
            assertEquals(View.VISIBLE, list.get().findViewById(R.id.tv_reload).getVisibility());
        } finally {
            if (list != null) {
                list.pause().stop().destroy();
            }
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aWheelFromTheSearchShowsItsDetail() {
        // A wheel (an "LG" product) of the stand-in's "hubs" opens the wheel page (/wheelRim/item).
        TuHuTabActivity tabs = Backend.startToMainTabs();
        Intent next = openFirstResult(tabs, "forged");
        assertEquals(HubDetailsActivity.class.getName(), next.getComponent().getClassName());
        HubDetailsActivity page = Robolectric.buildActivity(HubDetailsActivity.class, next).setup().get();
        endSharedElementTransition(page);
        TextView title = page.findViewById(R.id.tv_hub_title);
        // Bound from the stand-in's GetProductDetail answer, the title leads to the description page.
        waitFor(title::hasOnClickListeners, 20000);
        assertEquals("Forged wheel 18-inch 5x112", title.getText().toString());
        assertEquals("¥1299", ((TextView) page.findViewById(R.id.tv_tire_price)).getText().toString());
        title.performClick();
        assertEquals(1, page.getViewPager().getCurrentItem());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void buyingLoggedOutAsksForLogInFirst() {
        // The page's own check: buying needs a signed-in user, so the log-in page opens.
        TuHuTabActivity tabs = Backend.startToMainTabs();
        TireInfoUI detail = openTireDetail(tabs, "touring");
        waitFor(() -> "¥459".contentEquals(((TextView) detail.findViewById(R.id.tv_take_price)).getText()), 20000);
        while (shadowOf(detail).getNextStartedActivity() != null) { }
        detail.findViewById(R.id.rl_activity_tire_info_bottom_buy_or_reserve).performClick();
        Intent next = waitForStart(detail);
        assertEquals("cn.DorteMex.Activity.LoginActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("TireInfoUI", false));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void buyingSignedInTakesTheTireToTheOrderRoute() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        TireInfoUI detail = openTireDetail(tabs, "touring");
        // Signed in after the search, so the stand-in keeps no search history of this test.
        UserData user = new UserData();
        user.setUserid("tire-user");
        user.setTelNumber("13800000000");
        UserData.UserInfo info = new UserData.UserInfo();
        info.setUsersession("tire-session");
        user.setUserinfo(info);
        UserDataHelper.login(tabs, user);
        try {
            waitFor(() -> "¥459".contentEquals(((TextView) detail.findViewById(R.id.tv_take_price)).getText()), 20000);
            while (shadowOf(detail).getNextStartedActivity() != null) { }
            detail.findViewById(R.id.rl_activity_tire_info_bottom_buy_or_reserve).performClick();
            Intent next = waitForStart(detail);
            // Buy now takes the tire, in the page's quantity (4), to the order route; with no car
            // chosen yet, the route first opens the car chooser.
            assertEquals("/placeOrder", next.getStringExtra("ru_key"));
            assertEquals("Tires", next.getStringExtra("orderType"));
            assertEquals("TR-2055516-A", next.getStringExtra("TirePid"));
            assertEquals("4", next.getStringExtra("Goodsnum"));
            assertEquals("cn.DorteMex.Activity.CarBrandActivity", next.getComponent().getClassName());
        } finally {
            UserUtil.instance.setUserId(tabs, "");
            UserUtil.instance.setUserPref(tabs, "usersession", "");
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theQuantityChosenInTheDialogGoesToTheOrderRoute() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        TireInfoUI detail = openTireDetail(tabs, "touring");
        UserData user = new UserData();
        user.setUserid("tire-user");
        user.setTelNumber("13800000000");
        UserData.UserInfo info = new UserData.UserInfo();
        info.setUsersession("tire-session");
        user.setUserinfo(info);
        UserDataHelper.login(tabs, user);
        try {
            waitFor(() -> "¥459".contentEquals(((TextView) detail.findViewById(R.id.tv_take_price)).getText()), 20000);
            while (shadowOf(detail).getNextStartedActivity() != null) { }
            // The selection row opens the quantity dialog, at the page's quantity (4).
            detail.findViewById(R.id.ll_selected_root).performClick();
            PurchaseDialogFragment[] dialog = new PurchaseDialogFragment[1];
            waitFor(() -> (dialog[0] = (PurchaseDialogFragment) detail.getSupportFragmentManager()
                    .findFragmentByTag("PurchaseDialogFragment")) != null && dialog[0].getView() != null, 5000);
            assertNotNull("the quantity dialog did not open", dialog[0]);
            View sheet = dialog[0].getView();
            TextView count = sheet.findViewById(R.id.widget_purchase_display_buy_count);
            assertEquals("4", count.getText().toString());
            // The row's label, and the dialog's minus and plus (placeholder art, named "-" and "+").
            assertEquals("已选", wordOf(detail, R.id.ll_selected_root, R.id.tv_selected));
            ImageView minus = sheet.findViewById(R.id.widget_purchase_minus_count);
            ImageView plus = sheet.findViewById(R.id.widget_purchase_add_count);
            assertNotNull(minus.getDrawable());
            assertNotNull(plus.getDrawable());
            assertEquals("-", minus.getContentDescription().toString());
            assertEquals("+", plus.getContentDescription().toString());
            // Two taps on minus (each click is let through once the previous one has settled).
            sheet.findViewById(R.id.widget_purchase_minus_count).performClick();
            waitFor(() -> false, 300);
            sheet.findViewById(R.id.widget_purchase_minus_count).performClick();
            waitFor(() -> false, 300);
            assertEquals("2", count.getText().toString());
            // The dialog's OK ("确定") itself buys: the order route opens with the chosen quantity,
            // and buy now afterwards takes the same quantity.
            sheet.findViewById(R.id.widget_purchase_sure).performClick();
            for (Intent next : List.of(waitForStart(detail), buyNow(detail))) {
                assertEquals("/placeOrder", next.getStringExtra("ru_key"));
                assertEquals("TR-2055516-A", next.getStringExtra("TirePid"));
                assertEquals("2", next.getStringExtra("Goodsnum"));
                List<?> goods = (List<?>) ((Map<?, ?>) next.getSerializableExtra("Goods")).get("Goods");
                assertEquals("2", ((GoodsInfo) goods.get(0)).getOrderNum());
            }
        } finally {
            // ButterKnife's click debouncing is one static flag, set again by a runnable posted on
            // the main looper: run it, or the next test's bound clicks are all dropped.
            ShadowLooper.idleMainLooper();
            UserUtil.instance.setUserId(tabs, "");
            UserUtil.instance.setUserPref(tabs, "usersession", "");
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aTireOfTheCurrentCarsSizeGoesThroughTheQuantityDialogToTheOrderConfirm() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        PriviRaDetailModel car = new PriviRaDetailModel();
        car.setPKID("CAR-TIRE-FIT");
        car.setVehicleID("VW-LAVIDA");
        car.setTID("20201501");
        car.setBrand("大众");
        car.setCarBrand("大众");
        car.setCarName("朗逸");
        car.setPaiLiang("1.5L");
        car.setNian("2020");
        car.setPeltaVikForSingle("205/55R16");
        car.setIsDefaultCar(true);
        JaldaTiaUtil.cacheDefaultCar(car);
        TireInfoUI detail = openTireDetail(tabs, "touring");
        UserData user = new UserData();
        user.setUserid("tire-user");
        UserData.UserInfo info = new UserData.UserInfo();
        info.setUsersession("tire-session");
        user.setUserinfo(info);
        UserDataHelper.login(tabs, user);
        try {
            waitFor(() -> "¥459".contentEquals(((TextView) detail.findViewById(R.id.tv_take_price)).getText()), 20000);
            waitFor(() -> false, 1000);
            while (shadowOf(detail).getNextStartedActivity() != null) { }
            // The stand-in finds the tire's size among the Lavida's: the quantity dialog opens, and its OK orders.
            detail.findViewById(R.id.ll_selected_root).performClick();
            PurchaseDialogFragment[] dialog = new PurchaseDialogFragment[1];
            waitFor(() -> (dialog[0] = (PurchaseDialogFragment) detail.getSupportFragmentManager()
                    .findFragmentByTag("PurchaseDialogFragment")) != null && dialog[0].getView() != null, 5000);
            assertNotNull("the quantity dialog did not open", dialog[0]);
            dialog[0].getView().findViewById(R.id.widget_purchase_sure).performClick();
            assertEquals("cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI", waitForStart(detail).getComponent().getClassName());
        } finally {
            ShadowLooper.idleMainLooper();
            UserUtil.instance.setUserId(tabs, "");
            UserUtil.instance.setUserPref(tabs, "usersession", "");
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void twoTiresAreComparedSideBySide() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        // As the tire list hands its chosen tires on: their pids and the tires themselves.
        ArrayList<PkProduct> tires = new ArrayList<>(List.of(new PkProduct("TR-2055516-A", ""), new PkProduct("TR-2055516-B", "")));
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("pid", "TR-2055516-A,TR-2055516-B");
        extras.putSerializable("products", tires);
        app.router3.Router2.fromUrl("/tire/pk").withExtras(extras).startActivity(tabs);
        Intent next = waitForStart(tabs);
        assertEquals(TirePkActivity.class.getName(), next.getComponent().getClassName());
        Activity pk = Robolectric.buildActivity(TirePkActivity.class, next).setup().get();
        View page = pk.getWindow().getDecorView();
        waitFor(() -> findText(page, "Comfort C2 205/55R16 94W") != null, 20000);
        List<String> texts = new ArrayList<>();
        collectTexts(page, texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("Touring A1 205/55R16 91V", "Roadstar", "Milecrest", "¥459.00", "¥529.00", "91", "94")));
    }

    /**
     * Hide-same on the compare page: the stand-in's table has a row no tire has a value for
     * (treadwear, sent without its values list); the rows the two tires share (their size) are
     * hidden, the others stay.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void hideSameOnTheCompareHidesTheRowsBothTiresShare() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        ArrayList<PkProduct> tires = new ArrayList<>(List.of(new PkProduct("TR-2055516-A", ""), new PkProduct("TR-2055516-B", "")));
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("pid", "TR-2055516-A,TR-2055516-B");
        extras.putSerializable("products", tires);
        app.router3.Router2.fromUrl("/tire/pk").withExtras(extras).startActivity(tabs);
        Activity pk = Robolectric.buildActivity(TirePkActivity.class, waitForStart(tabs)).setup().get();
        View page = pk.getWindow().getDecorView();
        waitFor(() -> findText(page, "205/55R16") != null, 20000);
        pk.findViewById(R.id.tv_hide).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("已选", ((TextView) pk.findViewById(R.id.tv_check)).getText().toString());
        assertEquals(null, findText(page, "205/55R16"));
        assertNotNull(findText(page, "¥529.00"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theRimsOfTheChosenSizeThatFitTheCarAreListed() {
        HubListActivity list = openRimList(Backend.startToMainTabs());
        // Of the stand-in's two 18-inch wheels, only the one made for the Lavida.
        ArrayAdapter<?> rows = (ArrayAdapter<?>) rowsOf(list).getAdapter();
        assertEquals(1, rows.getCount());
        assertEquals("Forged wheel 18-inch 5x112  ¥1299.0", rows.getItem(0));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theOriginalPriceReloadsTheRimsDetail() {
        HubListActivity list = openRimList(Backend.startToMainTabs());
        rowsOf(list).performItemClick(null, 0, 0);
        HubDetailsActivity page = open(HubDetailsActivity.class, waitForStart(list));
        TextView price = page.findViewById(R.id.tv_tire_price);
        waitFor(() -> "¥1299".contentEquals(price.getText()), 20000);
        assertEquals("¥1299", price.getText().toString());
        // The wheel's price changes on the server; the original price ("原价") loads the detail again.
        JsonObject hub = Backend.start().store().find("hubs", "pid", "LG-18-5X112-A");
        hub.addProperty("price", 1199.0);
        try {
            page.findViewById(R.id.yuanjia_text).performClick();
            waitFor(() -> "¥1199".contentEquals(price.getText()), 20000);
            assertEquals("¥1199", price.getText().toString());
        } finally {
            hub.addProperty("price", 1299.0);
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theRimsBuyBarShowsAndBuyNowTakesTheChosenQuantityToTheOrderConfirm() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        UserData user = new UserData();
        user.setUserid("wheel-user");
        UserData.UserInfo info = new UserData.UserInfo();
        info.setUsersession("wheel-session");
        user.setUserinfo(info);
        UserDataHelper.login(tabs, user);
        try {
            HubListActivity list = openRimList(tabs);
            rowsOf(list).performItemClick(null, 0, 0);
            HubDetailsActivity page = open(HubDetailsActivity.class, waitForStart(list));
            // The bar shows once six of the detail's seven sections have answered. The wheel's own
            // answers may come after it: the detail (its quantity, 4), which links the title to the
            // description, and the fit for the car (the Lavida fits, so no not-fit warning comes
            // before the sheet), which hides the empty discount strip.
            View bar = page.findViewById(R.id.ll_buy_bottom);
            View title = page.findViewById(R.id.tv_hub_title);
            View discount = page.findViewById(R.id.ll_discount_gift);
            waitFor(() -> bar.getVisibility() == View.VISIBLE && title.hasOnClickListeners()
                    && discount.getVisibility() == View.GONE, 20000);
            assertEquals(View.VISIBLE, bar.getVisibility());
            assertTrue("the detail has not answered", title.hasOnClickListeners());
            assertEquals("the fit has not answered", View.GONE, discount.getVisibility());
            // 立即购买 opens the purchase sheet at the page's quantity (4); one minus makes it 3.
            page.findViewById(R.id.rl_activity_hub_detail_bottom_buy_now).performClick();
            DialogFragment[] sheet = new DialogFragment[1];
            waitFor(() -> (sheet[0] = (DialogFragment) page.getSupportFragmentManager()
                    .findFragmentByTag("HubPurchaseDialogFragment")) != null && sheet[0].getView() != null, 5000);
            assertNotNull("the purchase sheet did not open", sheet[0]);
            TextView count = sheet[0].getView().findViewById(R.id.widget_purchase_display_buy_count);
            assertEquals("4", count.getText().toString());
            sheet[0].getView().findViewById(R.id.widget_purchase_minus_count).performClick();
            assertEquals("3", count.getText().toString());
            // Each click is let through once the previous one has settled.
            waitFor(() -> false, 300);
            // The sheet's confirm takes the wheel, in that quantity, to the order confirm.
            sheet[0].getView().findViewById(R.id.widget_purchase_sure).performClick();
            Intent next = waitForStart(page);
            assertEquals("cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI", next.getComponent().getClassName());
            assertEquals("LunGu", next.getStringExtra("orderType"));
            assertEquals("3", next.getStringExtra("Goodsnum"));
        } finally {
            ShadowLooper.idleMainLooper();
            UserUtil.instance.setUserId(tabs, "");
            UserUtil.instance.setUserPref(tabs, "usersession", "");
        }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void aPriceDropNoticeIsKeptForTheUserAndTire() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        UserData user = new UserData();
        user.setUserid("notice-user");
        UserData.UserInfo info = new UserData.UserInfo();
        info.setUsersession("notice-session");
        user.setUserinfo(info);
        UserDataHelper.login(tabs, user);
        JsonArray notices = Backend.start().store().table("priceNotices");
        try {
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            android.os.Bundle extras = new android.os.Bundle();
            extras.putString("pid", "TR-2055516-A|");
            app.router3.Router2.fromUrl("/saleNotice").withExtras(extras).startActivity(tabs);
            TireReducePriceUI notice = open(TireReducePriceUI.class, waitForStart(tabs));
            waitFor(() -> false, 1000);
            // The notice is set for the page's quantity; the page closes once the stand-in keeps it.
            notice.findViewById(R.id.ll_notify).performClick();
            waitFor(notice::isFinishing, 20000);
            JsonObject kept = Backend.start().store().find("priceNotices", "session", "notice-session");
            assertNotNull("no notice kept", kept);
            assertEquals("TR-2055516-A|", kept.get("pid").getAsString());
        } finally {
            while (notices.size() > 0) {
                notices.remove(0);
            }
            UserUtil.instance.setUserId(tabs, "");
            UserUtil.instance.setUserPref(tabs, "usersession", "");
        }
    }

    /** With the Lavida as the current car, opens the rim list (/wheelRim) through its size chooser's 18寸. */
    private HubListActivity openRimList(TuHuTabActivity tabs) {
        PriviRaDetailModel car = new PriviRaDetailModel();
        car.setPKID("CAR-WHEEL-1");
        car.setVehicleID("VW-LAVIDA");
        car.setTID("20201501");
        car.setBrand("大众");
        car.setCarName("朗逸");
        car.setPaiLiang("1.5L");
        car.setNian("2020");
        car.setIsDefaultCar(true);
        JaldaTiaUtil.cacheDefaultCar(car);
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        app.router3.Router2.fromUrl("/wheelRim").startActivity(tabs);
        // The car has no rim size yet: the route asks for one first.
        ChooseHubTypeActivity sizes = open(ChooseHubTypeActivity.class, waitForStart(tabs));
        ListView sizeList = sizes.findViewById(R.id.type_listview);
        waitFor(() -> sizeList.getAdapter() != null && sizeList.getAdapter().getCount() > 1, 20000);
        int position = 0;
        while (position < sizeList.getAdapter().getCount() && !"18寸".equals(sizeList.getAdapter().getItem(position))) {
            position++;
        }
        sizeList.performItemClick(null, position, position);
        Intent next = waitForStart(sizes);
        assertEquals(HubListActivity.class.getName(), next.getComponent().getClassName());
        HubListActivity list = open(HubListActivity.class, next);
        waitFor(() -> rowsOf(list).getAdapter().getCount() > 0, 20000);
        return list;
    }

    /** The rim list's rows: the list view it shows as its content. */
    private static ListView rowsOf(HubListActivity list) {
        return (ListView) ((ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> page = Robolectric.buildActivity(type, intent).setup();
        opened.add(page);
        return page.get();
    }

    private static Intent buyNow(TireInfoUI detail) {
        while (shadowOf(detail).getNextStartedActivity() != null) { }
        detail.findViewById(R.id.rl_activity_tire_info_bottom_buy_or_reserve).performClick();
        return waitForStart(detail);
    }

    /** Searches the keyword from the home tab and opens the tire row's detail page. */
    public static TireInfoUI openTireDetail(TuHuTabActivity tabs, String keyword) {
        Intent detail = openFirstResult(tabs, keyword);
        assertEquals(TireInfoUI.class.getName(), detail.getComponent().getClassName());
        TireInfoUI page = Robolectric.buildActivity(TireInfoUI.class, detail).setup().get();
        endSharedElementTransition(page);
        return page;
    }

    /** Searches the word from the home tab and taps the first tire or wheel row; returns what it starts. */
    private static Intent openFirstResult(TuHuTabActivity tabs, String keyword) {
        HomeSearchActivity search = openSearchPage(tabs);
        ((EditText) search.findViewById(R.id.et_home_search)).setText(keyword);
        waitFor(() -> false, 1500);
        search.findViewById(R.id.tv_soso).performClick();
        Intent next = waitForStart(search);
        SearchResultListActivity results = Robolectric.buildActivity(SearchResultListActivity.class, next).setup().get();
        View list = results.findViewById(R.id.rv_list);
        waitFor(() -> list.findViewById(R.id.tv_brand) != null, 20000);
        View row = list.findViewById(R.id.tv_brand);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        return waitForStart(results);
    }

    /**
     * The row opens the detail with a shared-element transition, whose end starts the page's
     * loading; Robolectric runs no transitions, so its listeners are told of the end here.
     */
    private static void endSharedElementTransition(Activity page) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Transition transition = page.getWindow().getSharedElementEnterTransition();
        try {
            Field field = Transition.class.getDeclaredField("mListeners");
            field.setAccessible(true);
            List<?> listeners = (List<?>) field.get(transition);
            for (Object listener : new ArrayList<>(listeners == null ? List.of() : listeners)) {
                ((Transition.TransitionListener) listener).onTransitionEnd(transition);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the home tab's search button (once the title bar is set up) and opens the page it starts. */
    private static HomeSearchActivity openSearchPage(TuHuTabActivity tabs) {
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        View button = tabs.findViewById(R.id.btn_search);
        waitFor(button::hasOnClickListeners, 20000);
        button.performClick();
        Intent next = waitForStart(tabs);
        assertEquals(HomeSearchActivity.class.getName(), next.getComponent().getClassName());
        HomeSearchActivity search = Robolectric.buildActivity(HomeSearchActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return search;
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

    /** The text of the word view, which must sit inside the tappable control. */
    private static String wordOf(Activity page, int control, int word) {
        View view = page.findViewById(control);
        assertNotNull(view);
        TextView text = view.findViewById(word);
        assertNotNull("the word is not inside its control", text);
        return text.getText().toString();
    }

    private static View findText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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
