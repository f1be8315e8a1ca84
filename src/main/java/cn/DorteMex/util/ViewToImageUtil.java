/*
 * Renders a View into a bitmap with a white background and saves it as a PNG with a timestamped
 * name, then asks the media scanner to index the file. saveViewToImage turns on the drawing cache
 * and captures through captureViewBitmap. It writes to external storage when mounted and to the
 * app cache otherwise, and destroys the drawing cache in its finally block.
 */
package cn.DorteMex.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

@Deprecated
public class ViewToImageUtil {

	/**
	 * 保存图片
	 *
	 * @return 是否保存成功
	 */
	public static boolean saveViewToImage(View v, Context context) {
		v.setDrawingCacheEnabled(true);
		v.setDrawingCacheQuality(1048576);
		v.setDrawingCacheBackgroundColor(Color.WHITE);
		// The capture runs before the try block, so a view with zero width or height makes
		// createBitmap throw to the caller instead of returning false.
		Bitmap bitmap = captureViewBitmap(v);
		try {
			File path;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				path = Environment.getExternalStorageDirectory();
			} else {
				path = context.getCacheDir();
			}

			File imageFile = new File(path.getPath() + File.separator
					+ "tuhu" + File.separator + "makemoney" + System.currentTimeMillis() + ".PNG");
			FileOutputStream fos = new FileOutputStream(imageFile);
			try {
				// PNG is lossless, so the quality argument of 90 does not change the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
			} finally {
				fos.close();
			}

			// The scan broadcast lets gallery apps list the new file; an exception anywhere from
			// opening the file to this point returns false.
			Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri contentUri = Uri.fromFile(imageFile);
			scanIntent.setData(contentUri);
			context.sendBroadcast(scanIntent);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			v.destroyDrawingCache();
		}
		return true;
	}

	private static Bitmap captureViewBitmap(View view) {
		int width = view.getWidth();
		int height = view.getHeight();
		Bitmap mBitmap;
		mBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		Canvas mCanvas = new Canvas(mBitmap);
		mCanvas.drawColor(Color.WHITE);
		// The view is re-laid-out in place; draw renders it into the canvas from the top-left.
		view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
		view.draw(mCanvas);

		return mBitmap;
	}

	@SuppressLint("CheckResult")
	private static void trackShareGoodsPreview(Activity act) {
		JSONObject json = new JSONObject();
		try {
			json.put("content", "马上分享");
		} catch (Exception e) {

		}
		TuHuLog.getInstance().logEvent(act, "TuHuTabActivity", "OrderInfomation",
                "sharegoods_preview_click", json.toString());
	}
}
