package cn.DorteMex.Receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hms.support.api.push.PushReceiver;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.forum.PersonalPage.BBSPersonalActivity;
import cn.DorteMex.awareness.AwarenessActivity;
import cn.DorteMex.awareness.SmartFenceService;
import cn.DorteMex.android.R;
import app.push.broadcast.PushBroadcastHelper;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.router.RouterActivity;
import cn.DorteMex.Activity.Welcome;
import cn.DorteMex.Activity.stores.detail.StoresDetailActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import push.huawei.HuaWeiPushReceiver;

/**
 * Push: a tapped notification, as the vendor's push SDK hands it to the app's receiver
 * (Huawei's; the SDK is a stand-in that delivers nothing by itself), reaches the app's push receiver
 * (cn.DorteMex.Receiver.PushReceiver, through the local push broadcast), which opens the route the
 * message names over the running program; Xiaomi's message reaches it as a broadcast to the
 * receiver the manifest registers. A store's geofence event, bound to the fence service as the
 * location kit binds it, posts the store's notification, whose tap opens the store's route.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Test
    public void aTappedNotificationOpensTheRouteItNames() {
        Backend.startToMainTabs();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        {
            // A link of the app's scheme is handed to the system, which gives it to the launcher
            // (the manifest's link filter); the launcher hands it to the router, which opens the page.
            tapNotification("{\"CustomUrl\":\"carshop:///bbs/user?userId=1\"}");
            Intent link = shadowOf(app).getNextStartedActivity();
            assertNotNull(link);
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            assertEquals("carshop:///bbs/user?userId=1", link.getDataString());
            ResolveInfo launcher = app.getPackageManager().resolveActivity(link, 0);
            assertEquals(Welcome.class.getName(), launcher.activityInfo.name);
            Welcome welcome = Robolectric.buildActivity(Welcome.class, new Intent(link).setClassName(app, Welcome.class.getName())).setup().get();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Intent toRouter = shadowOf(welcome).getNextStartedActivity();
            assertEquals(RouterActivity.class.getName(), toRouter.getComponent().getClassName());
            RouterActivity router = Robolectric.buildActivity(RouterActivity.class, toRouter).setup().get();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            Intent opened = shadowOf(router).getNextStartedActivity();
            assertNotNull(opened);
            assertEquals(BBSPersonalActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("1", opened.getStringExtra("userId"));
            // The page it opens shows the stand-in's user.
            BBSPersonalActivity page = Robolectric.buildActivity(BBSPersonalActivity.class, opened).setup().get();
            TextView name = page.findViewById(R.id.tv_nickname);
            long end = System.currentTimeMillis() + 20000;
            while (!"driver01".contentEquals(name.getText()) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals("driver01", name.getText().toString());
        }
    }

    @Test
    public void aNotificationThatNamesNoPageOpensNothing() {
        Backend.startToMainTabs();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // The receiver's own check: a message without a CustomUrl is only reported.
        tapNotification("{\"title\":\"Tire week\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aTappedNotificationsWebAddressOpensThePageOfItsPath() {
        Backend.startToMainTabs();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // A web address whose path is a route the receiver lets through opens that route's page.
        tapNotification("{\"CustomUrl\":\"https://m.example.com/shop?shopId=101\"}");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(StoresDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("101", String.valueOf(opened.getExtras().get("id")));
    }

    @Test
    public void aXiaomiMessageBroadcastOpensTheRouteItNames() {
        Backend.startToMainTabs();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        freshPushBroadcast();
        // The Xiaomi SDK's broadcast of a tapped notification, to the receiver the manifest registers.
        MiPushMessage message = new MiPushMessage();
        message.setNotified(true);
        message.setExtra(Collections.singletonMap("CustomUrl", "carshop:///shop?shopId=101"));
        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName()).putExtra("key_message", message));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertNotNull(link);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("carshop:///shop?shopId=101", link.getDataString());
    }

    @Test
    public void aStoreFenceEventPostsTheStoresNotification() {
        Backend.startToMainTabs();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) { }
        // The location kit binds the service with a fence event of the store's fence group.
        Intent event = new Intent(SmartFenceService.ACTION).setPackage(app.getPackageName())
                .putExtra("fenceId", "fence-1").putExtra("groupName", "store-101");
        assertEquals(SmartFenceService.class.getName(), app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        Robolectric.buildService(SmartFenceService.class, event).create().bind();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        long end = System.currentTimeMillis() + 20000;
        while (shadowOf(manager).getAllNotifications().isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Xuhui Service Center is nearby", notification.extras.getString(Notification.EXTRA_TITLE));
        // Its tap opens the store's route.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildActivity(AwarenessActivity.class, tap).setup();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertNotNull(link);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("carshop:///shop?shopId=101", link.getDataString());
    }

    @Test
    public void aNotificationTappedAfterTheTabsExitedOpensTheRouteItNames() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        Application app = RuntimeEnvironment.getApplication();
        tapNotification("{\"title\":\"Tire week\"}");
        // Back twice: the tabs exit and unregister the push receiver, while the process lives on.
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tabs.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(tabs.isFinishing());
        while (shadowOf(app).getNextStartedActivity() != null) { }
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        deliverTap("{\"CustomUrl\":\"carshop:///shop?shopId=101\"}");
        Intent link = shadowOf(app).getNextStartedActivity();
        assertNotNull(link);
        assertEquals("carshop:///shop?shopId=101", link.getDataString());
    }

    /** The Huawei SDK's call for a tapped notification whose message (pushMsg) is that JSON. */
    private static void tapNotification(String message) {
        freshPushBroadcast();
        deliverTap(message);
    }

    private static void deliverTap(String message) {
        Bundle extras = new Bundle();
        extras.putInt("pushNotifyId", 7);
        extras.putString("pushMsg", message);
        new HuaWeiPushReceiver().onEvent(RuntimeEnvironment.getApplication(), PushReceiver.Event.NOTIFICATION_OPENED, extras);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void freshPushBroadcast() {
        // The receiver drops a tap within a second of the last one (ClickUtil, real clock): more than that is waited out.
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // The local broadcast manager and the push helper are process-wide singletons: in this
        // test JVM they may still hold the Application of an earlier test, whose starts this test
        // does not see, so they are made afresh for this one (a device has one Application).
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        PushBroadcastHelper.localBroadcastManager = null;
        PushBroadcastHelper.pushReceiver = null;
    }
}
