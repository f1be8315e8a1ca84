/*
 * Paints a filled white quarter-disc in each top corner, each with a radius equal to the view
 * height; the rest of the view gets no paint here. For a 300×20 px view, the wedges are centred at
 * (0,0) and (300,0) with radius 20, and each covers the part of its circle that lies inside the
 * view.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class TireTopFilterView extends View {
    private Paint paint;
    private int viewWidth;//  视图宽度
    private int viewHeight;//视图高度

    public TireTopFilterView(Context context) {
        this(context, null);
    }

    public TireTopFilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * The paint is created once and reused on every draw: white, anti-aliased, filled.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);//画笔为抗锯齿
        paint.setStyle(Paint.Style.FILL);//画笔风格为实心
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //以视图高度为半径，在左上角画四分之一扇形
        RectF oval1 = new RectF(-viewHeight, -viewHeight, viewHeight, viewHeight);// 设置个新的长方形
        // In Android, angles run clockwise from the positive x axis, so 0 to 90 degrees is the
        // down-right quadrant. With the centre at (0,0), that is the part of the disc inside the
        // view.
        canvas.drawArc(oval1, 0, 90, true, paint);
        //画左右两部分 使用 Canvas.drawArc方法 画圆弧，实现步骤如下：
        //第一步：定义画布 android.graphics包下的RectF对象定义的矩形，RectF定义中4个float参数分别表示矩形的左上顶点和右下顶点的X和Y坐标
        RectF oval2 = new RectF(viewWidth - viewHeight, -viewHeight, viewWidth + viewHeight, viewHeight);// 设置个新的长方形
        //第二步：绘制弧形或者扇形，右上角的四分之一扇形
        canvas.drawArc(oval2, 90, 90, true, paint);
    }

    /**
     * Cached for onDraw. Both values are 0 until the first layout, so any earlier draw produces
     * zero-size wedges.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }
}
