package cn.DorteMex.Activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dortemex.android.models.ModelsManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.login.CountryCodeActivity;
import cn.DorteMex.Activity.SettingsActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.login.SocialLoginActivity;
import app.core.support.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String PHONE = "13912345678";
    private static final String OTHER_PHONE = "13712345678";
    private static final String QQ = "com.tencent.mobileqq";

    @After
    public void logOut() {
        PreferenceUtil.clearPreference(AppContextHolder.getContext(), PreferenceUtil.SP_KEY.TH_TABLE);
    }

    @Test
    public void aUserLogsInFromTheMyTabWithTheCodeTheStandInSentAfterQqSaysNotAvailableAndLogsOutInTheSettings() {
        BackendServer backend = Backend.start();
        PackageInfo qq = new PackageInfo();
        qq.packageName = QQ;
        shadowOf(AppContextHolder.getContext().getPackageManager()).installPackage(qq);
        ActivityController<TuHuTabActivity> controller = Backend.startToMainTabsController();
        TuHuTabActivity tabs = controller.get();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }

        // The my tab, logged out: its user row asks to log in; a tap opens the log-in page.
        tabs.findViewById(R.id.radio_button_me_layout).performClick();
        TextView name = waitFor(tabs, () -> userName(tabs) != null && userName(tabs).isShown()) ? userName(tabs) : null;
        assertNotNull("the my tab shows no user row", name);
        name.performClick();
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        controller.pause();
        ActivityController<LoginActivity> loginController = Robolectric.buildActivity(LoginActivity.class, started).setup();
        LoginActivity login = loginController.get();
        ShadowLooper.idleMainLooper();
        // The log-in button shows its word, and no progress figure.
        TextView loginWord = login.findViewById(cn.dortemex.kf.R.id.btn_login).findViewById(R.id.tv_text);
        assertTrue(loginWord.getText() + " " + loginWord.isShown(), loginWord.isShown() && loginWord.getText().length() > 0);
        assertFalse(AccountSteps.shownTexts(login).contains("0%"));

        // QQ is on the device, so the page offers its log-in (its word shows); with the agreement
        // accepted, a tap on it goes to the QQ sign-in's stand-in, which answers not available:
        // the page says the authorization failed and stays.
        assertTrue(login.findViewById(R.id.ll_qq).isShown());
        assertTrue(AccountSteps.shownTexts(login).contains(login.getString(R.string.personal_info_qq)));
        login.findViewById(R.id.check_agreement_select).performClick();
        pause();
        login.findViewById(R.id.qqlogin).performClick();
        Intent auth = shadowOf(login).getNextStartedActivity();
        while (auth != null && !SocialLoginActivity.class.getName().equals(auth.getComponent().getClassName())) {
            auth = shadowOf(login).getNextStartedActivity();
        }
        assertNotNull("the QQ tap started no sign-in", auth);
        Robolectric.buildActivity(SocialLoginActivity.class, auth).setup();
        assertTrue(waitFor(login, () -> "授权请求失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(login.isFinishing());

        // The code log-in still works: type the phone number and ask for the code.
        ((EditText) login.findViewById(R.id.login_user_edit)).setText(PHONE);
        pause();
        login.findViewById(R.id.bt_code).performClick();
        assertTrue("no code was issued", waitFor(login, () -> issuedCode(backend, PHONE) != null));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Type the code the stand-in issued (the SMS the user reads) and log in.
        ((EditText) login.findViewById(R.id.login_passwd_edit)).setText(issuedCode(backend, PHONE));
        pause();
        login.findViewById(cn.dortemex.kf.R.id.btn_login).performClick();
        assertTrue("the log-in page stayed open", waitFor(login, login::isFinishing));

        JsonObject user = backend.store().find("users", "mobile", PHONE);
        assertNotNull(user);
        String userId = user.get("userId").getAsString();
        assertTrue(UserUtil.getInstance().isLoggedIn());
        assertEquals(userId, UserUtil.getInstance().getUserId(login));
        JsonObject session = backend.store().find("sessions", "userSession", UserUtil.getInstance().getUserSession());
        assertNotNull("the stored token is no session of the stand-in", session);
        assertEquals(userId, session.get("userId").getAsString());

        // Back on the tabs.
        loginController.pause();
        controller.resume();
        loginController.stop().destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // Log-out, in the my tab's settings: the stored user goes.
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        pause();
        tabs.findViewById(R.id.iv_activity_my_center_settings_new).performClick();
        Intent settingsIntent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        controller.pause();
        ActivityController<SettingsActivity> settingsController = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup();
        ShadowLooper.idleMainLooper();
        pause();
        settingsController.get().findViewById(R.id.settingsout).performClick();
        // (The app posts the log-out and clears its token at once: whether the request still
        // carries the token, so that the stand-in ends that session, is a race of the app's.)
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(UserUtil.getInstance().isLoggedIn());
        assertEquals("", UserUtil.getInstance().getUserSession());
        settingsController.pause();
        controller.resume();
        settingsController.stop().destroy();
    }

    @Test
    public void aBadPhoneNumberGetsThePagesPromptAWrongCodeTheStandInsMessageAndAChosenCountryCodeShows() {
        Backend.startToMainTabs();
        BackendServer backend = Backend.start();
        Intent intent = new Intent(AppContextHolder.getContext(), LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        login.findViewById(R.id.check_agreement_select).performClick();

        // A number that is no mobile number: the page's own prompt, no code is asked for.
        ((EditText) login.findViewById(R.id.login_user_edit)).setText("23912345678");
        pause();
        login.findViewById(R.id.bt_code).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(login.getString(R.string.login_invalid_phone_num), ShadowToast.getTextOfLatestToast());
        assertEquals(null, backend.store().find("verifyCodes", "mobile", "23912345678"));

        // A right number with a wrong code: refused with the stand-in's message, still logged out.
        ((EditText) login.findViewById(R.id.login_user_edit)).setText(OTHER_PHONE);
        pause();
        login.findViewById(R.id.bt_code).performClick();
        assertTrue(waitFor(login, () -> issuedCode(backend, OTHER_PHONE) != null));
        String wrong = issuedCode(backend, OTHER_PHONE).equals("0000") ? "1111" : "0000";
        ((EditText) login.findViewById(R.id.login_passwd_edit)).setText(wrong);
        pause();
        login.findViewById(cn.dortemex.kf.R.id.btn_login).performClick();
        assertTrue(waitFor(login, () -> "Wrong verification code".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        assertFalse(login.isFinishing());
        assertFalse(UserUtil.getInstance().isLoggedIn());

        // The country code row opens the list of codes; 中国香港 chosen shows +852 on the page.
        TextView code = login.findViewById(R.id.tv_country_code);
        assertEquals("+86", code.getText().toString());
        while (shadowOf(login).getNextStartedActivity() != null) { }
        pause();
        login.findViewById(R.id.layout_country_code).performClick();
        Intent choose = shadowOf(login).getNextStartedActivity();
        CountryCodeActivity countries = Robolectric.buildActivity(CountryCodeActivity.class, choose).setup().get();
        ShadowLooper.idleMainLooper();
        View row = AccountSteps.lastShown(countries, v -> v instanceof TextView && "中国香港".equals(((TextView) v).getText().toString()));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(countries.isFinishing());
        shadowOf(login).receiveResult(choose, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("+852", code.getText().toString());
    }

    @Test
    public void aCarChosenBeforeLogInIsTheUsersAfterIt() {
        BackendServer backend = Backend.start();
        ActivityController<TuHuTabActivity> controller = AccountSteps.startToMyTab();
        // The guest's car, kept on the phone as the car chooser keeps one for a guest (its current car).
        PriviRaDetailModel car = new PriviRaDetailModel();
        car.setVehicleID("TOYOTA-COROLLA");
        car.setBrand("丰田");
        car.setCarName("卡罗拉");
        car.setPaiLiang("1.2T");
        car.setNian("2019");
        car.setTID("20191201");
        car.setIsDefaultCar(true);
        ModelsManager.getInstance().updateCachedVehicle(JaldaTiaUtil.toVehicleModel(car));
        JsonArray cars = backend.store().table("userCars");
        int before = cars.size();
        try {
            AccountSteps.logIn(controller, backend, PHONE);
            // The log-in merges it into the user's cars at the stand-in, under the new session.
            String session = PreferenceUtil.getString(AppContextHolder.getContext(), "usersession", "", PreferenceUtil.SP_KEY.TH_TABLE);
            assertTrue(waitFor(controller.get(), () -> cars.size() > before));
            JsonObject merged = cars.get(before).getAsJsonObject();
            assertEquals(session, merged.get("owner").getAsString());
            assertEquals("TOYOTA-COROLLA", merged.get("modelCode").getAsString());
            assertEquals("2019", merged.get("productionYear").getAsString());
        } finally {
            while (cars.size() > before) {
                cars.remove(before);
            }
            ModelsManager.getInstance().deleteAllCars();
            ModelsManager.getInstance().clearCache();
        }
    }

    /** The user row's name on the my tab (the shown one: the tab's list may keep an old row). */
    private static TextView userName(Activity tabs) {
        List<View> found = new ArrayList<>();
        collect(tabs.getWindow().getDecorView(), found);
        return found.isEmpty() ? null : (TextView) found.get(found.size() - 1);
    }

    private static void collect(View view, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == R.id.username_tv && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static String issuedCode(BackendServer backend, String phone) {
        JsonObject record = backend.store().find("verifyCodes", "mobile", phone);
        JsonElement code = record == null ? null : record.get("code");
        return code == null ? null : code.getAsString();
    }

    /** Runs the main thread until the condition holds (background answers arrive), at most 20 s. */
    private static boolean waitFor(Activity activity, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return condition.getAsBoolean();
    }

    /** The page drops a second tap within a short time (ClickUtil); a user's taps are further apart. */
    private static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
