package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * 文字中的小图标（如“活动规则”“自营”标识）：取图片资源的原始大小，在文字行内垂直居中
 */
public class RulesLinkSpan extends ImageSpan {

    public RulesLinkSpan(@NonNull Context context, @DrawableRes int drawableRes) {
        super(context, drawableRes);
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = super.getDrawable();
        if (drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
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
