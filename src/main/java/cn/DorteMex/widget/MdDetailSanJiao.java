/*
 * Fills a triangle in one fixed colour each time the view draws.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

@Deprecated
public class MdDetailSanJiao extends View {

    public MdDetailSanJiao(Context context) {
        this(context,null);
    }

    public MdDetailSanJiao(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MdDetailSanJiao(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#d9d9d9"));

        Path path = new Path();
        // Coordinates are raw pixels from the view's top left, not scaled to its size or density.
        // They give a right triangle with its vertical edge at x 80 from y 200 to 250 and a 40
        // pixel base along y 250.
        path.moveTo(80, 200);// 此点为多边形的起点
        path.lineTo(120, 250);
        path.lineTo(80, 250);
        path.close(); // 使这些点构成封闭的多边形

        canvas.drawPath(path, paint);
    }
}
