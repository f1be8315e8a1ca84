package cn.DorteMex.Activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.core.support.AppContextHolder;
import backend.BackendServer;
import cn.DorteMex.Activity.MyPersonCenter.PersonFixNameUI;
import cn.DorteMex.Activity.MyPersonCenter.PersonalInfoEditUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    private static final String PHONE = "13912340001";
    private static final String OTHER_PHONE = "13912340002";

    @After
    public void logOut() {
        PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
    }

    @Test
    public void theUserChangesNicknameSexAndBirthdayOnThePersonalInfoPageAndTheMyTabShowsTheNewName() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        TuHuTabActivity tabs = controller.get();
        AccountSteps.logIn(controller, backend, PHONE);
        JsonObject user = backend.store().find("users", "mobile", PHONE);
        String oldName = user.get("nickName").getAsString();
        assertTrue(AccountSteps.waitFor(() -> oldName.equals(AccountSteps.userName(tabs).getText().toString())));

        // A tap on the name (logged in) opens the personal-info page, which shows the profile.
        ActivityController<PersonalInfoEditUI> infoController = openPersonalInfo(controller);
        PersonalInfoEditUI info = infoController.get();
        TextView nickname = info.findViewById(R.id.personal_nickname);
        assertTrue(AccountSteps.waitFor(() -> oldName.equals(nickname.getText().toString())));

        // The nickname row opens the name editor; the new name is saved at the stand-in.
        AccountSteps.pause();
        info.findViewById(R.id.personal_nicname_all).performClick();
        ActivityController<PersonFixNameUI> fixController = AccountSteps.open(info, PersonFixNameUI.class);
        PersonFixNameUI fix = fixController.get();
        assertEquals(oldName, ((EditText) fix.findViewById(R.id.fix_name_name)).getText().toString());
        ((EditText) fix.findViewById(R.id.fix_name_name)).setText("Han Meimei");
        fix.findViewById(R.id.btn_fix).performClick();
        assertTrue("the name editor stayed open", AccountSteps.waitFor(fix::isFinishing));
        assertEquals("Han Meimei", user.get("nickName").getAsString());
        shadowOf(info).receiveResult(shadowOf(info).peekNextStartedActivityForResult().intent,
                shadowOf(fix).getResultCode(), shadowOf(fix).getResultIntent());
        AccountSteps.back(fixController, infoController);
        assertTrue(AccountSteps.waitFor(() -> "Han Meimei".equals(nickname.getText().toString())));

        // The sex row: the sheet's 女 is saved at the stand-in and shown.
        AccountSteps.pause();
        info.findViewById(R.id.personal_sex_all).performClick();
        Dialog sexSheet = ShadowDialog.getLatestDialog();
        assertEquals("女", ((TextView) sexSheet.findViewById(R.id.sex_woman)).getText().toString());
        sexSheet.findViewById(R.id.sex_woman).performClick();
        assertTrue(AccountSteps.waitFor(() -> "女".equals(((TextView) info.findViewById(R.id.personal_sex)).getText().toString())));
        assertEquals("女", user.get("gender").getAsString());

        // The birthday row: a date picked and confirmed in the notice is saved and shown.
        AccountSteps.pause();
        info.findViewById(R.id.layoutBirthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(1995, 2, 8);
        picker.findViewById(R.id.btn_ensure).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("提示", ((TextView) notice.findViewById(R.id.tv_dialog_common_alert_title)).getText().toString());
        notice.findViewById(R.id.btn_dialog_common_alert_confirm).performClick();
        TextView birthday = info.findViewById(R.id.tvBirthday);
        assertTrue(AccountSteps.waitFor(() -> "1995年03月08日".equals(birthday.getText().toString())));
        assertEquals("1995-03-08", user.get("birthday").getAsString());

        // Back on the my tab: the user row shows the new name.
        AccountSteps.back(infoController, controller);
        assertTrue("the my tab shows the old name", AccountSteps.waitFor(
                () -> "Han Meimei".equals(AccountSteps.userName(tabs).getText().toString())));
    }

    @Test
    public void anEmptyNicknameIsNotSaved() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        AccountSteps.logIn(controller, backend, OTHER_PHONE);
        JsonObject user = backend.store().find("users", "mobile", OTHER_PHONE);
        String name = user.get("nickName").getAsString();
        ActivityController<PersonalInfoEditUI> infoController = openPersonalInfo(controller);
        PersonalInfoEditUI info = infoController.get();
        assertTrue(AccountSteps.waitFor(() -> name.equals(((TextView) info.findViewById(R.id.personal_nickname)).getText().toString())));
        AccountSteps.pause();
        info.findViewById(R.id.personal_nicname_all).performClick();
        PersonFixNameUI fix = AccountSteps.open(info, PersonFixNameUI.class).get();

        // The clear button empties the field; the save button then does nothing (the page's own
        // check): the editor stays open and the stand-in keeps the name.
        fix.findViewById(R.id.fixname_delete).performClick();
        assertEquals("", ((EditText) fix.findViewById(R.id.fix_name_name)).getText().toString());
        fix.findViewById(R.id.btn_fix).performClick();
        AccountSteps.waitFor(() -> fix.isFinishing());
        assertFalse(fix.isFinishing());
        assertNull(shadowOf(fix).getResultIntent());
        assertEquals(name, user.get("nickName").getAsString());
    }

    /** Taps the my tab's user row (logged in), which opens the personal-info page. */
    private static ActivityController<PersonalInfoEditUI> openPersonalInfo(ActivityController<TuHuTabActivity> controller) {
        TuHuTabActivity tabs = controller.get();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        AccountSteps.pause();
        AccountSteps.userName(tabs).performClick();
        AccountSteps.waitFor(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        controller.pause();
        return AccountSteps.open(tabs, PersonalInfoEditUI.class);
    }
}
