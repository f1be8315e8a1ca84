package cn.DorteMex.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.router3.Router2;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;

/**
 * React Native pages: a route of the tables' RN container opens the container with the route's
 * page; no script engine runs here, so the page offers to reload.
 */
@RunWith(RobolectricTestRunner.class)
public class ReactNativePageTest {

    @Test
    public void anRnPageRouteOpensTheContainerWithItsReloadView() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        openAndOfferReload(tabs, "tuhu:///rn/page?biz=addressLib&module=ManageAddress", "addressLib", "ManageAddress");
    }

    @Test
    public void aRouteTablesRnScreenGetsItsBundleAndOpensTheContainer() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        // The route names no bundle: the RN page step gives the one its path stands for.
        openAndOfferReload(tabs, "tuhu:///categoryList", "allCategory", "CategoryList");
    }

    private static void openAndOfferReload(TuHuTabActivity tabs, String url, String biz, String module) {
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Router2.fromUrl(url).navigate(tabs);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(ReactNativeContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(biz, started.getStringExtra("biz"));
        assertEquals(module, started.getStringExtra("module"));

        Activity page = Robolectric.buildActivity(ReactNativeContainerActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(page.findViewById(R.id.rn_error_tip) instanceof TextView);
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_reload).getVisibility());
        // The reload view's words and the back button's picture.
        assertEquals("加载失败", ((TextView) page.findViewById(R.id.rn_error_tip)).getText().toString());
        assertEquals("重新加载", ((TextView) page.findViewById(R.id.tv_reload).findViewById(R.id.tv_text)).getText().toString());
        assertNotNull(((ImageView) page.findViewById(R.id.rn_back)).getDrawable());
    }
}
