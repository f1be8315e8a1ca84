package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.ad.AdPreviewActivity;
import cn.DorteMex.Activity.AutomotiveProducts.ProductDetailPage;
import cn.DorteMex.Activity.stores.detail.StoresDetailActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import cn.DorteMex.start.ShadowMMKV;
import cn.DorteMex.util.router.RouterActivity;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

    @Test
    public void linksGivenToTheLauncherOpenTheirScreens() {
        // A store link of the app's scheme, on a first start: the agreement comes first, then the
        // launcher hands the link to RouterActivity, which opens the store page for the shop.
        Intent store = openFromLauncher("carshop:///shop?shopId=12345");
        assertEquals(StoresDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("12345", store.getStringExtra("id"));
        assertTrue(store.getBooleanExtra("isExternalLink", false));
        // The store page takes that id: it stays open instead of calling it invalid.
        assertFalse(Robolectric.buildActivity(StoresDetailActivity.class, store).setup().get().isFinishing());

        // The same through one of the alternate app schemes.
        store = openFromLauncher("qnbc0e33e01f35:///shop?shopId=12345");
        assertEquals(StoresDetailActivity.class.getName(), store.getComponent().getClassName());

        // A product link opens the product page for the product and its variant.
        Intent product = openFromLauncher("carshop:///accessory/item?pid=AP-1&vid=1");
        assertEquals(ProductDetailPage.class.getName(), product.getComponent().getClassName());
        assertEquals("AP-1", product.getStringExtra("pid"));
        assertEquals("1", product.getStringExtra("vid"));

        // The cart asks a logged-out user to log in first.
        Intent cart = openFromLauncher("carshop:///cart");
        assertEquals(LoginActivity.class.getName(), cart.getComponent().getClassName());

        // A web link of the app's hosts opens the web container on that address.
        String page = "https://m.autoshop.example/some/page.html";
        Intent web = openFromLauncher(page);
        assertEquals(AutomotiveProductsWebViewUI.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("Url"));
        AutomotiveProductsWebViewUI container = Robolectric.buildActivity(AutomotiveProductsWebViewUI.class, web).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(container.isFinishing());
        WebView webView = container.findViewById(R.id.car_produce_webwiew);
        assertEquals(page, webView.getUrl());
    }

    @Test
    public void aPathThatNoRouteKnowsOpensNothing() {
        RouterActivity router = startRouter("carshop:///no/such/page");
        // No route table knows the path: the router reports it and opens no screen; its blank
        // page closes on a tap.
        assertNull(shadowOf(router).getNextStartedActivity());
        assertFalse(router.isFinishing());
        router.findViewById(android.R.id.content).performClick();
        assertTrue(router.isFinishing());
    }

    @Test
    public void theAdPreviewShowsTheTypedPictureAndItsJumpLinkOpensItsScreen() throws Exception {
        String picture = Backend.start().address() + "/stand-in/splash.png";
        Intent next = openFromLauncher("carshop:///adPreview");
        AdPreviewActivity preview = Robolectric.buildActivity(AdPreviewActivity.class, next).setup().get();
        // The form: the picture's link, the jump link, then 预览.
        ViewGroup form = (ViewGroup) ((ViewGroup) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        ((EditText) form.getChildAt(1)).setText(picture);
        ((EditText) form.getChildAt(2)).setText("carshop:///shop?shopId=12345");
        form.getChildAt(3).performClick();
        ImageView shown = null;
        long end = System.currentTimeMillis() + 20000;
        while ((shown == null || shown.getDrawable() == null) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            shown = preview.findViewById(R.id.ad_fragment).findViewById(R.id.img);
        }
        assertTrue("the preview shows no picture", shown != null && shown.getDrawable() != null);
        Thread.sleep(1000);
        preview.findViewById(R.id.img_ad_router).performClick();
        Intent store = shadowOf(preview).getNextStartedActivity();
        assertEquals(StoresDetailActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("12345", store.getStringExtra("id"));
    }

    /** Starts the launcher with the link, agrees, and returns what RouterActivity opens. */
    private static Intent openFromLauncher(String link) {
        RouterActivity router = startRouter(link);
        Intent next = shadowOf(router).getNextStartedActivity();
        assertNull(shadowOf(router).getNextStartedActivity());
        return next;
    }

    private static RouterActivity startRouter(String link) {
        // RouterUtil drops a route opened again within a second of the last one (real clock).
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ShadowMMKV.reset();
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        launch.setClassName("cn.DorteMex.android", Welcome.class.getName());
        Welcome welcome = Robolectric.buildActivity(Welcome.class, launch).setup().get();
        ShadowLooper.idleMainLooper();
        Settings.Secure.putString(welcome.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disclaimer_enter).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // With a link the launcher skips the environment chooser and the splash, hands the link to
        // RouterActivity and closes.
        Intent toRouter = shadowOf(welcome).getNextStartedActivity();
        assertEquals(RouterActivity.class.getName(), toRouter.getComponent().getClassName());
        assertEquals(link, toRouter.getDataString());
        assertTrue(welcome.isFinishing());
        RouterActivity router = Robolectric.buildActivity(RouterActivity.class, toRouter).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return router;
    }
}
