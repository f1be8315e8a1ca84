/*
 * Draws an image clipped to a rounded rectangle, then strokes a border along a matching rounded
 * outline. Radii and border settings are read from XML attributes in init and can be changed later
 * through the setters, each of which invalidates the view so it is redrawn. onLayout caches the
 * width and height, and onDraw reads them, so the shape follows the last layout pass. A positive
 * uniform cornerRadius overrides the four per-corner radii for both the clip and the border.
 */
package cn.DorteMex.Activity.forum.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.dortemex.util.DisplayUtil;

import com.dortemex.android.bbs.R;

/**
 * 带圆角的Imageview
 */

public class RoundImageView extends AppCompatImageView {

    private final String TAG = "RoundImageView";

    private int cornerTopRightRadius;

    private int cornerTopLeftRadius;

    private int cornerBottomRightRadius;

    private int cornerBottomLeftRadius;

    /**
     * When above zero, this single radius is used for every corner and onDraw ignores the four
     * per-corner fields.
     */
    private int cornerRadius;

    public int borderColor;
    public int borderWidth;

    /**
     * Copied from getWidth and getHeight in onLayout; until the first layout they keep the field
     * default of zero.
     */
    public float width, height;

    /**
     * Eight values, an x and y radius per corner, in the order addRoundRect expects: top-left,
     * top-right, bottom-right, bottom-left; rebuilt on every draw.
     */
    private float[] borderRadii;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Each attribute falls back to the field's current value passed through dpToPx, so an
        // attribute that is absent keeps whatever the field held before init.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);


        borderWidth = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_out_border_width,
                DisplayUtil.dpToPx(context, borderWidth));

        borderColor = typedArray.getColor(R.styleable.RoundImageView_out_border_color, borderColor);

        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_corner_radius,
                DisplayUtil.dpToPx(context, cornerRadius));

        cornerBottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_corner_bottom_left_radius,
                DisplayUtil.dpToPx(context, cornerBottomLeftRadius));

        cornerBottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_corner_bottom_right_radius,
                DisplayUtil.dpToPx(context, cornerBottomRightRadius));

        cornerTopLeftRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_corner_top_left_radius,
                DisplayUtil.dpToPx(context, cornerTopLeftRadius));

        cornerTopRightRadius = typedArray.getDimensionPixelSize(R.styleable.RoundImageView_corner_top_right_radius,
                DisplayUtil.dpToPx(context, cornerTopRightRadius));

        // The TypedArray goes back to the system pool here and must not be read afterwards.
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The clip outline runs clockwise from the end of the top-left corner, and each corner is
        // a quadratic curve whose control point is the rectangle corner; with radius 8 on a 100x60
        // view it starts at (8,0), runs to (92,0), then bends through (100,0) to (100,8).
        Path path = new Path();
        if (cornerRadius > 0) {
            path.moveTo(cornerRadius, 0);
            path.lineTo(width - cornerRadius, 0);
            path.quadTo(width, 0, width, cornerRadius);
            path.lineTo(width, height - cornerRadius);
            path.quadTo(width, height, width - cornerRadius, height);
            path.lineTo(cornerRadius, height);
            path.quadTo(0, height, 0, height - cornerRadius);
            path.lineTo(0, cornerRadius);
            path.quadTo(0, 0, cornerRadius, 0);
        } else {
            path.moveTo(cornerTopRightRadius, 0);
            path.lineTo(width - cornerTopRightRadius, 0);
            path.quadTo(width, 0, width, cornerTopRightRadius);
            path.lineTo(width, height - cornerBottomRightRadius);
            path.quadTo(width, height, width - cornerBottomRightRadius, height);
            path.lineTo(cornerBottomLeftRadius, height);
            path.quadTo(0, height, 0, height - cornerBottomLeftRadius);
            path.lineTo(0, cornerTopLeftRadius);
            path.quadTo(0, 0, cornerTopLeftRadius, 0);
        }
        // Clipping before super.onDraw keeps the image pixels inside the rounded shape; the border
        // is stroked afterwards, on top.
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.save();

        RectF rect = new RectF();//rect  是个矩形，记录下通过 Layout 传递过来的宽高
        rect.set(0, 0, width, height);

        // The uniform branch fills all eight slots with cornerRadius; the else branch gives each
        // corner equal x and y radii.
        borderRadii = new float[8];
        if (cornerRadius > 0) {
            for (int i = 0; i < 8; i++) {
                borderRadii[i] = cornerRadius;
            }
        } else {
            //设置4个角的半径，有四组值，所以一口气给他设置8个
            borderRadii[0] = borderRadii[1] = cornerTopLeftRadius;
            borderRadii[2] = borderRadii[3] = cornerTopRightRadius;
            borderRadii[4] = borderRadii[5] = cornerBottomRightRadius;
            borderRadii[6] = borderRadii[7] = cornerBottomLeftRadius;
        }

        Path borderPath = new Path();
        borderPath.reset();

        //设置 Path 的绘制方向为 逆时针
        borderPath.addRoundRect(rect, borderRadii, Path.Direction.CCW);

        // The clip set above is still active while the border is drawn, so the part of the stroke
        // that falls outside the clipped outline is not painted.
        Paint mBorderPaint = new Paint();
        mBorderPaint.setAntiAlias(true);

        mBorderPaint.setStrokeWidth(borderWidth); //边框宽度
        mBorderPaint.setColor(borderColor);//边框颜色
        mBorderPaint.setStyle(Paint.Style.STROKE);//边框的风格为描边（内部不画）

        canvas.drawPath(borderPath, mBorderPaint);
        canvas.restore();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    /**
     * 设置边框的颜色和宽度
     */
    public void setBorderWidthAndColor(int width, int color) {
        // A width of zero or less returns before any field changes, so the earlier border width
        // and colour stay in use.
        if (width <= 0) {
            return;
        }
        borderColor = color;
        borderWidth = width;

        invalidate();
    }

    /**
     * 左侧的角
     */
    public void setLeftRadius(int leftBottom, int leftTop) {
        // These values only show while cornerRadius is zero or less, because onDraw prefers the
        // uniform radius.
        cornerBottomLeftRadius = leftBottom;
        cornerTopLeftRadius = leftTop;
        invalidate();
    }

    /**
     * Passing 0 makes onDraw fall back to the per-corner radii.
     */
    public void setRadius(int radius) {
        cornerRadius = radius;
        invalidate();
    }

    /**
     * 右侧的角
     */
    public void setRightRadius(int rightBottom, int rightTop) {
        cornerBottomRightRadius = rightBottom;
        cornerTopRightRadius = rightTop;
        invalidate();
    }
}
