package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.media.ImageCache;
import app.router3.Router2;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.start.Backend;
import cn.DorteMex.util.share.activity.TencentShareDefaultActivity;

/**
 * Share: the web container's share button opens the share panel with its channels; QQ asks the
 * stand-in for the page's short link and hands the share to the QQ SDK's stand-in, which answers
 * that it is not available. Without QQ on the device the panel says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void theSharePanelSendsThePageToQqThroughItsShortLink() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        try {
            GridView channels = openSharePanel(tabs, "/h5/spring.html");
            assertEquals(List.of("微信", "朋友圈", "微博", "QQ", "QQ空间", "复制链接"), labels(channels));

            tapChannel(channels, "QQ");
            Intent started = shadowOf(tabs).getNextStartedActivity();
            while (started != null && !TencentShareDefaultActivity.class.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(tabs).getNextStartedActivity();
            }
            assertNotNull(started);
            assertEquals("QQ", started.getStringExtra("Type"));
            ShadowToast.reset();
            Robolectric.buildActivity(TencentShareDefaultActivity.class, started).setup();
            waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

            // The stand-in made the short link of the page's share link with the share's tracking tail.
            boolean made = false;
            for (JsonElement row : Backend.start().store().table("shortLinks")) {
                made |= row.getAsJsonObject().get("pagePath").getAsString().startsWith("https://share.example/spring?androidsh_uid=");
            }
            assertTrue(Backend.start().store().table("shortLinks").toString(), made);
        } finally {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage("com.tencent.mobileqq");
        }
    }

    @Test
    public void withoutQqThePanelSaysItIsNotInstalled() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        GridView channels = openSharePanel(tabs, "/h5/autumn.html");
        ShadowToast.reset();
        tapChannel(channels, "QQ");
        ShadowLooper.idleMainLooper();
        assertEquals("未安装QQ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShareImageThatCannotBeFetchedLeavesNoCacheFileSoItIsFetchedAgain() throws Exception {
        // The share panel keeps its pictures in the image cache; a picture the server does not
        // have gives no file there, so the next share fetches it again instead of taking a blank.
        Context context = RuntimeEnvironment.getApplication();
        String url = Backend.start().address() + "/share/no-such-picture.jpg";
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ImageCache.downloadImageAsync(context, url, false);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getClass().getName().startsWith(ImageCache.class.getName())) {
                thread.join(10000);
            }
        }
        assertFalse(new File(ImageCache.buildCachePath(ImageCache.getCacheDirPath(context), url, false)).exists());
    }

    /** Opens a page of the stand-in in the web container with its share data and taps its share button. */
    private static GridView openSharePanel(TuHuTabActivity tabs, String path) {
        String page = Backend.start().address() + path;
        String url = "tuhu:///webView?title=Spring&shareTitle=Spring&shareDescrip=" + Uri.encode("Spring offer")
                + "&shareUrl=" + Uri.encode("https://share.example/spring") + "&shareImage=" + Uri.encode("https://img.example/spring.png")
                + "&url=" + Uri.encode(page);
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Router2.fromUrl(url).navigate(tabs);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent intent = shadowOf(tabs).getNextStartedActivity();
        assertEquals(AutomotiveProductsWebViewUI.class.getName(), intent.getComponent().getClassName());
        AutomotiveProductsWebViewUI web = Robolectric.buildActivity(AutomotiveProductsWebViewUI.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        web.findViewById(R.id.img_webview_activity_right).performClick();
        ShadowLooper.idleMainLooper();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertNotNull(panel);
        assertTrue(panel.isShowing());
        return panel.findViewById(R.id.gv_dialog_customized_share_channels);
    }

    private static List<String> labels(GridView channels) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < channels.getAdapter().getCount(); i++) {
            View item = channels.getAdapter().getView(i, null, channels);
            labels.add(((TextView) item.findViewById(R.id.tv_item_dialog_customized_share)).getText().toString());
        }
        return labels;
    }

    private static void tapChannel(GridView channels, String label) {
        int position = labels(channels).indexOf(label);
        assertTrue(label, position >= 0);
        View item = channels.getAdapter().getView(position, null, channels);
        channels.performItemClick(item, position, channels.getAdapter().getItemId(position));
        ShadowLooper.idleMainLooper();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
