package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.Activity.welcome.view.DisclaimerDialog;
import cn.DorteMex.android.R;
import cn.DorteMex.ew.config.AppHolder;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.start.ShadowMMKV;
import cn.DorteMex.ui.AppStartupInitializer;
import cn.DorteMex.ui.TuHuApplication;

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
    }
}
