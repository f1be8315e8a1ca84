package cn.DorteMex.Activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import app.core.support.AppContextHolder;
import backend.BackendServer;
import cn.DorteMex.Activity.Coupon.MyCenterCouponsActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.MyGarageActivity;
import cn.DorteMex.Activity.MessageManage.MessageBoxActivity;
import cn.DorteMex.Activity.OrderInfoCore.MyOrderInfoUl;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.screenshot.ScreenshotFeedbackEditActivity;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.router.AppRouter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class MyTabTest {

    /** The stand-in's user with points records and a growth value (backend-data.json). */
    private static final String PHONE = "13800138000";

    @After
    public void logOut() {
        PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
    }

    @Test
    public void afterTheLogInTheMyTabShowsTheUsersNameAndCountsAndTheLogOutClearsThem() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        String loggedOut = AccountSteps.userName(tabs).getText().toString();
        assertEquals("--", count(tabs, 0));

        AccountSteps.logIn(controller, backend, PHONE);
        JsonObject user = backend.store().find("users", "mobile", PHONE);
        String points = String.valueOf(points(backend, user.get("userId").getAsString()));
        assertTrue("the my tab shows no name and points of the user", AccountSteps.waitFor(
                () -> user.get("nickName").getAsString().equals(AccountSteps.userName(tabs).getText().toString())
                        && points.equals(count(tabs, 0))));
        assertEquals("320", points);
        assertEquals(user.get("growth").getAsString(), count(tabs, 1));

        // The services grid: each entry opens its screen.
        String[][] entries = {{"Orders", MyOrderInfoUl.class.getName()}, {"My cars", MyGarageActivity.class.getName()},
                {"Coupons", MyCenterCouponsActivity.class.getName()}, {"Messages", MessageBoxActivity.class.getName()}};
        for (String[] entry : entries) {
            assertTrue(entry[0], AccountSteps.waitFor(() -> AccountSteps.shownTexts(tabs).contains(entry[0])));
            while (shadowOf(tabs).getNextStartedActivity() != null) { }
            View cell = AccountSteps.lastShown(tabs, v -> v instanceof TextView && entry[0].equals(((TextView) v).getText().toString()));
            while (!cell.hasOnClickListeners()) {
                cell = (View) cell.getParent();
            }
            AccountSteps.pause();
            cell.performClick();
            assertTrue(entry[0], AccountSteps.waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null));
            assertEquals(entry[1], shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        }

        AccountSteps.logOut(controller);
        assertFalse(UserUtil.getInstance().isLoggedIn());
        assertTrue("the my tab still shows the user", AccountSteps.waitFor(
                () -> loggedOut.equals(AccountSteps.userName(tabs).getText().toString())));
        assertEquals("--", count(tabs, 0));
        assertEquals("--", count(tabs, 1));
    }

    @Test
    public void aScreenshotFeedbackWithTextOnlyIsKeptWithTheUserAndThePageCloses() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        try {
            AccountSteps.logIn(controller, backend, PHONE);
            AppRouter.openUrl(tabs, "tuhu:///screenshotFeedbackForm");
            ActivityController<ScreenshotFeedbackEditActivity> form = AccountSteps.open(tabs, ScreenshotFeedbackEditActivity.class);
            ScreenshotFeedbackEditActivity page = form.get();
            AccountSteps.lastShown(page, v -> v instanceof TextView && "功能建议".equals(((TextView) v).getText().toString())).performClick();
            ((TextView) page.findViewById(R.id.feedback_et)).setText("希望增加夜间模式");
            AccountSteps.pause();
            page.findViewById(R.id.submit).performClick();
            assertTrue("the page stayed open", AccountSteps.waitFor(page::isFinishing));
            assertEquals(121, shadowOf(page).getResultCode());
            JsonObject kept = backend.store().find("feedbacks", "feedbackContent", "希望增加夜间模式");
            assertEquals(18, kept.get("typeId").getAsInt());
            assertEquals(backend.store().find("users", "mobile", PHONE).get("userId").getAsString(), kept.get("userId").getAsString());
            AccountSteps.back(form, controller);
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aLoggedInUserWhoIsNoPlusMemberIsNotShownAsOneWhenBackOnTheMyTab() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        try {
            // The user of PHONE is no PLUS member ("isPlus" "0" in the stand-in's users).
            AccountSteps.logIn(controller, backend, PHONE);
            String name = backend.store().find("users", "mobile", PHONE).get("nickName").getAsString();
            assertTrue("the my tab shows no name", AccountSteps.waitFor(
                    () -> name.equals(AccountSteps.userName(tabs).getText().toString())));
            // The user leaves the app and comes back: the name is in the plain colour, not the PLUS one.
            controller.pause().resume();
            assertEquals(Color.parseColor("#101C28"), AccountSteps.userName(tabs).getCurrentTextColor());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** The value of the assets row's cell at that place (Points, Growth). */
    private static String count(TuHuTabActivity tabs, int place) {
        java.util.List<android.view.View> cells = new java.util.ArrayList<>();
        AccountSteps.lastShown(tabs, view -> {
            if (view.getId() == R.id.tv_person_center_integral_num) {
                cells.add(view);
            }
            return false;
        });
        return cells.size() <= place ? null : ((TextView) cells.get(place)).getText().toString();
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
}
