/*
 * Deprecated activity started for a result: it obtains one image from the camera or by picking an
 * existing image, optionally crops it to a square, and returns its URI. onCreate reads the request
 * extras and starts the camera or picker. onActivityResult then branches on the request code,
 * either launching the crop step or returning the image. The camera writes to a timestamped file
 * in a public pictures subdirectory, and the crop step writes to another new file there. The
 * static imgPath records the crop output path. Any cancelled or failed step shows a toast and
 * finishes.
 */
package cn.DorteMex.Activity.Found;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DebugLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 相机、相册图片选择
 *
 */
@Deprecated
public class PictureTakeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_portrait_get);
		super.onCreate(savedInstanceState);
		// Extras: "type" chooses the source, "needCrop" enables cropping, and "width"/"height" set
		// the crop output size.
		mGetPortraitType = getIntent().getIntExtra("type", 0);
		needCrop = getIntent().getBooleanExtra("needCrop", false);
		mUserImageSizeWidth = getIntent().getIntExtra("width", 0);
		mUserImageSizeHeight = getIntent().getIntExtra("height", 0);

		// The sizes matter only when cropping. If either is missing or not positive, both are
		// replaced; for example, width 300 with height 0 becomes 640x640.
		if (needCrop && ((mUserImageSizeWidth <= 0) || (mUserImageSizeHeight <= 0))) {
			mUserImageSizeWidth = 640;//default
			mUserImageSizeHeight = 640;//default
		}

		// A type other than 1 or 2, including the default 0 when the extra is absent, finishes
		// straight away without setting a result.
		if (mGetPortraitType == GET_PORTRAIT_FROM_CAMERA) {
			doGetPicFromCamera();
		} else if (mGetPortraitType == GET_PORTRAIT_FROM_ALBUM) {
			doGetPicFromAlbum();
		} else {
			finish();
		}
	}

	/**
	 * First set to the camera target file, then reassigned by doCropPortrait to the crop output
	 * file. onActivityResult reads it for both camera and crop results.
	 */
	private Uri imageFileUri;

	private void doGetPicFromCamera() {
		Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		imageFileUri = getOutFileUri(TYPE_FILE_IMAGE);
		if (imageFileUri == null) {
			Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// The camera writes the full image to this file, so the camera branch of onActivityResult
		// ignores the returned intent.
		cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageFileUri);
		startActivityForResult(cameraIntent, DEFAULT_REQUEST_ID_CAMERA);
	}

	private void doGetPicFromAlbum() {
		Intent localIntent = new Intent(Intent.ACTION_PICK);
		localIntent.setType("image/*");
		// Asks the picker to include a bitmap in the extras. onActivityResult falls back to it
		// when no data URI is returned.
		localIntent.putExtra("return-data", true);
		startActivityForResult(localIntent, DEFAULT_REQUEST_ID_ALBUM);
	}

	/**
	 * Create a file Uri for saving an image or video
	 */
	private Uri getOutFileUri(int type) {
		File file = getOutFile(type);
		return file == null ? null : Uri.fromFile(file);
	}

	/**
	 * Create a File for saving an image or video
	 */
	private File getOutFile(int type) {

		// Check that the SDCard is mounted
		File mediaStorageDir = null;

		// Only the removed state is rejected; any other storage state continues to the directory
		// step.
		if (Environment.MEDIA_REMOVED.equals(Environment.getExternalStorageState())) {
			Toast.makeText(getApplicationContext(), "oh,no, SD卡不存在", Toast.LENGTH_SHORT).show();
			return null;
		}

		// To be safe, you should check that the SDCard is mounted using
		// Environment.getExternalStorageState() before doing this.
		mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tuhu");

		// This location works best if you want the created images to be shared
		// between applications and persist after your app has been uninstalled.

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			// If the directory cannot be created this returns null, and getOutFileUri then
			// returns a null URI.
			if (!mediaStorageDir.mkdirs()) {
				DebugLog.log("tuhu创建图片存储路径目录失败");
				DebugLog.log("tuhumediaStorageDir : " + mediaStorageDir.getPath());
				return null;
			}
		}

		// Create a media file name
		String imagePath = getFilePath(mediaStorageDir, type);

		return new File(imagePath);
	}

	private String getFilePath(File mediaStorageDir, int type) {
		// The timestamp has one-second resolution, giving names such as
		// IMG_<yyyyMMdd>_<HHmmss>.jpg.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		String path = mediaStorageDir.getPath() + File.separator;
		// Only the image and video type constants have a name pattern.
		if (type == TYPE_FILE_IMAGE) {
			return path + "IMG_" + timeStamp + ".jpg";
		} else if (type == TYPE_FILE_VEDIO) {
			return path + "VIDEO_" + timeStamp + ".mp4";
		}
		return null;
	}

	/**
	 * Request codes tell the three results apart in onActivityResult; the TYPE constants choose
	 * the file prefix and extension.
	 */
	private static final int DEFAULT_REQUEST_ID_CAMERA = 1;
	private static final int DEFAULT_REQUEST_ID_ALBUM  = 2;
	private static final int DEFAULT_REQUEST_ID_CROP   = 3;
	private static final int TYPE_FILE_IMAGE           = 1;
	private static final int TYPE_FILE_VEDIO           = 2;
	public static final int  GET_PORTRAIT_FROM_CAMERA  = 1;
	public static final int  GET_PORTRAIT_FROM_ALBUM   = 2;

	public static final String INTENT_NAME__PORTRAIT_FILE_PATH = "filepath";
	/**
	 * Static, so it is shared by every instance and survives this activity finishing. It is
	 * assigned only when a crop result arrives.
	 */
	private static          String imgPath;
	private        int     mGetPortraitType;
	private        int     mUserImageSizeWidth;
	private        int     mUserImageSizeHeight;
	private        boolean needCrop                   = false;

	public static String getImgPath() {
		return imgPath;
	}

	public static void setImgPath(String imgPath) {
		PictureTakeActivity.imgPath = imgPath;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any non-OK result, whatever the request, ends with a toast and finish.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == DEFAULT_REQUEST_ID_CAMERA) {
				if (needCrop) {
					// The camera image is handed on as a file URI rebuilt from the encoded path of
					// the target file.
					doCropPortrait(Uri.fromFile(new File(imageFileUri.getEncodedPath())));
				} else {
					doCropPortraitIsGot(Uri.fromFile(new File(imageFileUri.getEncodedPath())));
				}
			} else if (requestCode == DEFAULT_REQUEST_ID_ALBUM) {
				if (data == null) {
					Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
					finish();
				} else {
					if (needCrop) {
						// The picked URI is preferred. Otherwise the "data" bitmap is inserted
						// into MediaStore, and the returned URI string is used instead.
						if (data.getData() != null) {
							doCropPortrait(data.getData());
						} else {
							Bitmap photo = (Bitmap) data.getExtras().get("data");
							if (photo != null) {
								doCropPortrait(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), photo, null, null)));
							} else {
								Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					} else {
						if (data.getData() != null) {
							doCropPortraitIsGot(data.getData());
						} else {
							Bitmap photo = (Bitmap) data.getExtras().get("data");
							if (photo != null) {
								doCropPortraitIsGot(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), photo, null, null)));
							} else {
								Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					}
				}
			} else if (requestCode == DEFAULT_REQUEST_ID_CROP) {
				// Records the crop output path before returning it.
				if (null != imageFileUri) {
					setImgPath(imageFileUri.getEncodedPath());
				}
				// With no intent, or an intent carrying a URI, the crop output file is returned;
				// only an intent without a URI falls back to its bitmap extra.
				if (data == null || data.getData() != null) {
					doCropPortraitIsGot(imageFileUri);
				} else {
					Bitmap photo = (Bitmap) data.getExtras().get("data");
					if (photo != null) {
						doCropPortraitIsGot(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), photo, null, null)));
					} else {
						Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
						finish();
					}
				}
			} else {
				finish();
			}
		} else {
			Toast.makeText(this, "获取失败", Toast.LENGTH_SHORT).show();
			finish();
		}
		// Runs after the branches above, which may already have called finish.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns the image URI with result code 100, not RESULT_OK, so callers must compare against
	 * 100.
	 */
	private void doCropPortraitIsGot(Uri data) {
		Intent intent = new Intent();
		intent.setData(data);
		setResult(100, intent);
		finish();
	}

	/**
	 * Requests a 1:1 crop scaled to the configured width and height, written to a new timestamped
	 * file. A null URI starts nothing.
	 */
	private void doCropPortrait(Uri data) {
		Intent intent;
		if (data != null) {
			intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(data, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("scale", true);
			intent.putExtra("outputX", mUserImageSizeWidth);
			intent.putExtra("outputY", mUserImageSizeHeight);
			imageFileUri = getOutFileUri(TYPE_FILE_IMAGE);
			intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageFileUri);
			intent.putExtra("return-data", true);
			intent.putExtra("scaleUpIfNeeded", true);
			startActivityForResult(intent, DEFAULT_REQUEST_ID_CROP);
		}
	}
}
