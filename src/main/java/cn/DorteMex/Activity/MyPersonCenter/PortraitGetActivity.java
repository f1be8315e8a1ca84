/*
 * Gets an image from the camera or the gallery, chosen by the "type" extra, and can crop it to a
 * square before returning it. Control goes from onCreate to one of the two pickers, then to
 * onActivityResult, then cropOrNot. From there it either makes one more round trip through the
 * crop screen or goes straight to doCropPortraitIsGot, which returns the Uri with result code 100.
 * A cancel or an empty result shows a toast and finishes without setting any result.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;

/**
 * 获取头像，需要带入两个参数： type表明获取头像的来源，用系统库中权限，拍照或相册，一般用以下两个常量：
 * GET_PORTRAIT_FROM_CAMERA---从相机拍照 ；GET_PORTRAIT_FROM_ALBUM---从相册选取
 * 需求裁剪，请置needCrop = true：基本常理，比如头像裁剪；若无需裁剪，不建议用该activity获取，不建议！
 * 头像的路径会返回到getData()中
 */
public class PortraitGetActivity extends BaseActivity {

	// 启动activity的Intent key常量
	public final static int GET_PORTRAIT_FROM_CAMERA = 0x1;// 拍照
	public final static int GET_PORTRAIT_FROM_ALBUM = 0x2;// 相册

	/**
	 * These request codes tell apart the three round trips that onActivityResult handles.
	 */
	private static final int DEFAULT_REQUEST_ID_CAMERA = 0x1;// 调用相机拍摄
	private static final int DEFAULT_REQUEST_ID_ALBUM = 0x2;// 从相册中选择
	private static final int DEFAULT_REQUEST_ID_CROP = 0x3;// 图像裁剪

	/** 获取头像的方式 */
	private int mGetPortraitType;
	/** 是否需要裁剪头像 */
	private boolean needCrop;
	/** 用户头像大小设置 - 宽度 */
	private int mUserImageSizeWidth;
	/** 用户头像大小设置 - 高度 */
	private int mUserImageSizeHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_portrait_get);
		super.onCreate(savedInstanceState);
		mGetPortraitType = getIntent().getIntExtra("type", 0);
		needCrop = getIntent().getBooleanExtra("needCrop", false);
		mUserImageSizeWidth = getIntent().getIntExtra("width", 0);
		mUserImageSizeHeight = getIntent().getIntExtra("height", 0);

		// The 640×640 default applies only when cropping is asked for and either size is not
		// positive; for example, width 200 with height 0 becomes 640×640.
		if (needCrop && (mUserImageSizeWidth <= 0 || mUserImageSizeHeight <= 0)) {
			// 如果需要裁剪且未指定尺寸，则使用默认尺寸
			mUserImageSizeWidth = 640;
			mUserImageSizeHeight = 640;
		}

		if (mGetPortraitType == GET_PORTRAIT_FROM_CAMERA) {
			doGetPicFromCamera();
		} else if (mGetPortraitType == GET_PORTRAIT_FROM_ALBUM) {
			doGetPicFromAlbum();
		} else {
			// Any other type, including the default 0 when the extra is missing, ends the screen
			// at once.
			finish();
		}
	}

	/**
	 * 从相机获取头像
	 */
	private void doGetPicFromCamera() {
		// 激活相机
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		startActivityForResult(intent, DEFAULT_REQUEST_ID_CAMERA);
	}

	/**
	 * 从相册获取图片
	 */
	private void doGetPicFromAlbum() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, DEFAULT_REQUEST_ID_ALBUM);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result other than RESULT_OK, such as the user backing out, ends the flow with a
		// failure toast.
		if (resultCode == RESULT_OK) {
			if (requestCode == DEFAULT_REQUEST_ID_CAMERA) {
				// 相机照片
				if (data != null) {
					cropOrNot(data);
				} else {
					Toast.makeText(PortraitGetActivity.this, "获取失败", Toast.LENGTH_SHORT)
							.show();
					finish();
				}
			} else if (requestCode == DEFAULT_REQUEST_ID_ALBUM) {
				// 相册照片
				if (data != null) {
					cropOrNot(data);
				} else {
					Toast.makeText(PortraitGetActivity.this, "获取失败", Toast.LENGTH_SHORT)
							.show();
					finish();
				}
			} else if (requestCode == DEFAULT_REQUEST_ID_CROP) {
				// 裁剪后的图片返回
				if (data.getData() != null) {
					doCropPortraitIsGot(data.getData());
				} else {
					Bitmap bit = (Bitmap) data.getExtras().get("data");
					if (bit != null) {
						String getUri = MediaStore.Images.Media.insertImage(
								getContentResolver(), bit, null, null);
						Uri mUri = Uri.parse(getUri);
						doCropPortraitIsGot(mUri);
					} else {
						Toast.makeText(PortraitGetActivity.this, "获取失败",
								Toast.LENGTH_SHORT).show();
						finish();
					}

				}
			} else {
				finish();
			}
		} else {
			Toast.makeText(PortraitGetActivity.this, "获取失败", Toast.LENGTH_SHORT)
					.show();
			finish();
		}

		// super is called after this activity's own handling, even on paths that have already
		// called finish.
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Both branches turn the result into a Uri the same way: the data Uri if present, otherwise
	 * the "data" bitmap saved to MediaStore. needCrop only decides whether that Uri goes to the
	 * crop screen or straight back to the caller.
	 */
	private void cropOrNot(Intent data) {
		if (needCrop) {
			if (data.getData() != null) {
				doCropPortrait(data.getData());
			} else {
				Bitmap bit = (Bitmap) data.getExtras().get("data");
				if (bit != null) {
					String getUri = MediaStore.Images.Media.insertImage(
							getContentResolver(), bit, null, null);
					Uri mUri = Uri.parse(getUri);
					doCropPortrait(mUri);
				} else {
					Toast.makeText(PortraitGetActivity.this, "获取失败",
							Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		} else {
			if (data.getData() != null) {
				doCropPortraitIsGot(data.getData());
			} else {
				Bitmap bit = (Bitmap) data.getExtras().get("data");
				if (bit != null) {
					String getUri = MediaStore.Images.Media.insertImage(
							getContentResolver(), bit, null, null);
					Uri mUri = Uri.parse(getUri);
					doCropPortraitIsGot(mUri);
				} else {
					Toast.makeText(PortraitGetActivity.this, "获取失败",
							Toast.LENGTH_SHORT).show();
					finish();
				}
			}
		}
	}

	/**
	 * 头像获取完毕
	 */
	private void doCropPortraitIsGot(Uri uri) {
		Intent getUri = new Intent();
		getUri.setData(uri);
		// The result code is 100, not RESULT_OK, so callers must check for 100 and read the Uri
		// from getData.
		setResult(100, getUri);
		finish();
	}

	/**
	 * 剪切头像
	 */
	private void doCropPortrait(Uri uri) {
		// 裁剪图片意图
		if (uri != null) {
			// The crop request asks for a 1:1 frame scaled to the configured size, in JPEG, with
			// return-data set so the bitmap can come back in the "data" extra handled under
			// DEFAULT_REQUEST_ID_CROP.
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(uri, "image/*");
			// 裁剪框的比例，1：1
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			// 裁剪后输出图片的尺寸大小
			intent.putExtra("scale", true);
			intent.putExtra("outputX", mUserImageSizeWidth);
			intent.putExtra("outputY", mUserImageSizeHeight);// 图片输出大小
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			intent.putExtra("return-data", true);
			startActivityForResult(intent, DEFAULT_REQUEST_ID_CROP);
		}
	}

}
