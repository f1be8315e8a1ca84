package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.DorteMex.Activity.PhotoViewUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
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
