package cn.DorteMex.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 圆角变换：按 CornerType 把选中的角切成圆角，半径以 dp 给出。
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "cn.DorteMex.util.GlideRoundTransform.1";

    private final float radius;
    private final CornerType cornerType;

    public GlideRoundTransform(float radiusDp, CornerType cornerType) {
        this(null, radiusDp, cornerType);
    }

    public GlideRoundTransform(Context context, float radiusDp, CornerType cornerType) {
        float density = context != null ? context.getResources().getDisplayMetrics().density
                : Resources.getSystem().getDisplayMetrics().density;
        this.radius = radiusDp * density;
        this.cornerType = cornerType == null ? CornerType.ALL : cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int w = toTransform.getWidth(), h = toTransform.getHeight();
        Bitmap result = pool.get(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, w, h), radii(), Path.Direction.CW);
        canvas.drawPath(path, paint);
        return result;
    }

    /**
     * Corner radii as x/y pairs: top-left, top-right, bottom-right, bottom-left.
     */
    private float[] radii() {
        float r = radius;
        switch (cornerType) {
            case TOP_LEFT:
                return new float[]{r, r, 0, 0, 0, 0, 0, 0};
            case TOP_RIGHT:
                return new float[]{0, 0, r, r, 0, 0, 0, 0};
            case BOTTOM_LEFT:
                return new float[]{0, 0, 0, 0, 0, 0, r, r};
            case BOTTOM_RIGHT:
                return new float[]{0, 0, 0, 0, r, r, 0, 0};
            case TOP:
                return new float[]{r, r, r, r, 0, 0, 0, 0};
            case BOTTOM:
                return new float[]{0, 0, 0, 0, r, r, r, r};
            case LEFT:
                return new float[]{r, r, 0, 0, 0, 0, r, r};
            case RIGHT:
                return new float[]{0, 0, r, r, r, r, 0, 0};
            case ALL:
            default:
                return new float[]{r, r, r, r, r, r, r, r};
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GlideRoundTransform && ((GlideRoundTransform) obj).radius == radius
                && ((GlideRoundTransform) obj).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return (ID + radius + cornerType).hashCode();
    }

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
        RIGHT
    }
}
