package cn.DorteMex.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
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
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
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

        // The picture on the device: a QR code, made with zxing's encoder, of the stores tab's route.
        BitMatrix code = new QRCodeWriter().encode("tuhu:///tab/shopList", BarcodeFormat.QR_CODE, 400, 400);
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "qr_shop_list.png");
        ImageIO.write(image, "png", picture);

        // The app's picker, started as the scanner starts it (mode "SAF" 0), hands the choice to the
        // system's photo picker, which answers with the chosen picture's media-store URI.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PhotoActivity album = Robolectric.buildActivity(PhotoActivity.class, picker).setup().get();
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(album).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, pick.getAction());
        Uri chosen = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1");
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));

        // The app's picker copies the picture to the app's own picture folder and returns that file.
        long end = System.currentTimeMillis() + 20000;
        while (!album.isFinishing() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        Uri copy = shadowOf(album).getResultIntent().<Uri>getParcelableArrayListExtra("pathList").get(0);
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertTrue(copy.getPath(), new File(copy.getPath()).isFile() && copy.getPath().startsWith(pictures.getPath()));
        shadowOf(scanner).receiveResult(picker, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());

        // The scanner decodes it and hands the text back to the scan page.
        end = System.currentTimeMillis() + 20000;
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

    /** The device's media store: it serves the picture the album test wrote, as the system's picker chose it, and lists the test's pictures. */
    public static class Media extends ContentProvider {

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), "qr_shop_list.png"), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * The album pages' query of the files collection (MediaStore.Files, as the forum editor's
         * picker reads it): the PNG files in the app's files folder, as image rows of the columns
         * asked for, when the selection asks for images (media type 1). Other collections: none.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            if (!MediaStore.Files.getContentUri("external").equals(uri)) {
                return null;
            }
            MatrixCursor rows = new MatrixCursor(projection);
            File[] pictures = getContext().getFilesDir().listFiles((dir, name) -> name.endsWith(".png"));
            String image = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            for (int i = 0; pictures != null && selectionArgs != null && Arrays.asList(selectionArgs).contains(image) && i < pictures.length; i++) {
                rows.newRow().add(MediaStore.MediaColumns._ID, i + 1)
                        .add(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)
                        .add(MediaStore.MediaColumns.DATA, pictures[i].getPath())
                        .add(MediaStore.MediaColumns.DATE_ADDED, pictures[i].lastModified() / 1000)
                        .add(MediaStore.MediaColumns.BUCKET_ID, "files")
                        .add(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, "files");
            }
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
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
