package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.start.Backend;
import scanner.CaptureActivity;
import scanner.ScanCodeActivity;

@RunWith(RobolectricTestRunner.class)
public class ScanAndPhotoTest {

    @Test
    public void theScanPageAsksForTheCameraAndOpensTheScanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TuHuTabActivity tabs = Backend.startToMainTabs();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        navigation.ActivityNavigator.getInstance().navigate(tabs, "扫一扫", "/scanQRCode", null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent scan = shadowOf(tabs).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        ScanCodeActivity page = Robolectric.buildActivity(ScanCodeActivity.class, scan).setup().get();
        ShadowLooper.idleMainLooper();
        Intent capture = shadowOf(page).getNextStartedActivity();
        assertNotNull(capture);
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
        ShadowLooper.idleMainLooper();
        // The camera scanner runs on the camera Robolectric gives.
        assertFalse(scanner.isFinishing());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.preview_view).getVisibility());
        // Its back control shows its word and closes the scanner.
        TextView back = scanner.findViewById(R.id.capture_button_back);
        assertEquals("返回", back.getText().toString());
        back.performClick();
        assertTrue(scanner.isFinishing());
    }

    /** Native graphics: the picture is read, scaled and saved by Skia, as on a device. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aQrCodeChosenInTheAlbumOpensTheRouteItHolds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TuHuTabActivity tabs = Backend.startToMainTabs();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        // The home title's scan entrance opens the scan page in the home scene.
        ActivityJumpHelper.getInstance().trackAndJumpUrl(tabs, "扫一扫", "tuhu:///scanQRCode?fromPage=home");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent scan = shadowOf(tabs).getNextStartedActivity();
        ScanCodeActivity page = Robolectric.buildActivity(ScanCodeActivity.class, scan).setup().get();
        ShadowLooper.idleMainLooper();
        Intent capture = shadowOf(page).getNextStartedActivity();
        assertEquals("home", capture.getStringExtra(CaptureActivity.SCENE_TYPE));
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // The album entrance opens the app's photo picker for one picture.
        scanner.findViewById(R.id.click_area_photo).performClick();
        Intent picker = shadowOf(scanner).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("maxNum", 0));

        // The picture chosen: a QR code, made with zxing's encoder, of the stores tab's route.
        BitMatrix code = new QRCodeWriter().encode("tuhu:///tab/shopList", BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qr_shop_list.png");
        ImageIO.write(image, "png", picture);
        ArrayList<Uri> chosen = new ArrayList<>();
        chosen.add(Uri.fromFile(picture));
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("pathList", chosen));

        // The scanner decodes it and hands the text back to the scan page.
        long end = System.currentTimeMillis() + 20000;
        while (!scanner.isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("tuhu:///tab/shopList", result.getStringExtra(CaptureActivity.KEY_RESULT));

        // The scan page has the stand-in check the text, which answers it as a route; the route opens.
        shadowOf(page).receiveResult(capture, shadowOf(scanner).getResultCode(), result);
        Intent next = null;
        end = System.currentTimeMillis() + 20000;
        while ((next = shadowOf(page).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull("no route opened", next);
        assertEquals(TuHuTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/tab/shopList", next.getStringExtra("ru_key"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void thePhotoViewerShowsThePicturesItIsGiven() {
        TuHuTabActivity tabs = Backend.startToMainTabs();
        while (shadowOf(tabs).getNextStartedActivity() != null) { }
        ArrayList<String> pictures = new ArrayList<>();
        pictures.add("https://img.example/store_101.jpg");
        pictures.add("https://img.example/store_102.jpg");
        android.os.Bundle extras = new android.os.Bundle();
        extras.putStringArrayList("image", pictures);
        extras.putInt("ItemPosition", 1);
        navigation.ActivityNavigator.getInstance().navigate(tabs, "图片", "/photo/view", extras);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent photo = shadowOf(tabs).getNextStartedActivity();
        assertEquals(PhotoViewUI.class.getName(), photo.getComponent().getClassName());
        PhotoViewUI page = Robolectric.buildActivity(PhotoViewUI.class, photo).setup().get();
        ShadowLooper.idleMainLooper();
        // The second of the two pictures is shown.
        assertFalse(page.isFinishing());
        assertEquals(2, ((ViewPager) page.findViewById(R.id.viewpager_activity_photo_view)).getAdapter().getCount());
        assertEquals(1, ((ViewPager) page.findViewById(R.id.viewpager_activity_photo_view)).getCurrentItem());
        assertNotNull(find(page.findViewById(R.id.indicator_activity_photo_view), "2/2"));
        // The save control shows its placeholder art.
        assertNotNull(((ImageView) page.findViewById(R.id.img_download)).getDrawable());
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
