/*
 * Decodes the image file named in the launching Intent at reduced size, turns it upright from its
 * EXIF orientation, and shows it in a ClipImageLayout for cropping. Callers use startActivity,
 * which stores the path under the same "path" extra that onCreate reads, and receive the outcome
 * through onActivityResult. On OK the view is clipped and the clip is written as PNG data to a
 * fixed file in the app's files directory, and that path is returned under RESULT_PATH with
 * RESULT_OK. Cancel, or a failed write, only finishes without setting a result.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.view.ClipImageLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.util.StorageUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener {
	private ClipImageLayout mClipImageLayout = null;
	private static final String KEY="path";
	public static final String RESULT_PATH="crop_image";
	/**
	 * Takes the ratio from the shorter side: landscape images compare height with reqHeight, all
	 * others compare width with reqWidth. With 800 and 480, a 3000x2000 image gives
	 * round(2000/480) = 4, and a 1000x2000 image gives round(1000/800) = 1. A ratio below 0.5
	 * rounds to 0, which BitmapFactory handles like 1.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1; // 默认像素压缩比例，不压缩
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			if (width > height) {
				inSampleSize = Math.round((float) height / (float) reqHeight);
			}else{
				inSampleSize = Math.round((float) width / (float) reqWidth);
			}
		}
		return inSampleSize;
	}
	private Bitmap createBitmap(String path) {
		if (path==null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This bounds-only pass decodes no pixels and returns null, but it fills outWidth and
		// outHeight for the ratio step.
		options.inJustDecodeBounds = true; // 只解析图片边沿，获取宽高
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, 800, 480);// 计算获取新的采样率
		// Turned off again so the second pass decodes real pixels. It yields null for an
		// unreadable or non-image file, and onCreate answers that by finishing.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
	/**
	 * 读取图片属性：旋转的角度
	 * @param path 图片绝对路径
	 * @return degree 旋转的角度
	 */
	private int readBitmapDegree(String path) {
		int degree  = 0;
		try {
             // 从指定路径下读取图片，并获取其EXIF信息
            ExifInterface exifInterface = new ExifInterface(path);
             // 获取图片的旋转信息
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to degrees; normal, undefined and mirrored
            // orientations keep 0, so those images are shown as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            DTReportAPI.reportException(e,null);
             e.printStackTrace();
         } catch (IllegalArgumentException e) {
            DTReportAPI.reportException(e,null);
             e.printStackTrace();
         }
         return degree;
	}

	/**
	 * 旋转图片
	 * @param angle 旋转角度
	 * @param bitmap 图片对象
	 * @return Bitmap 正确方向的图片
	 */
	private Bitmap rotateBitmap(int angle , Bitmap bitmap) {
		//旋转图片 动作
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// Produces a new bitmap; at 90 or 270 degrees the width and height swap, so 800x600
		// becomes 600x800.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.crop_image_layout);
		mClipImageLayout = (ClipImageLayout)findViewById(R.id.clipImageLayout);
		String pathString = getIntent().getStringExtra("path");
		Bitmap createBitmap = createBitmap(pathString);
		// Nothing could be decoded, so the screen closes before any listener is attached and the
		// caller gets no OK result.
		if (createBitmap==null) {
			finish();
			return;
		}
		int bitmapDegree = readBitmapDegree(pathString);
		if (bitmapDegree==0) {
			mClipImageLayout.setImageBitmap(createBitmap);
		}else {
			mClipImageLayout.setImageBitmap(rotateBitmap(bitmapDegree,createBitmap));
		}

		findViewById(R.id.okBtn).setOnClickListener(this);
		findViewById(R.id.cancleBtn).setOnClickListener(this);
	}

	public static void startActivity(Activity activity,String path,int RequestCode) {
		Intent intent = new Intent(activity,ClipImageActivity.class);
		intent.putExtra(KEY, path);
		activity.startActivityForResult(intent, RequestCode);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		if (v.getId() == R.id.okBtn) {
			Bitmap bitmap = mClipImageLayout.clip();
			File f = new File(StorageUtil.getFilesDirOrInternal(this,null) + File.separator + "clip_temp.jpg");
			saveBitmap(bitmap,f);
			// saveBitmap deletes the file on any write or close failure, so if the file exists
			// here the clip was written.
			if (f.exists()) {
				Intent intent = new Intent();
				intent.putExtra(RESULT_PATH, f.getPath());
				setResult(Activity.RESULT_OK, intent);
			}
		}
		finish();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	/**
	 * An earlier clip is deleted first, so a failed write can't leave a stale file for onClick to
	 * return. A false result from compress is turned into an IOException so it goes through the
	 * same delete-and-report path. Quality 100 has no effect on lossless PNG.
	 */
	private void saveBitmap(Bitmap mBitmap, File f) {
		if (f.exists()) {
			f.delete();
		}
	    FileOutputStream fOut = null;
	    try {
	        f.createNewFile();
	        fOut = new FileOutputStream(f);
	        if (!mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)) {
	        	throw new IOException("compress failed");
	        }
	        fOut.flush();
	    } catch (IOException e) {
	    	f.delete();
	    	DTReportAPI.reportException(e,null);
	        e.printStackTrace();
	    } finally{
	    	if (null != fOut) {
				try {
					fOut.close();
				} catch (IOException e) {
					f.delete();
					DTReportAPI.reportException(e,null);
					e.printStackTrace();
				}
	    	}
	    }
	}

}
