package cn.DorteMex.Activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.SettingsActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignCheckBox;
import cn.DorteMex.start.Backend;

/**
 * The steps of the account tests, as a user takes them: from the first start to the my tab, the
 * code log-in from the my tab's user row, and the log-out in the settings.
 */
final class AccountSteps {

    private AccountSteps() {
    }

    /** The first start up to the main tabs, then a tap on the my tab until its user row shows. */
    static ActivityController<TuHuTabActivity> startToMyTab() {
        ActivityController<TuHuTabActivity> controller = Backend.startToMainTabsController();
        TuHuTabActivity tabs = controller.get();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        pause();
        tabs.findViewById(R.id.radio_button_me_layout).performClick();
        assertTrue("the my tab shows no user row", waitFor(() -> userName(tabs) != null));
        return controller;
    }

    /**
     * Logs in from the my tab: a tap on the user row opens the log-in page, which asks the stand-in
     * for a code; the code the stand-in issued (the SMS) logs the user in; back on the tabs.
     */
    static void logIn(ActivityController<TuHuTabActivity> controller, BackendServer backend, String phone) {
        TuHuTabActivity tabs = controller.get();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        pause();
        userName(tabs).performClick();
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        controller.pause();
        ActivityController<LoginActivity> loginController = Robolectric.buildActivity(LoginActivity.class, started).setup();
        LoginActivity login = loginController.get();
        ShadowLooper.idleMainLooper();
        ((EditText) login.findViewById(R.id.login_user_edit)).setText(phone);
        // The page ticks the agreement itself for the number that logged in last (its consent is kept).
        if (!((THDesignCheckBox) login.findViewById(R.id.check_agreement_select)).isChecked()) {
            login.findViewById(R.id.check_agreement_select).performClick();
        }
        pause();
        login.findViewById(R.id.bt_code).performClick();
        assertTrue("no code was issued", waitFor(() -> issuedCode(backend, phone) != null));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ((EditText) login.findViewById(R.id.login_passwd_edit)).setText(issuedCode(backend, phone));
        pause();
        login.findViewById(cn.dortemex.kf.R.id.btn_login).performClick();
        assertTrue("the log-in page stayed open", waitFor(login::isFinishing));
        back(loginController, controller);
    }

    /** Logs out in the my tab's settings (the settings page's log-out row); back on the tabs. */
    static void logOut(ActivityController<TuHuTabActivity> controller) {
        TuHuTabActivity tabs = controller.get();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        pause();
        tabs.findViewById(R.id.iv_activity_my_center_settings_new).performClick();
        Intent settingsIntent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());
        controller.pause();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup();
        ShadowLooper.idleMainLooper();
        pause();
        settings.get().findViewById(R.id.settingsout).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        back(settings, controller);
    }

    /** Opens the activity that the last one started, as the system does. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started from " + from.getClass().getSimpleName(), started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, started).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** Leaves the page on top (it finished or the user goes back) for the one under it. */
    static void back(ActivityController<? extends Activity> top, ActivityController<? extends Activity> under) {
        top.pause();
        under.resume();
        top.stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The user row's name on the my tab (the shown one: the tab's list may keep an old row). */
    static TextView userName(Activity tabs) {
        return (TextView) lastShown(tabs, view -> view.getId() == R.id.username_tv);
    }

    /** The last shown view of the activity's window that matches. */
    static View lastShown(Activity activity, Predicate<View> match) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), match, found);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    /** The shown text views of the activity's window, in layout order. */
    static List<String> shownTexts(Activity activity) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), view -> view instanceof TextView, found);
        List<String> texts = new ArrayList<>();
        for (View view : found) {
            texts.add(String.valueOf(((TextView) view).getText()));
        }
        return texts;
    }

    private static void collect(View view, Predicate<View> match, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (match.test(view) && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), match, found);
            }
        }
    }

    /** The code the stand-in issued to the number (null while none; read again when the stand-in was adding one). */
    static String issuedCode(BackendServer backend, String phone) {
        JsonObject record;
        try {
            record = backend.store().find("verifyCodes", "mobile", phone);
        } catch (java.util.ConcurrentModificationException e) {
            return null;
        }
        JsonElement code = record == null ? null : record.get("code");
        return code == null ? null : code.getAsString();
    }

    /** Runs the main thread until the condition holds (background answers arrive), at most 20 s. */
    static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        return condition.getAsBoolean();
    }

    /** The pages drop a second tap within a short time (ClickUtil); a user's taps are further apart. */
    static void pause() {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
