/*
 * Draws the mask for a square crop area. Dark translucent rectangles cover everything outside a
 * horizontally centered square, and a stroked outline marks the square's edge. The square's side
 * is recomputed on every draw as the view width minus horizontalPadding on both sides, and its
 * vertical offset centers it in the view height. Callers only supply the padding, while clipSize
 * and verticalOffset are public outputs that reflect the most recent draw.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class ClipImageBorderView extends View {
  /**
   * 水平方向与View的边距
   */
  public int horizontalPadding;
  /**
   * 绘制的矩形的宽度
   */
  public int clipSize;
  /**
   * 垂直方向边距大小
   */
  public int verticalOffset;
  /**
   * 边框的颜色，默认为白色
   */
  public int borderColor = Color.parseColor("#FFFFFF");
  /**
   * 边框宽度，默认1dp
   */
  public int borderWidth = 1;

  /**
   * 画笔
   */
  public Paint paint;

  public ClipImageBorderView(Context context) {
    this(context, null);
  }

  public ClipImageBorderView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ClipImageBorderView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Converts the 1 dp default to pixels once, at construction. Any value later written to the
    // public borderWidth field is used as raw pixels.
    borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, borderWidth,
        getResources().getDisplayMetrics());
    paint = new Paint();
    paint.setAntiAlias(true);
  }

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Worked example: width 1080 and padding 90 give clipSize 900. With height 1500,
    // verticalOffset is (1500 - 900) / 2 = 300, so the square spans y 300 to 1200.
    clipSize = getWidth() - 2 * horizontalPadding;
    verticalOffset = (getHeight() - clipSize) / 2;

    // The four fill rectangles share this translucent black. Left and right strips cover the full
    // height, while top and bottom strips cover only the span between them, so no area is painted
    // twice.
    paint.setColor(Color.parseColor("#aa000000"));
    paint.setStyle(Paint.Style.FILL);
    // 左边的阴影
    canvas.drawRect(0, 0, horizontalPadding, getHeight(), paint);
    // 右边的阴影
    canvas.drawRect(getWidth() - horizontalPadding, 0, getWidth(), getHeight(), paint);
    // 上边框的阴影
    canvas.drawRect(horizontalPadding, 0, getWidth() - horizontalPadding, verticalOffset, paint);
    // 下边框的阴影
    canvas.drawRect(horizontalPadding, getHeight() - verticalOffset, getWidth() - horizontalPadding,
        getHeight(), paint);
    // 画边框
    paint.setColor(borderColor);
    // Color, width and style are reset after the fills, because the same Paint object is reused
    // for the outline.
    paint.setStrokeWidth(borderWidth);
    paint.setStyle(Paint.Style.STROKE);
    // The stroke is centered on the square's edges, so half the border width falls inside the crop
    // area.
    canvas.drawRect(horizontalPadding, verticalOffset, getWidth() - horizontalPadding,
        getHeight() - verticalOffset, paint);
  }

  /**
   * 设置水平边距
   *
   * @param px
   */
  public void setHorizontalPadding(int px) {
    // Does not call invalidate, so the new padding appears only on the next draw.
    this.horizontalPadding = px;
  }
}
