package cn.DorteMex.Activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.core.support.AppContextHolder;
import backend.BackendServer;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.MyPersonCenter.HuiYuanCenter;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.IntegralExchangeRecordActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.MyIntegralCenterActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.ThirdPartyCodeExchangeActivity;
import cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.BlackVipCenterActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.MemberMallActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberOnlyCoupons.MemberOnlyCouponsActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.MemberTaskActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.ew.WebInteractiveActivity;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class MemberCentreTest {

    /** The stand-in's user with a growth value (backend-data.json). */
    private static final String PHONE = "13800138000";

    @After
    public void logOut() {
        PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
    }

    @Test
    public void thePointsCellOpensThePointsCentresWebPage() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        AccountSteps.logIn(controller, backend, PHONE);
        assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(tabs).contains("Points")));

        // The assets row's Points cell opens the points centre (/jifen), which hands on to the
        // enhanced web container with its page "welfare" (title bar hidden) and closes.
        tap(tabs, "Points");
        controller.pause();
        ActivityController<MyIntegralCenterActivity> centre = AccountSteps.open(tabs, MyIntegralCenterActivity.class);
        assertTrue(centre.get().isFinishing());
        Intent web = shadowOf(centre.get()).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(WebInteractiveActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("welfare", web.getStringExtra("url"));
        ActivityController<WebInteractiveActivity> page = Robolectric.buildActivity(WebInteractiveActivity.class, web).create().start();
        try {
            ShadowLooper.idleMainLooper();
            // No page configuration is given, so the container loads the entry page of the local
            // web bundle (the page's script then shows "welfare"; the bundle is not in the tree).
            android.webkit.WebView system = (android.webkit.WebView) page.get().getWebView().getView();
            assertEquals("file://" + AppContextHolder.getFileCache().getWwwDir() + "index.html", shadowOf(system).getLastLoadedUrl());
            assertEquals(View.GONE, page.get().findViewById(R.id.rl_title_bar).getVisibility());
        } finally {
            page.postCreate(null).resume().pause().stop().destroy();
            centre.pause().stop().destroy();
        }
    }

    @Test
    public void loggedOutThePointsCellAsksForTheLogIn() {
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        tap(tabs, "Points");
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theDailySignInOnTheMemberTasksPageAddsThatDaysPointsOnce() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        AccountSteps.logIn(controller, backend, "13800138002");
        JsonObject user = backend.store().find("users", "mobile", "13800138002");
        String userId = user.get("userId").getAsString();
        int records = backend.store().table("pointRecords").size();
        long before = points(backend, userId);
        int reward = backend.store().table("signInRewards").get(0).getAsInt();
        try {
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            navigation.ActivityNavigator.getInstance().navigate(tabs, "任务", "/memberTasks", null);
            controller.pause();
            MemberTaskActivity page = AccountSteps.open(tabs, MemberTaskActivity.class).get();
            // The page shows the stand-in's tasks and offers the first day's points.
            String offer = "今日签到可获 " + reward + " 积分";
            assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(page).containsAll(List.of(offer, "Add your car"))));
            AccountSteps.pause();
            AccountSteps.lastShown(page, v -> v.getId() == R.id.tv_click_sign).performClick();
            assertTrue(AccountSteps.waitFor(() -> points(backend, userId) == before + reward));
            assertEquals(1, backend.store().table("signIns").size());
        } finally {
            if (backend.store().table("signIns").size() > 0) {
                backend.store().table("signIns").remove(0);
            }
            while (backend.store().table("pointRecords").size() > records) {
                backend.store().table("pointRecords").remove(records);
            }
        }
    }

    @Test
    public void theBlackCardPageShowsTheMembersPlusRights() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        AccountSteps.logIn(controller, backend, "13800138002");
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        navigation.ActivityNavigator.getInstance().navigate(tabs, "黑卡", "/memberPlus", null);
        controller.pause();
        ActivityController<BlackVipCenterActivity> page = AccountSteps.open(tabs, BlackVipCenterActivity.class);
        try {
            String right = backend.store().table("memberPlusRights").get(0).getAsJsonObject().get("rightsName").getAsString();
            assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(page.get()).contains(right)));
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void theMemberMallShowsTheUsersPointsItsGoodsAndItsCoupons() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        AccountSteps.logIn(controller, backend, PHONE);
        String userId = backend.store().find("users", "mobile", PHONE).get("userId").getAsString();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        navigation.ActivityNavigator.getInstance().navigate(tabs, "会员商城", "/memberMall", null);
        controller.pause();
        ActivityController<MemberMallActivity> page = AccountSteps.open(tabs, MemberMallActivity.class);
        try {
            // The header shows the user's points; the goods grid and the coupon module show the stand-in's rows.
            String good = backend.store().table("memberMallGoods").get(0).getAsJsonObject().get("DisplayName").getAsString();
            String coupon = backend.store().table("memberMallCoupons").get(0).getAsJsonObject().get("CouponName").getAsString();
            // Each comes in its own answer: wait for all three.
            boolean shown = AccountSteps.waitFor(() -> AccountSteps.shownTexts(page.get()).containsAll(List.of(String.valueOf(points(backend, userId)), coupon))
                    && AccountSteps.shownTexts(page.get()).stream().anyMatch(text -> text.strip().equals(good)));
            assertTrue(AccountSteps.shownTexts(page.get()).toString(), shown);
        } finally {
            page.pause().stop().destroy();
        }
    }

    @Test
    public void aThirdPartyRightShowsItsNameAndPointsItsExchangeSpendsThemAndTheRecordListsItsCode() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        AccountSteps.logIn(controller, backend, PHONE);
        String userId = backend.store().find("users", "mobile", PHONE).get("userId").getAsString();
        JsonObject right = backend.store().table("memberRights").get(0).getAsJsonObject();
        String name = right.get("Name").getAsString();
        long cost = right.get("IntegralCount").getAsLong();
        long before = points(backend, userId);
        int records = backend.store().table("pointRecords").size();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        navigation.ActivityNavigator.getInstance().navigate(tabs, "权益", "/3rdItemDetail?rightsConfigId=" + right.get("Id").getAsString(), null);
        controller.pause();
        ActivityController<ThirdPartyCodeExchangeActivity> page = AccountSteps.open(tabs, ThirdPartyCodeExchangeActivity.class);
        ActivityController<IntegralExchangeRecordActivity> list = null;
        try {
            assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(page.get()).containsAll(List.of(name, String.valueOf(cost), "立即兑换"))));
            AccountSteps.pause();
            page.get().findViewById(R.id.btn_third_detail_exchange).performClick();
            assertTrue(AccountSteps.waitFor(() -> points(backend, userId) == before - cost));
            // The page then opens the exchange records, which list the right and its code.
            assertTrue(AccountSteps.waitFor(() -> shadowOf(page.get()).peekNextStartedActivity() != null));
            list = AccountSteps.open(page.get(), IntegralExchangeRecordActivity.class);
            String code = "兑换码：" + backend.store().table("rightsExchanges").get(0).getAsJsonObject().get("code").getAsString();
            IntegralExchangeRecordActivity exchanged = list.get();
            assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(exchanged).containsAll(List.of(name, code))));
        } finally {
            if (list != null) {
                list.pause().stop().destroy();
            }
            page.pause().stop().destroy();
            if (backend.store().table("rightsExchanges").size() > 0) {
                backend.store().table("rightsExchanges").remove(0);
            }
            while (backend.store().table("pointRecords").size() > records) {
                backend.store().table("pointRecords").remove(records);
            }
        }
    }

    @Test
    public void theExclusiveCouponsListWithTheirWordsAndOneClaimedIsTheUsers() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        AccountSteps.logIn(controller, backend, "13800138002");
        JsonObject rule = backend.store().table("memberExclusiveCoupons").get(1).getAsJsonObject();
        String name = backend.store().find("coupons", "couponId", rule.get("couponId").getAsString()).get("name").getAsString();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        navigation.ActivityNavigator.getInstance().navigate(tabs, "会员专享券", "/member/exclusiveCoupons", null);
        controller.pause();
        ActivityController<MemberOnlyCouponsActivity> page = AccountSteps.open(tabs, MemberOnlyCouponsActivity.class);
        try {
            assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(page.get()).containsAll(List.of(name, rule.get("GradeDescription").getAsString()))));
            // The last row's 立即领取 claims its coupon: the stand-in gives the user a proof of it and the row reads 已领取.
            AccountSteps.pause();
            AccountSteps.lastShown(page.get(), v -> v instanceof TextView && "立即领取".equals(((TextView) v).getText().toString())).performClick();
            assertTrue(AccountSteps.waitFor(() -> backend.store().find("couponProofs", "ruleId", rule.get("RuleId").getAsString()) != null));
            assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(page.get()).contains("已领取")));
            assertEquals(rule.get("couponId").getAsString(), backend.store().find("couponProofs", "ruleId", rule.get("RuleId").getAsString()).get("couponId").getAsString());
        } finally {
            page.pause().stop().destroy();
            backend.store().table("couponProofs").remove(backend.store().find("couponProofs", "ruleId", rule.get("RuleId").getAsString()));
        }
    }

    /** The user's points: the sum of the user's records in the stand-in's store. */
    private static long points(BackendServer backend, String userId) {
        long sum = 0;
        for (JsonElement row : backend.store().table("pointRecords")) {
            if (userId.equals(row.getAsJsonObject().get("userId").getAsString())) {
                sum += row.getAsJsonObject().get("points").getAsLong();
            }
        }
        return sum;
    }

    /** Taps the assets row's cell of that title (the view that takes its tap). */
    private static void tap(TuHuTabActivity tabs, String title) {
        assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(tabs).contains(title)));
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        View cell = AccountSteps.lastShown(tabs, v -> v instanceof TextView && title.equals(((TextView) v).getText().toString()));
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        AccountSteps.pause();
        cell.performClick();
        assertTrue(AccountSteps.waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null));
    }

    @Test
    public void theGrowthCellOpensTheMemberCentreWithTheUsersLevelAndItsRights() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        AccountSteps.logIn(controller, backend, PHONE);
        JsonObject user = backend.store().find("users", "mobile", PHONE);
        String growth = user.get("growth").getAsString();
        assertTrue(AccountSteps.waitFor(() -> AccountSteps.shownTexts(tabs).contains(growth)));

        // The assets row's Growth cell opens the member centre.
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        View cell = AccountSteps.lastShown(tabs, v -> v instanceof TextView && "Growth".equals(((TextView) v).getText().toString()));
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        AccountSteps.pause();
        cell.performClick();
        assertTrue(AccountSteps.waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null));
        controller.pause();
        HuiYuanCenter centre = AccountSteps.open(tabs, HuiYuanCenter.class).get();

        // The level is the highest grade whose threshold the growth value reaches; its rights list.
        int value = Integer.parseInt(growth);
        JsonObject grade = null;
        JsonObject next = null;
        for (JsonElement row : backend.store().table("memberGrades")) {
            JsonObject candidate = row.getAsJsonObject();
            if (candidate.get("minGrowth").getAsInt() <= value) {
                grade = candidate;
            } else if (next == null) {
                next = candidate;
            }
        }
        String gradeName = grade.get("gradeName").getAsString();
        assertTrue("the member centre shows no level", AccountSteps.waitFor(() -> AccountSteps.shownTexts(centre).contains(gradeName)));
        List<String> texts = AccountSteps.shownTexts(centre);
        assertTrue(texts.contains(growth + "成长值"));
        int missing = next.get("minGrowth").getAsInt() - value;
        assertTrue(texts.contains("再需 " + missing + " 成长值即可升级至 " + next.get("gradeName").getAsString()));
        for (JsonElement right : grade.getAsJsonArray("rights")) {
            assertTrue(texts.contains(right.getAsJsonObject().get("rightsName").getAsString()));
        }
    }
}
