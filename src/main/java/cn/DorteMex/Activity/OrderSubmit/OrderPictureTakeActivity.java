/*
 * Gets one picture for the calling screen, either from the camera or from the gallery picker as
 * chosen by the "type" extra, and can pass it through the system crop activity first. The result
 * goes back as a URI with result code 100, and then the screen finishes. Output files go into a
 * "carapp" folder under the public Pictures directory. imageFileUri carries the target file from
 * the launch of an external activity to the handling of its result in onActivityResult, and the
 * last crop target path is also kept in a static field that others read through getImgPath.
 */
package cn.DorteMex.Activity.OrderSubmit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CameraLauncher;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderPictureTakeActivity extends BaseActivity {

    public static final String INTENT_NAME__PORTRAIT_FILE_PATH = "filepath";

    /**
     * Values accepted for the "type" extra; any other value, including the default 0 when the
     * extra is absent, makes onCreate finish at once.
     */
    public static final int GET_PORTRAIT_FROM_CAMERA = 1;
    public static final int GET_PORTRAIT_FROM_ALBUM = 2;

    /**
     * Static, so it outlives this activity instance; it is written only when a crop result arrives
     * and is read by callers through getImgPath.
     */
    private static String imgPath;
    private int mGetPortraitType;

    /**
     * Target file of the pending camera capture or crop; it is set before the external activity
     * starts and read back when its result arrives, so it must be assigned before that activity is
     * launched.
     */
    private Uri imageFileUri;


    private boolean needCrop;
    private int mUserImageSizeWidth;
    private int mUserImageSizeHeight;

    /**
     * Request codes that onActivityResult uses to tell the camera, album and crop results apart.
     */
    private static final int DEFAULT_REQUEST_ID_CAMERA = 1;
    private static final int DEFAULT_REQUEST_ID_ALBUM = 2;

    private static final int DEFAULT_REQUEST_ID_CROP = 3;
    private static final int TYPE_FILE_IMAGE = 1;
    private static final int TYPE_FILE_VEDIO = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait_tak);

        mGetPortraitType = getIntent().getIntExtra("type", 0);
        needCrop = getIntent().getBooleanExtra("needCrop", false);
        mUserImageSizeWidth = getIntent().getIntExtra("width", 0);
        mUserImageSizeHeight = getIntent().getIntExtra("height", 0);

        // A missing or non-positive size falls back to a square 320x320; for example, width 200
        // with height 0 gives 320x320, because both values are replaced together.
        if (needCrop) {
            if (mUserImageSizeWidth <= 0 || mUserImageSizeHeight <= 0) {
                mUserImageSizeWidth = 320;
                mUserImageSizeHeight = 320;
            }
        }

        if (mGetPortraitType == GET_PORTRAIT_FROM_CAMERA) {
            doGetPicFromCamera();
        } else if (mGetPortraitType == GET_PORTRAIT_FROM_ALBUM) {
            doGetPicFromAlbum();
        } else {
            finish();
        }
    }

    /**
     * Opens the picker over external image media; its result comes back with request code 2.
     */
    private void doGetPicFromAlbum() {
        Intent getImage = new Intent(Intent.ACTION_PICK, null);
        getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(getImage, DEFAULT_REQUEST_ID_ALBUM);
    }

    private void doCropPortrait(Uri uri) {
        if (uri == null) {
            return;
        }
        // Asks the crop action for a 1:1 aspect at the requested output size; the cropped image
        // goes to a fresh file whose URI replaces imageFileUri, and it is also requested as inline
        // bitmap data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", mUserImageSizeWidth);
        intent.putExtra("outputY", mUserImageSizeHeight);

        imageFileUri = CameraLauncher.getFileUri(OrderPictureTakeActivity.this,getOutFile(TYPE_FILE_IMAGE));

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, DEFAULT_REQUEST_ID_CROP);
    }

    // Hands the picked picture back to the caller and closes this screen
    private void doCropPortraitIsGot(Uri uri) {
        Intent intent = new Intent();
        intent.setData(uri);
        // The caller receives 100 rather than RESULT_OK; the URI is either a file URI or a
        // MediaStore content URI, depending on the path taken.
        setResult(100, intent);
        finish();
    }

    private void doGetPicFromCamera() {
        final File myfile = getOutFile(TYPE_FILE_IMAGE);
        // When no output file can be made, the method returns without finishing, so nothing is
        // launched and the screen stays open.
        if (myfile == null) {
            return;
        }
        // The URI is kept so that the capture result can be found in onActivityResult through
        // imageFileUri rather than through the returned intent.
        imageFileUri = CameraLauncher.getFileUri(OrderPictureTakeActivity.this,myfile);
        CameraLauncher.startCameraCapture(this,myfile,TYPE_FILE_IMAGE);
    }


    private String getFilePath(File external_Picture_Dir, int fileType) {

        // Names go down to the second as IMG_yyyyMMdd_HHmmss.jpg, so two calls in the same second
        // give the same path; an unknown file type gives null.
        SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");
        String timeStamp = timeStampFormat.format(new Date());
        String path = external_Picture_Dir.getPath() + File.separator;

        if (fileType == TYPE_FILE_IMAGE) {
            path = path + "IMG_" + timeStamp + ".jpg";
        } else if (fileType == TYPE_FILE_VEDIO) {
            path = path + "VIDEO_" + timeStamp + ".mp4";
        } else {
            return null;
        }

        return path;
    }


    private File getOutFile(int fileType) {

        File mediaStorageDir;
        // Only the removed state is rejected here with a toast; other states go on to directory
        // creation, where a failed mkdirs logs the path and returns null.
        if (Environment.MEDIA_REMOVED.equals(
                Environment.getExternalStorageState())) {
            ToastUtil.show(getApplicationContext(), "oh,no, SD卡不存在", false);
            return null;
        }
        mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "carapp");
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                LogUtil.e("carapp创建图片存储路径目录失败");
                LogUtil.e("carappmediaStorageDir : " + mediaStorageDir.getPath());
                return null;
            }
        }

        String path = getFilePath(mediaStorageDir, fileType);

        File myfile = new File(path);

        return myfile;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("requestCode:" + requestCode + "resultCode" + resultCode);

        // Any result other than OK, including the user cancelling, shows a failure toast and
        // closes the screen.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == DEFAULT_REQUEST_ID_CAMERA && imageFileUri != null) {
                if (needCrop) {
                    // The stored URI's encoded path is turned back into a plain file URI before it
                    // is cropped or returned.
                    doCropPortrait(Uri.fromFile(new File(imageFileUri.getEncodedPath())));
                } else {
                    doCropPortraitIsGot(Uri.fromFile(new File(imageFileUri.getEncodedPath())));
                }
            } else if (requestCode == DEFAULT_REQUEST_ID_ALBUM) {
                if (data != null) {

                    if (needCrop) {
                        // Some pickers return no URI but a bitmap in the "data" extra; that bitmap
                        // is inserted into the MediaStore to get a content URI that the crop step
                        // or the caller can use.
                        if (data.getData() != null) {
                            doCropPortrait(data.getData());
                        } else {
                            Bundle bundle = data.getExtras();
                            Bitmap cameraBitmap = (Bitmap) bundle.get("data");
                            if (cameraBitmap != null) {
                                Uri uriTemp = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), cameraBitmap, null, null));
                                doCropPortrait(uriTemp);
                            } else {
                                ToastUtil.show(OrderPictureTakeActivity.this, "获取失败", false);
                                finish();
                            }

                        }
                    } else {
                        if (data.getData() != null) {
                            doCropPortraitIsGot(data.getData());
                        } else {
                            Bundle bundle = data.getExtras();
                            Bitmap cameraBitmap = (Bitmap) bundle.get("data");
                            if (cameraBitmap != null) {
                                Uri uriTemp = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), cameraBitmap, null, null));
                                doCropPortraitIsGot(uriTemp);
                            } else {
                                ToastUtil.show(OrderPictureTakeActivity.this, "获取失败", false);
                                finish();
                            }

                        }
                    }
                } else {
                    ToastUtil.show(OrderPictureTakeActivity.this, "获取失败", false);
                    finish();
                }
            } else if (requestCode == DEFAULT_REQUEST_ID_CROP) {

                // Records the crop output path for getImgPath before the returned URI is chosen.
                if (imageFileUri!=null){
                    imgPath = imageFileUri.getEncodedPath();
                }
                // When the crop app sent no intent, or sent one with a URI, the file named by
                // imageFileUri is returned; only an intent without a URI falls back to the bitmap
                // extra and MediaStore insertion.
                if (data == null || data.getData() != null) {
                    doCropPortraitIsGot(imageFileUri);
                } else {
                    Bundle bundle = data.getExtras();
                    Bitmap cameraBitmap = (Bitmap) bundle.get("data");
                    if (cameraBitmap != null) {
                        Uri uriTemp = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), cameraBitmap, null, null));
                        doCropPortraitIsGot(uriTemp);
                    } else {
                        ToastUtil.show(OrderPictureTakeActivity.this, "获取失败", false);
                        finish();
                    }
                }

            } else {
                // Results with an unknown request code close the screen without setting a result.
                finish();
            }
        } else {
            ToastUtil.show(OrderPictureTakeActivity.this, "获取失败", false);
            finish();
        }

        // The base class is notified after handling, even when finish has already been called.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static String getImgPath() {
        return imgPath;
    }

    public static void setImgPath(String imgPath) {
        OrderPictureTakeActivity.imgPath = imgPath;
    }

}
