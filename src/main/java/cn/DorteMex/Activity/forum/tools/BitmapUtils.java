/*
 * Decodes image files into Bitmaps sized for the screen. loadBitmap reads the file's bounds first,
 * decodes it downsampled, rotates it by its EXIF angle and recompresses it, using CameraBitmapUtil
 * for each step. loadCenteredBitmap builds on loadBitmap: it scales the picture to cover a 4:3 box
 * and crops the centre. calculateInSampleSize here computes a power-of-two factor on its own.
 */
package cn.DorteMex.Activity.forum.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import cn.DorteMex.PhotoCamera.util.CameraBitmapUtil;

public class BitmapUtils {
    public static Bitmap loadBitmap(Context context, final String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight, so the
        // sample size is chosen before any pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int src_width = options.outWidth;
        int src_height = options.outHeight;
        options.inSampleSize = CameraBitmapUtil.calculateInSampleSize(options, context.
                getResources().getDisplayMetrics().widthPixels, context.
                getResources().getDisplayMetrics().heightPixels);
        // Must be cleared before the second decode, or decodeFile would again return no pixels.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        int mDegreee = CameraBitmapUtil.getExifRotation(filePath);
        if (mDegreee > 0) {
            bitmap = CameraBitmapUtil.rotateBitmap(mDegreee, bitmap);

        }
        bitmap = CameraBitmapUtil.recompressBitmapWithOptions(bitmap, 85, options);
        return bitmap;
    }

    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;


        // Only the halves are tested, giving the largest power of two that keeps both sides at or
        // above the request; e.g. 4000x3000 against 500x500 doubles to 2 and then 4, stops when
        // 1500 / 4 = 375 is not above 500, and returns 4.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
    public static Bitmap loadCenteredBitmap(Context context,final String filePath,boolean isHorizontal){
        int w,h;
        if(isHorizontal){
            h = context.getResources().getDisplayMetrics().widthPixels;
            w = (int)(h*0.75f);
        }else {
            w = context.getResources().getDisplayMetrics().heightPixels;
            h = (int)(w*0.75f);
        }
        Bitmap bitmap = loadBitmap(context, filePath);
        // A file that cannot be decoded yields a blank ARGB_8888 bitmap of the box size instead of
        // null.
        if(bitmap==null) return Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float dx = (w-src_w)/2,dy=(h-src_h)/2;
        float scale;
        Matrix matrix = new Matrix();
        matrix.postTranslate(dx,dy);
        // Each branch picks a factor that makes the scaled image at least as large as the box on
        // both sides; e.g. box 1920x1440 and a 4000x2000 image take max(0.72, 0.48) = 0.72, about
        // 2880x1440.
        if (src_w >= w && src_h >= h) {
            float scaleY= h*1f/src_h;
            float scaleX= w*1f/src_w;
            scale = Math.max(scaleY,scaleX);
        }else if (src_w<=w && src_h<=h){
            scale = Math.max(w*1f/src_w,h*1f/src_h);
        }else if (src_w>w && src_h<h){
            scale = h*1f/src_h;
        }else{
            scale = w*1f/src_w;
        }
        matrix.postScale(scale,scale,w/2,h/2);
        Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h,matrix, false);
        src_w = bitmap2.getWidth();
        src_h = bitmap2.getHeight();
        int x = 0,y=0;
        // Only one axis is trimmed: in the example x = (2880 - 1920) / 2 = 480, so the central
        // 1920x1440 is returned.
        if (src_w>w) {
            x = (src_w - w) / 2;
        }else if(src_h>h){
            y = (src_h - h) / 2;
        }
        return Bitmap.createBitmap(bitmap2,x,y,(src_w -x*2),(src_h-y*2));

    }
}
