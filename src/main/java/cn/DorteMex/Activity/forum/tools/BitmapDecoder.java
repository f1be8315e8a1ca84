/*
 * Decodes an image file into a bitmap sized for the screen. decodeSampledBitmap reads the bounds,
 * then decodes again at a sample size that CameraBitmapHolder picks against the screen's pixel
 * size, applies the EXIF rotation and passes the result through recodeBitmapWithOptions.
 * decodeToFrame scales that bitmap to cover a 3:4 board derived from the screen and crops the
 * overflow evenly.
 */
package cn.DorteMex.Activity.forum.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import cn.DorteMex.PhotoCamera.image.CameraBitmapHolder;

/**
 * Bitmap解码器
 *
 */

public class BitmapDecoder {

    /**
     * 计算inSampleSize
     * @param options 参数
     * @param reqWidth 目标的宽度
     * @param reqHeight 目标的高度
     * @return inSampleSize
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // This halves both sides, then doubles the sample size while both halves divided by it
        // still exceed the target, so the result is a power of two. Example: 4000x3000 with a
        // 500x500 target goes 1, 2, 4 and stops at 1500/4 = 375, returning 4.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            while ((heightRatio / inSampleSize) > reqHeight
                    && (widthRatio / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static Bitmap decodeSampledBitmap(Context context, String path) {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // In this pass decodeFile only fills outWidth and outHeight and returns null. The flag
        // must be cleared before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        final int oldWidth = options.outWidth;
        final int oldHeight = options.outHeight;

        options.inSampleSize = CameraBitmapHolder.calculateInSampleSize(options, context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        options.inJustDecodeBounds = false;
        Bitmap rawBitmap = BitmapFactory.decodeFile(path, options);
        int degree = CameraBitmapHolder.readExifRotation(path);
        if (degree > 0) {
            rawBitmap = CameraBitmapHolder.rotateBitmap(degree, rawBitmap);
        }
        Bitmap compressedBitmap = CameraBitmapHolder.recodeBitmapWithOptions(rawBitmap, 85, options);

        return compressedBitmap;
    }

    public static Bitmap decodeToFrame(Context context,String path,boolean isLeftRightFlow){
        // 设置画布大小
        int boardWidth = 0;
        int boardHeight = 0;
        // Example: on a 1080x1920 screen, left-right flow gives an 810x1080 board, and otherwise
        // 1920x1440.
        if (isLeftRightFlow){
            boardHeight = context.getResources().getDisplayMetrics().widthPixels;
            boardWidth = (int) (boardHeight * 0.75f);
        } else {
            boardWidth = context.getResources().getDisplayMetrics().heightPixels;
            boardHeight = (int) (boardWidth * 0.75f);
        }
        // 解码图片
        Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(context,path);
        // A failed decode returns an empty bitmap of board size.
        if (bitmap == null){
            return Bitmap.createBitmap(boardWidth, boardHeight, Bitmap.Config.ARGB_8888);
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        //居中
        float startX = (boardWidth - width) / 2;
        float startY = (boardHeight - height) / 2;

        Matrix matrix = new Matrix();
        matrix.postTranslate(startX, startY);
        float scaleDx = 1;
        // This picks one scale so the bitmap covers the board. When one side overshoots and the
        // other falls short, the short side is matched; otherwise the larger ratio wins. Example:
        // 1000x600 on 810x1080 gets 1080/600 = 1.8.
        if (width >= boardWidth && height >= boardHeight) {
            scaleDx = Math.max(1.0f * boardHeight / height, 1.0f * boardWidth / width);
        }else if (width > boardWidth && height < boardHeight) {
            scaleDx = 1.0f * boardHeight / height;
        }else if (width < boardWidth && height > boardHeight) {
            scaleDx = 1.0f * boardWidth / width;
        }//上限一样，缩放,把短边填满。
        else {
            scaleDx = Math.max(1.0f * boardWidth / width, 1.0f * boardHeight / height);
        }

        matrix.postScale(scaleDx, scaleDx, boardWidth / 2, boardHeight / 2);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        final int newWidth = newbmp.getWidth();
        final int newHeight = newbmp.getHeight();
        int offWidth = 0;
        int offHeight = 0;
        // createBitmap sizes newbmp from the scaled bounds, 1800x1080 here. The overflow is cut
        // evenly on one axis only, width first: offWidth = (1800 - 810) / 2 = 495 leaves 810x1080.
        if (newWidth > boardWidth) {
            offWidth = (newWidth - boardWidth) / 2;
        }else if (newHeight > boardHeight) {
            offHeight = (newHeight - boardHeight) / 2;
        }
        return Bitmap.createBitmap(newbmp, offWidth, offHeight, newWidth - offWidth * 2, newHeight - offHeight * 2);
    }

}
