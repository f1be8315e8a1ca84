/*
 * Blurs bitmaps with RenderScript's ScriptIntrinsicBlur. blurScaled is static, shrinks the input
 * first, and creates and destroys its own RenderScript on each call. blurInPlace uses the
 * RenderScript built once in the constructor and writes the blurred pixels back into the bitmap it
 * is given.
 */
package cn.DorteMex.Activity.forum.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;

import cn.DorteMex.util.LogUtil2;

public class BlurHelper {
    private RenderScript renderScript;

    public BlurHelper(@NonNull Context context) {
        renderScript = RenderScript.create(context);
    }

    /**
     * 缩放模糊，先把bitmap缩小，然后模糊
     *
     * @param context        上下文
     * @param bitmap         bitmap
     * @param radius         模糊半径
     * @param scaleAbleRatio 0-1，越小越糊
     */
    public static Bitmap blurScaled(Context context, Bitmap bitmap, float radius, float scaleAbleRatio) {
        long startMs = System.currentTimeMillis();
        // The result keeps the reduced size: a 1000x800 bitmap with scaleAbleRatio 0.25 is blurred
        // and returned at 250x200, and callers are left to stretch it.
        int width = Math.round((float) bitmap.getWidth() * scaleAbleRatio);
        int height = Math.round((float) bitmap.getHeight() * scaleAbleRatio);
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        // A new RenderScript context is created on every call and is destroyed before returning.
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25; other values throw.
        theIntrinsic.setRadius(radius);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;
    }

    /**
     * 模糊
     *
     * @param radius    模糊半径
     * @param srcBitmap bitmap
     */
    public Bitmap blurInPlace(int radius, Bitmap srcBitmap) {
        try {
            // setConfig throws on an immutable bitmap. That and any RenderScript failure are
            // caught below, and the bitmap is returned unblurred.
            srcBitmap.setConfig(srcBitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : srcBitmap.getConfig());
            Allocation allocation = Allocation.createFromBitmap(renderScript, srcBitmap);
            // The blur writes into a separate allocation of the same type, and copyTo then
            // overwrites srcBitmap's pixels, so the returned bitmap is the caller's own object.
            Allocation tmp = Allocation.createTyped(renderScript, allocation.getType());
            ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            blur.setRadius(radius);
            blur.setInput(allocation);
            blur.forEach(tmp);
            tmp.copyTo(srcBitmap);
        } catch (Exception e) {
            LogUtil2.debug("getBlurBitmap error");
            return srcBitmap;
        }

        return srcBitmap;
    }
}
