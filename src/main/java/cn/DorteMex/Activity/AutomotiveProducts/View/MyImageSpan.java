package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * 图文混排用的 ImageSpan：图片（如活动标签）在文字行内垂直居中，而不是贴着基线。
 * 图片的 bounds 由调用方设置。
 */
public class MyImageSpan extends ImageSpan {

    public MyImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return CenteredSpans.getSize(getDrawable(), paint, fm);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        CenteredSpans.draw(getDrawable(), canvas, x, y, paint);
    }
}
