package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.MyCenterFragment;
import cn.DorteMex.Activity.ad.AdFragmentManager;
import cn.DorteMex.Activity.classification.HomeCategoryFM;
import cn.DorteMex.Activity.forum.newBBS.BBSFM;
import cn.DorteMex.Activity.home.nestHome.HomeTabFragment;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Activity.welcome.view.DisclaimerDialog;
import cn.DorteMex.android.R;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.start.Backend;
import cn.DorteMex.start.ShadowMMKV;
import cn.DorteMex.ui.AppStartupInitializer;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.permission.AgreementDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void firstStartAsksForTheAgreementThenTheEnvironmentAndOpensTheMainTabs() {
        ShadowMMKV.reset();
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DisclaimerDialog);
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
        // The dialog shows its title and text, the protocol link and the two answers.
        assertEquals(welcome.getString(R.string.agreement_title), textOf(dialog, R.id.tv_disclaimer_title));
        assertEquals(welcome.getString(R.string.agreement_content), textOf(dialog, R.id.tv_disclaimer_welcome_title));
        assertEquals(welcome.getString(R.string.agreement_detail), textOf(dialog, R.id.tv_disclaimer_protocol));
        assertEquals(welcome.getString(R.string.login_btn_agree), textOf(dialog, R.id.tv_disclaimer_enter));
        assertEquals(welcome.getString(R.string.agreement_cancel), textOf(dialog, R.id.tv_disclaimer_cancel));

        // A device has an ANDROID_ID, which the device-id helper reads once the SDKs start.
        Settings.Secure.putString(welcome.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        dialog.findViewById(R.id.tv_disclaimer_enter).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(AppStartupInitializer.isDeclareAgreed(welcome));
        // This build is a debug build (AppConfig.debugEnabled): after the agreement it asks for
        // the server environment before it goes on.
        ViewGroup content = welcome.findViewById(android.R.id.content);
        Button chooser = (Button) content.getChildAt(0);
        assertEquals(welcome.getString(R.string.choose_the_environment), chooser.getText().toString());
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // "shoptest": the environment whose server addresses the tree gives (group 5, item 1)
        RoboMenuItem testServers = new RoboMenuItem(1);
        testServers.setGroupId(5);
        welcome.onContextItemSelected(testServers);
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // With the test servers chosen the launcher opens the main tabs and closes itself.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(TuHuTabActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // The agreement started the SDKs, among them the web engine that web pages and tracking read.
        assertTrue(AppHolder.getInstance().getContext() instanceof TuHuApplication);

        // The main tabs show the tab bar and, on the first tab, the home page's module list.
        TuHuTabActivity tabs = Robolectric.buildActivity(TuHuTabActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        TextView me = tabs.findViewById(R.id.title_me);
        assertEquals(tabs.getString(R.string.main_center), me.getText().toString());
        assertNotNull(tabs.findViewById(R.id.home_recycler));

        // With a known city, tapping the store and "my" tabs shows the store list with its filter
        // menu, then the member centre with its header.
        LocationUtil2.setPc(tabs, "上海市");
        LocationUtil2.setPp(tabs, "上海市");
        tabs.findViewById(R.id.radio_button_store_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(tabs.findViewById(R.id.drop_down_menu_activity_store_list));
        tabs.findViewById(R.id.radio_button_me_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(tabs.findViewById(R.id.rl_activity_my_center_header));

        // The bar's other tabs, in another order: the forum, the category page (the tab bar's
        // "/categoryHome") and "my" again; each shows its own page and hides the one before.
        tabs.findViewById(R.id.radio_button_find_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertShownAlone(tabs, BBSFM.class);
        assertEquals(View.VISIBLE, tabs.findViewById(R.id.bbs_home).getVisibility());
        tabs.findViewById(R.id.radio_button_categoryhome_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertShownAlone(tabs, HomeCategoryFM.class);
        EditText search = tabs.findViewById(R.id.products_edit_search);
        assertTrue(search.isShown());
        tabs.findViewById(R.id.radio_button_me_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertShownAlone(tabs, MyCenterFragment.class);
        assertFalse(tabs.findViewById(R.id.bbs_home).isShown());
        assertFalse(search.isShown());
        tabs.findViewById(R.id.radio_button_myhome_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertShownAlone(tabs, HomeTabFragment.class);
        assertTrue(tabs.findViewById(R.id.home_recycler).isShown());

        // A second start, with the consent stored, goes straight on to the environment chooser
        // without the agreement.
        int dialogsShown = ShadowDialog.getShownDialogs().size();
        Welcome second = Robolectric.buildActivity(Welcome.class).setup().get();
        ShadowLooper.idleMainLooper();
        // (The tabs of the first start are still open and may show a dialog of their own meanwhile.)
        List<Dialog> shownSince = ShadowDialog.getShownDialogs().subList(dialogsShown, ShadowDialog.getShownDialogs().size());
        assertTrue(shownSince.toString(), shownSince.stream().noneMatch(d -> d instanceof DisclaimerDialog || d instanceof AgreementDialog));
        Button secondChooser = (Button) ((ViewGroup) second.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(second.getString(R.string.choose_the_environment), secondChooser.getText().toString());
        second.onContextItemSelected(testServers);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(TuHuTabActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningTheAgreementAsksOnceMoreAndStoresNoConsent() {
        ShadowMMKV.reset();
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog disclaimer = ShadowDialog.getLatestDialog();
        disclaimer.findViewById(R.id.tv_disclaimer_cancel).performClick();
        ShadowLooper.idleMainLooper();

        // The code's answer to a refusal: the dialog closes, nothing is stored or started, and the
        // recovery dialog asks again with its own title, its answers and the way to agree.
        assertFalse(disclaimer.isShowing());
        assertFalse(AppStartupInitializer.isDeclareAgreed(welcome));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        Dialog recovery = ShadowDialog.getLatestDialog();
        assertTrue(recovery instanceof AgreementDialog);
        assertTrue(recovery.isShowing());
        assertEquals(welcome.getString(R.string.first_recovery_title), textOf(recovery, R.id.tv_agreement_title));
        assertEquals(welcome.getString(R.string.first_recovery_cancel), textOf(recovery, R.id.tv_agreement_cancel));
        assertEquals(welcome.getString(R.string.login_btn_agree), textOf(recovery, R.id.tv_agreement_enter));

        // Agreeing there stores the consent and goes on to the environment chooser.
        Settings.Secure.putString(welcome.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        recovery.findViewById(R.id.tv_agreement_enter).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppStartupInitializer.isDeclareAgreed(welcome));
        Button chooser = (Button) ((ViewGroup) welcome.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(welcome.getString(R.string.choose_the_environment), chooser.getText().toString());
    }

    @Test
    public void aServedSplashAdShowsOnTheSecondStartAndCanBeSkipped() {
        // The stand-in serves its splash ad only for this test.
        JsonObject ad = Backend.start().store().find("splashAds", "schemeId", "splash-1");
        ad.addProperty("serving", true);
        try {
            TuHuTabActivity tabs = startWithTheServedSplashAd();
            // The ad shows its skip word with the seconds left.
            TextView countdown = tabs.findViewById(R.id.tv_activity_welcome_seconds_jump);
            assertTrue(countdown.isShown());
            String shown = countdown.getText().toString();
            assertTrue(shown, shown.matches("跳过  [0-3]"));

            // Skip takes the ad away and leaves the main tabs.
            tabs.findViewById(R.id.rl_activity_welcome_jump).performClick();
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            assertEquals(View.GONE, tabs.findViewById(R.id.ad_fragment).getVisibility());
            assertNull(tabs.findViewById(R.id.tv_activity_welcome_seconds_jump));
            assertEquals(tabs.getString(R.string.main_center), ((TextView) tabs.findViewById(R.id.title_me)).getText().toString());
        } finally {
            ShadowChoreographer.setPaused(false);
            ad.addProperty("serving", false);
            ShadowMMKV.reset();
        }
    }

    @Test
    public void theSplashAdCountsItsSecondsDownAndClosesByItselfAtTheEndOfItsDuration() {
        JsonObject ad = Backend.start().store().find("splashAds", "schemeId", "splash-1");
        ad.addProperty("serving", true);
        try {
            TuHuTabActivity tabs = startWithTheServedSplashAd();
            // Run the main thread on in steps of 100 ms (the app's clock) and note each word shown.
            TextView countdown = tabs.findViewById(R.id.tv_activity_welcome_seconds_jump);
            List<String> shown = new ArrayList<>();
            shown.add(countdown.getText().toString());
            long started = SystemClock.uptimeMillis();
            long end = System.currentTimeMillis() + 60000;
            while (tabs.findViewById(R.id.tv_activity_welcome_seconds_jump) != null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                if (!countdown.getText().toString().equals(shown.get(shown.size() - 1))) {
                    shown.add(countdown.getText().toString());
                }
            }
            long closedAfter = SystemClock.uptimeMillis() - started;
            System.out.println("SPLASH " + shown + " closed after " + closedAfter);
            // The word starts at the ad's duration (3 s in the data) and counts down one second at
            // a time; at the end of the duration the ad is gone by itself.
            int duration = ad.get("duration").getAsInt();
            assertEquals("跳过  " + duration, shown.get(0));
            assertTrue(shown.toString(), shown.size() >= duration);
            for (int i = 1; i < shown.size(); i++) {
                assertEquals(shown.toString(), secondsOf(shown.get(i - 1)) - 1, secondsOf(shown.get(i)));
            }
            assertEquals(View.GONE, tabs.findViewById(R.id.ad_fragment).getVisibility());
            assertTrue(String.valueOf(closedAfter), closedAfter >= duration * 1000 - 100 && closedAfter <= duration * 1000 + 200);
        } finally {
            ShadowChoreographer.setPaused(false);
            ad.addProperty("serving", false);
            ShadowMMKV.reset();
        }
    }

    /**
     * The first start's tabs ask for the ad plan and keep the ad with its downloaded picture; the
     * second start opens the tabs with the ad over them, returned once its picture is shown.
     */
    private static TuHuTabActivity startWithTheServedSplashAd() {
        TuHuTabActivity first = Backend.startToMainTabs();
        long end = System.currentTimeMillis() + 20000;
        while (!SpUtil.getString(first, AdFragmentManager.AD_INFO_KEY).contains("cacheImageUrl")
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
        assertTrue(SpUtil.getString(first, AdFragmentManager.AD_INFO_KEY).contains("splash-1"));

        // From here frames come only as the app's clock moves on: unpaused, Robolectric moves the
        // clock on by itself at each frame, and an endless animation of the tabs then never lets
        // the looper rest.
        ShadowChoreographer.setPaused(true);
        Welcome second = Robolectric.buildActivity(Welcome.class).setup().get();
        ShadowLooper.idleMainLooper();
        RoboMenuItem testServers = new RoboMenuItem(1);
        testServers.setGroupId(5);
        second.onContextItemSelected(testServers);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(second).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("showAdDialog", false));
        TuHuTabActivity tabs = Robolectric.buildActivity(TuHuTabActivity.class, next).setup().get();
        ImageView picture = tabs.findViewById(R.id.img);
        end = System.currentTimeMillis() + 20000;
        while (picture.getDrawable() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.yield();
        }
        ShadowLooper.idleMainLooper();
        return tabs;
    }

    /** The seconds of the skip word "跳过  N". */
    private static int secondsOf(String skipWord) {
        assertTrue(skipWord, skipWord.matches("跳过  \\d+"));
        return Integer.parseInt(skipWord.substring(4));
    }

    private static String textOf(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The tab page of the given type is shown and every other tab page is hidden. */
    private static void assertShownAlone(TuHuTabActivity tabs, Class<? extends Fragment> page) {
        int shown = 0;
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment.getView() == null || !(fragment.getView().getParent() == tabs.findViewById(R.id.tuhutab_view))) {
                continue;
            }
            boolean isPage = page.isInstance(fragment);
            assertEquals(fragment.getClass().getSimpleName(), isPage, fragment.getView().isShown());
            if (isPage) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
