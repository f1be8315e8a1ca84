/*
 * Decodes image files into bitmaps scaled to a target height, and computes a power-of-two sample
 * size from source and requested sizes. loadScaledBitmap reads the file twice: first for bounds
 * only, then to decode pixels.
 */
package cn.DorteMex.screenshot.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.LogUtil2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class BitmapUtils {

    /**
     * resId is a file path; null comes back if the file cannot be opened or any step throws. Width
     * keeps the aspect ratio: a 1080x2340 image at height 300 gives scale 0.1282 and width (int)
     * 138.46 = 138.
     */
    public static Bitmap loadScaledBitmap(String resId, int height) {

        BitmapFactory.Options o = null;

        try {
            o = new BitmapFactory.Options();
            // A bounds-only pass fills outWidth and outHeight without allocating pixels.
            o.inJustDecodeBounds = true;
            try {
                FileInputStream in = new FileInputStream(new File(resId));
                try {
                    BitmapFactory.decodeStream(in, null, o);
                } finally {
                    in.close();
                }
            } catch (FileNotFoundException e) {
                LogUtil2.debug(">>> " + e.getMessage());
                return null ;
            }

            final BitmapFactory.Options options = new BitmapFactory.Options();
            double scale = (height * 1.0 / o.outHeight);

            int width = (int) (scale * o.outWidth);
            // Decodes at half size with 16-bit RGB_565 pixels and no alpha, which reduces memory
            // before the final scaling.
            options.inSampleSize = 2;
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            FileInputStream in2 = new FileInputStream(new File(resId));
            Bitmap decoded;
            try {
                decoded = BitmapFactory.decodeStream(in2, null, options);
            } finally {
                in2.close();
            }
            Bitmap bitmap = Bitmap.createScaledBitmap(decoded,width , height, true);
            System.gc();
            return bitmap;

        } catch (Exception e) {
            LogUtil2.debug(StringUtils.newBuilderString(">>> ").append(e.getMessage()).toString());
        }

        return null;
    }


    /**
     * Returns 2 raised to round(log2(larger source side / larger requested side)), or 1 if neither
     * side exceeds its request: 2000x1000 against 500x400 gives 2000/500 = 4, log2 = 2, so 4.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {

        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final double heightRatio = (reqHeight > reqWidth ? reqHeight : reqWidth);
            final double widthRatio = Math.max(height, width);

            inSampleSize = (int) Math.pow(2d, (int) Math.round(Math.log(heightRatio / widthRatio) / Math.log(0.5d)));
        }
        return inSampleSize;
    }

}
