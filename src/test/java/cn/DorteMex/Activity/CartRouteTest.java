package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.shoppingcar.ui.ShoppingCartActThree;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;

@RunWith(RobolectricTestRunner.class)
public class CartRouteTest {

    @Test
    public void theCartAsksALoggedOutUserToLogInAndOpensAfterTheLogin() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        // Drop what the tabs started on their own.
        while (shadowOf(tabs).getNextStartedActivity() != null) { }

        navigation.ActivityNavigator.getInstance().navigate(tabs, "购物车", "/cart", null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The route's login step stops it and waits for the login page's result.
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(tabs).getNextStartedActivity());
        ShadowActivity.IntentForResult login = shadowOf(tabs).getNextStartedActivityForResult();

        // A successful login lets the route go on to the cart.
        shadowOf(tabs).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("isLoginSuccess", true));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent cart = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ShoppingCartActThree.class.getName(), cart.getComponent().getClassName());
        assertEquals("/cart", cart.getStringExtra("ru_key"));
        Activity page = Robolectric.buildActivity(ShoppingCartActThree.class, cart).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(page.isFinishing());
        assertFalse(page.findViewById(R.id.tv_edit_cart).isEnabled());
    }

    @Test
    public void theTrafficViolationsPathIsKnownToTheRouterAndAsksForTheLogin() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }

        // The path is in the activity router's list only; the route goes on to its login step.
        navigation.ActivityNavigator.getInstance().navigate(tabs, "查违章", "/carProfile/trafficViolation/result", null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }
}
