/*
 * A Glide bitmap transformation that discards the loaded image and draws a bundled placeholder
 * instead, clipped to rounded corners. transform converts the target size to dp and picks a 40, 80
 * or 120 asset in the chosen style. roundBitmap paints that asset through a shader onto a fresh
 * ARGB_8888 bitmap, drawCorners picks the radius of each corner, and drawRoundRect fills the path.
 * The cache key and equals both cover style, radius and corner type, so instances that differ in
 * any of these are cached apart.
 */
package cn.DorteMex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.dortemex.imgloader.R;
import cn.dortemex.util.DisplayUtil;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;

public class GlideTHDesignPlaceholderTransform extends BitmapTransformation {

    /**
     * Embedded in ID, so changing it changes every disk cache key this class produces.
     */
    public static final int VERSION = 1;
    public static final String ID = "cn.dortemex.imgloader.RounderCornersTHDesign." + VERSION;
    public static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    /**
     * Used only to decode the placeholder drawables.
     */
    public Context context;
    /**
     * Held in pixels after the constructor converts it; a value of 0 gives square corners.
     */
    public float radius;
    public GlideTHDesignPlaceholderTransform.Style style;
    public CornerType cornerType;

    /**
     * Style 用于指定占位图的样式是白色、黑色还是灰色。
     */
    public enum Style {
        WHITE, BLACK, GRAY
    }

    public GlideTHDesignPlaceholderTransform(Context context, GlideTHDesignPlaceholderTransform.Style style, float radius, CornerType cornerType) {
        this.context = context;
        this.style = style;
        // The dp-to-px conversion happens once here, so drawing uses pixels directly and equals
        // compares pixel values.
        this.radius = DisplayUtil.dpToPxStatic(radius);
        this.cornerType = cornerType;
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Every switch branch replaces this, so the pixels of toTransform never reach the output.
        Bitmap bitmap = toTransform;
        // The size thresholds below are in dp, so the requested pixel size is converted first.
        float width = DisplayUtil.pxToDpStatic(outWidth);
        float height = DisplayUtil.pxToDpStatic(outHeight);
        switch (style) {
            case WHITE:
                // Because of the OR, the smaller side decides the asset; for a 100 × 50 dp target,
                // 50 fails the 40.5 test but passes 80.5, so the 80 asset is used.
                if (width <= 40.5f || height <= 40.5f) {    // 取比较小的值
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ued_place_holder_white_size40);     // 40dp
                } else if (width <= 80.5f || height <= 80.5f) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ued_place_holder_white_size80);     // 80dp
                } else {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ued_place_holder_white_size120);    // 120dp
                }
                break;
            case BLACK:
                if (width <= 40.5f || height <= 40.5f) {    // 取比较小的值
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ued_place_holder_black_size40);     // 40dp
                } else if (width <= 80.5f || height <= 80.5f) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ued_place_holder_black_size80);     // 80dp
                } else {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ued_place_holder_black_size120);    // 120dp
                }
                break;
            case GRAY:
                if (width <= 40.5f || height <= 40.5f) {    // 取比较小的值
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ued_place_holder_gray_size40);     // 40dp
                } else if (width <= 80.5f || height <= 80.5f) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ued_place_holder_gray_size80);     // 80dp
                } else {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ued_place_holder_gray_size120);    // 120dp
                }
                break;
            // Reached only by a Style constant without its own case, which falls back to the large
            // white asset.
            default:
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ued_place_holder_white_size120);    // 120dp
                break;
        }
        // The rounded bitmap has the placeholder asset's own dimensions, not outWidth × outHeight.
        return roundBitmap(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // ID, style, radius and cornerType all feed the key.
        messageDigest.update((ID + style + radius + cornerType).getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality depends on style, radius and cornerType. hashCode uses style alone, which
        // stays consistent with this.
        return obj instanceof GlideTHDesignPlaceholderTransform && TextUtils.equals(((GlideTHDesignPlaceholderTransform) obj).style.name(),
                style.name())
                && ((GlideTHDesignPlaceholderTransform) obj).radius == radius
                && ((GlideTHDesignPlaceholderTransform) obj).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return style.hashCode() + 50126317;
    }

    /**
     * 获取圆角图片
     */
    public final Bitmap roundBitmap(BitmapPool pool, Bitmap bitmap) {
        // A failed decode passes null straight back out as the result.
        if (bitmap == null) return null;
        // 宽和高
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // Glide's pool is asked for a bitmap of the same size first; a new bitmap is allocated
        // only when the pool gives none.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // 去锯齿
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills whatever path is drawn with the placeholder's pixels, so the path shape
        // alone decides which pixels are copied.
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        // A new Path is passed on each call, so shapes from earlier transforms cannot pile up in
        // it.
        drawCorners(canvas, paint, new Path(), w, h);
        return result;
    }

    public final void drawCorners(Canvas canvas, Paint paint, Path path, int w, int h) {
        // Android reads radii as x,y pairs in clockwise order: top-left, top-right, bottom-right,
        // bottom-left. For example, BOTTOM_RIGHT sets only indices 4 and 5.
        float[] radii = null;
        switch (cornerType) {
            case ALL:
                radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            case TOP_LEFT:
                radii = new float[]{radius, radius, 0, 0, 0, 0, 0, 0};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            case TOP_RIGHT:
                radii = new float[]{0, 0, radius, radius, 0, 0, 0, 0};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            case BOTTOM_LEFT:
                radii = new float[]{0, 0, 0, 0, 0, 0, radius, radius};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            case BOTTOM_RIGHT:
                radii = new float[]{0, 0, 0, 0, radius, radius, 0, 0};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            case TOP:
                radii = new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            case BOTTOM:
                radii = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            case LEFT:
                radii = new float[]{radius, radius, 0, 0, 0, 0, radius, radius};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            case RIGHT:
                radii = new float[]{0, 0, radius, radius, radius, radius, 0, 0};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            case TOP_LEFT_BOTTOM_RIGHT:
                radii = new float[]{radius, radius, 0, 0, radius, radius, 0, 0};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            case TOP_RIGHT_BOTTOM_LEFT:
                radii = new float[]{0, 0, radius, radius, 0, 0, radius, radius};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            case TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT:
                radii = new float[]{radius, radius, radius, radius, radius, radius, 0, 0};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            case TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT:
                radii = new float[]{0, 0, radius, radius, radius, radius, radius, radius};
                drawRoundRect(radii, canvas, paint, path, w, h);
                break;
            default:
                // Only a CornerType constant without a case gets here; a null cornerType fails at
                // the switch itself.
                throw new RuntimeException("RoundedCorners type not belong to CornerType");
        }
    }

    public final void drawRoundRect(float[] radii, Canvas canvas, Paint paint, Path path, int w, int h) {
        // The rectangle covers the whole bitmap, so only the pixels inside the rounded outline are
        // painted.
        RectF rectF = new RectF(0, 0, w, h);
        path.addRoundRect(rectF, radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    /**
     * Each constant maps to one radii pattern in drawCorners.
     */
    public enum CornerType {
        // 全部圆角
        ALL,
        // 左上
        TOP_LEFT,
        // 右上
        TOP_RIGHT,
        // 左下
        BOTTOM_LEFT,
        // 右下
        BOTTOM_RIGHT,
        // 顶部
        TOP,
        // 底部
        BOTTOM,
        // 左边
        LEFT,
        // 右边
        RIGHT,
        // 左上,右下
        TOP_LEFT_BOTTOM_RIGHT,
        // 右上,左下
        TOP_RIGHT_BOTTOM_LEFT,
        // 左上,右上,右下
        TOP_LEFT_TOP_RIGHT_BOTTOM_RIGHT,
        // 右上,右下,左下
        TOP_RIGHT_BOTTOM_RIGHT_BOTTOM_LEFT
    }
}
