/*
 * Blurs bitmaps with RenderScript's intrinsic blur, which works on four 8-bit channels per pixel.
 * The static blurBitmap scales the image first, uses its own short-lived RenderScript context, and
 * returns a new bitmap at the reduced size. blurInPlace uses the instance's RenderScript context,
 * writes the result back into the bitmap it was given, and returns that same bitmap.
 */
package cn.DorteMex.Activity.forum.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import cn.DorteMex.ui.DTReportAPI;

/**
 *
 * 渲染图像模糊处理类
 */
public class RenderBlur {

	/**
	 * Created once in the constructor and reused by every blurInPlace call.
	 */
	public RenderScript renderScript ;

	public RenderBlur(@NonNull Context context) {
		this.renderScript = RenderScript.create(context);
	}

	/**
	 * 按 scaleDown 缩放后再模糊，返回新的位图
	 * @param context 上下文
     * @param image 原图
     * @param blurRadius 模糊程度
     * @param scaleDown 缩放比例
     * @return 模糊后的位图
     */
	public static Bitmap blurBitmap( Context context, Bitmap image, float blurRadius, float scaleDown) {
		System.currentTimeMillis();

		// Example: a scaleDown of 0.25 on an 800x600 image gives 200x150. Fewer pixels are
		// blurred, and the result stays at the reduced size.
		int width = Math.round((float)image.getWidth() * scaleDown);
		int height = Math.round((float)image.getHeight() * scaleDown);
		Bitmap inputBmp = Bitmap.createScaledBitmap(image, width, height, false);

		// A copy of the scaled input, with the same size and config, that serves as the target the
		// output allocation is copied into.
		Bitmap outputBmp = Bitmap.createBitmap(inputBmp);
		// A fresh RenderScript context is created per call and destroyed before returning.
		RenderScript rs = RenderScript.create(context);
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		Allocation input = Allocation.createFromBitmap( rs , inputBmp );
		Allocation output = Allocation.createFromBitmap( rs , outputBmp );
		blurScript.setRadius(blurRadius);
		blurScript.setInput(input);
		blurScript.forEach(output);
		output.copyTo(outputBmp);
		rs.destroy();

		return outputBmp;
	}

	/**
	 * 模糊图像
	 * @param blurRadius 模糊程度
	 * @param image 图像位图
     * @return 返回经过 blurRadius 模糊的图像
     */
	public Bitmap blurInPlace(int blurRadius , Bitmap image) {
		try{
			// A null config is replaced with ARGB_8888, which matches the U8_4 element the blur
			// script is created with.
			image.setConfig(image.getConfig() == null?Bitmap.Config.ARGB_8888:image.getConfig() );

			Allocation input = Allocation.createFromBitmap(renderScript, image);
			// The output allocation takes the input's type, so the result can be copied straight
			// back into the caller's bitmap, which is modified.
			Allocation output = Allocation.createTyped(renderScript, input.getType());
			ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
			blurScript.setRadius(blurRadius);
			blurScript.setInput(input);
			blurScript.forEach(output);
			output.copyTo(image);
			blurScript.destroy();
			input.destroy();
			output.destroy();
		}catch (Exception e) {
			// On any exception the error is reported and the bitmap is returned as it is at that
			// point, possibly unblurred.
			DTReportAPI.s(e, null);
		}
		return image;
	}


}
