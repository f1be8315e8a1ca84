package cn.DorteMex.start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.api.ApiUrls;
import backend.BackendServer;
import cn.DorteMex.Activity.Welcome;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;

/**
 * Starts the backend stand-in (stubs/backend) once and points the app at it (the system property
 * {@link ApiUrls#BACKEND_PROPERTY}), for the start command and the tests; and goes from the first
 * start to the main tabs as a user does.
 */
public final class Backend {

    private static BackendServer server;

    private Backend() {
    }

    /**
     * The running stand-in, started on a free port at the first call. (Robolectric gives each
     * sandbox its own copy of this class; all tests here share one sandbox.)
     */
    public static synchronized BackendServer start() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (IOException e) {
                throw new AssertionError("the backend stand-in did not start", e);
            }
        }
        System.setProperty(ApiUrls.BACKEND_PROPERTY, server.address());
        return server;
    }

    /**
     * Gives the Robolectric device a network with internet access, as a device has (the app asks
     * for it before it loads data); Robolectric's default network has none.
     */
    public static void goOnline() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), internet);
    }

    /**
     * A first start up to the main tabs, with the stand-in running: agree to the agreement, choose
     * the test servers ("shoptest", group 5 item 1), then open the tabs the launcher starts.
     */
    public static TuHuTabActivity startToMainTabs() {
        return startToMainTabsController().get();
    }

    /** The same first start; the tabs' controller, for a test that takes the tabs through pause and resume. */
    public static ActivityController<TuHuTabActivity> startToMainTabsController() {
        start();
        // RouterUtil drops a route opened again within a second of the last one (static state, read
        // off the real clock): wait that second out, so a route of an earlier test never reads as a repeat.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowMMKV.reset();
        goOnline();
        Welcome welcome = Robolectric.buildActivity(Welcome.class).setup().get();
        ShadowLooper.idleMainLooper();
        Settings.Secure.putString(welcome.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disclaimer_enter).performClick();
        ShadowLooper.idleMainLooper();
        RoboMenuItem testServers = new RoboMenuItem(1);
        testServers.setGroupId(5);
        welcome.onContextItemSelected(testServers);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        ActivityController<TuHuTabActivity> tabs = Robolectric.buildActivity(TuHuTabActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return tabs;
    }
}
