/*
 * Prepares topic images. decodeScaledRotated decodes a file at a reduced sample size, rotates it
 * by its stored angle, shrinks it to fit the requested size and hands it to cropToSquare for a
 * centered square. applyFilter runs a separate GPUImage pass chosen by the tag's filter type.
 */
package cn.DorteMex.Activity.forum.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import cn.DorteMex.Activity.forum.model.TopicImgTag;
import cn.DorteMex.PhotoCamera.image.CameraBitmapHolder;
import cn.DorteMex.util.FilterFactory;

public class ImageProcessor {

    public static Bitmap decodeScaledRotated(String imgPath, int desWidth, int desHeight) {
        Bitmap bitmap = null;
        // An empty or null path returns null. Any exception inside, including a failed decode
        // reaching getWidth, is caught, and whatever bitmap was last assigned is returned.
        if (!TextUtils.isEmpty(imgPath)) {
            try {
                // 获取照片角度
                int angle = CameraBitmapHolder.readPictureDegree(imgPath);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                BitmapFactory.decodeFile(imgPath, options);
                options.inSampleSize = CameraBitmapHolder.calculateInSampleSize(options, desWidth, desHeight);
                options.inJustDecodeBounds = false;
                // 获取压缩图片
                bitmap = BitmapFactory.decodeFile(imgPath, options);
                Matrix matrix = new Matrix();
                // 角度校正
                matrix.postRotate(angle);
                // Example: a 1200x900 decode with a 600x600 target gives ratios 0.5 and 0.667. The
                // smaller, 0.5, is applied, yielding 600x450 before cropping. Bitmaps already
                // within the target are not enlarged.
                float wScale = desWidth / (float) bitmap.getWidth();
                float hScale = desHeight / (float) bitmap.getHeight();
                float scale = Math.min(wScale, hScale);
                // 超出目标尺寸时按较小的比例缩小
                if (scale < 1) {
                    matrix.postScale(scale, scale);
                }
                // 新建一个bitmap对象将重新画图好了的bitmap放进去
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, options.outWidth, options.outHeight, matrix, true);//这一步发生缩放了
                bitmap=ImageProcessor.cropToSquare(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        } else {
            return null;
        }
    }

    public static Bitmap applyFilter(Bitmap bitmap, TopicImgTag topicImgTag) {
        try {
            // A null bitmap or filter type 0 returns the input untouched. A failure during
            // filtering returns the bitmap variable as it stood.
            if (bitmap == null || topicImgTag.getImgFilterType() == 0) {
                return bitmap;
            }
            jp.co.cyberagent.android.gpuimage.b_2 filter = new jp.co.cyberagent.android.gpuimage.b_2(FilterFactory.createFilterByType(topicImgTag.getImgFilterType()));
            jp.co.cyberagent.android.gpuimage.c_2 gpuImage = new jp.co.cyberagent.android.gpuimage.c_2(bitmap.getWidth(), bitmap.getHeight());
            gpuImage.g(filter);
            filter.D(bitmap, false);

            bitmap = gpuImage.d();

            FilterFactory.createFilterByType(topicImgTag.getImgFilterType()).b();
            filter.q();
            gpuImage.c();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }

    }

    /**
     * 截取方形图片
     */
    public static Bitmap cropToSquare(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        // Example: 1200x900 gives a side of 900 at x = 150, y = 0, cutting 150 pixels off each
        // side.
        int wh = w > h ? h : w;// 裁切后所取的正方形区域边长

        int retX = w > h ? (w - h) / 2 : 0;//基于原图，取正方形左上角x坐标
        int retY = w > h ? 0 : (h - w) / 2;

        return Bitmap.createBitmap(bitmap, retX, retY, wh, wh, null, false);
    }
}
