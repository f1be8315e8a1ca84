/*
 * Corrects camera-image orientation using the EXIF orientation tag. getRotateDegree turns the tag
 * into 0, 90, 180 or 270, and rotateBitmap and decodeRotatedBitmap apply such an angle to a
 * bitmap. getFixedImageUri combines both to hand back a Uri for an upright copy published to the
 * media store.
 */
package app.media2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

public class ImageUtils {
    /**
     * Always throws, so the class is used only through its static methods.
     */
    public ImageUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static int getRotateDegree(String imagePath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations map to an angle; normal, mirrored and transposed tags
            // fall to the default and give 0, as does an unreadable file through the catch below.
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
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }


    public static Uri getFixedImageUri(Activity hostActivity, String imagePath) {
        int degree = getRotateDegree(imagePath);
        if (degree != 0) {
            // The copy is rotated in memory and inserted as a new image; the file on disk is left
            // as it was.
            Bitmap bitmap = rotateBitmap(BitmapFactory.decodeFile(imagePath), degree);
            String insertedUrl = MediaStore.Images.Media.insertImage(hostActivity.getContentResolver(),bitmap,null, null);
            // insertImage returns null on failure, and the Uri of the original, unrotated file is
            // then returned instead.
            return insertedUrl != null ? Uri.parse(insertedUrl) : Uri.fromFile(new File(imagePath));
        } else {
            return Uri.fromFile(new File(imagePath));
        }
    }

    /**
     * The source bitmap is recycled unless it is returned as the result, so callers must not use it
     * after this returns except through the result. With
     * degrees 0 the result can be the same object as the source.
     */
    public static Bitmap rotateBitmap(Bitmap source, int degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees);
        Bitmap rotatedBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);

        if (rotatedBitmap != source && !source.isRecycled()) {
            source.recycle();
        }

        return rotatedBitmap;
    }


    public static Bitmap decodeRotatedBitmap(String imagePath, int degree) {
        return rotateBitmap(BitmapFactory.decodeFile(imagePath), degree);
    }
}
