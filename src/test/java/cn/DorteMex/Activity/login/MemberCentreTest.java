package cn.DorteMex.Activity.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.core.support.AppContextHolder;
import backend.BackendServer;
import cn.DorteMex.Activity.MyPersonCenter.HuiYuanCenter;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    /** The stand-in's user with a growth value (backend-data.json). */
    private static final String PHONE = "13800138000";

    @After
    public void logOut() {
        PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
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
