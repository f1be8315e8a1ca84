/*
 * Draws a filled bar with slanted ends along the bottom of a tab strip and slides it between tab
 * centres as a pager scrolls. Tab bounds arrive through onPositionDataProvide and are kept in
 * pages. onPageScrolled turns the page position and scroll fraction into a horizontal centre
 * stored in offset, then requests a redraw. onDraw builds the shape around that centre on the
 * view's bottom edge. Until pages is set and non-empty, scroll events are ignored and offset stays
 * 0.
 */
package cn.DorteMex.util.tabIndicator.content;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import app.tabs.PageTabIndicatorAnimator;

import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.tabIndicator.listener.IPagerIndicator;

import tabmodel.TabPosition;

import java.util.List;

/**
 * 菱形
 */
public class RhombusPagerIndicator extends View implements IPagerIndicator {

    private int width;
    private int thickness;
    private int color;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * Horizontal centre of the shape in view pixels; onPageScrolled writes it and onDraw reads it.
     */
    private float offset;
    private Paint paint;
    private Path path;
    private List<TabPosition> pages;

    public RhombusPagerIndicator(Context context) {
        super(context);
        initPaint();
    }

    public RhombusPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        path = new Path();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        color = Color.parseColor("#df3348");
        width = DensityUtil.dp2px(42f);
        // Defaults are a 42dp long bar that is 3dp thick, converted to pixels through DensityUtil.
        thickness = DensityUtil.dp2px(3f);
    }

    @Override
    public void onPositionDataProvide(List<TabPosition> pages) {
        this.pages = pages;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffSetPix) {
        if (pages == null || pages.isEmpty()) {
            return;
        }

        TabPosition current = PageTabIndicatorAnimator.interpolateTab(pages, position);
        TabPosition next = PageTabIndicatorAnimator.interpolateTab(pages, position + 1);

        // Worked example: the current tab spans 0–100 and the next spans 100–300, so the first
        // centre is 50 and the distance is 200 - 50 = 150. At positionOffset 0.5 with the linear
        // interpolator, offset = 50 + 75 = 125.
        float leftToTitle = current.left + (current.right - current.left) / 2f;
        float rightToTitle = next.left + (next.right - next.left) / 2f - leftToTitle;

        offset = leftToTitle + rightToTitle * interpolator.getInterpolation(positionOffset);

        // onDraw is the only reader of offset, so a redraw is needed for the new position to show.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * No invalidate here, so a new colour appears only on the next redraw, such as the next
     * scroll.
     */
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        path.reset();

        paint.setColor(color);

        // The outline starts at the centre on the bottom edge and runs to the bottom-left corner,
        // up half the thickness, then diagonally to the top edge one thickness in. It crosses to
        // the top-right, drops half the thickness, and slants back to the bottom one thickness in
        // from the right.
        path.moveTo(offset, getHeight());
        path.lineTo(offset - width / 2f, getHeight());
        path.lineTo(offset - width / 2f, getHeight() - (float) thickness / 2f);
        path.lineTo(offset - width / 2f + (float) thickness, getHeight() - thickness);
        path.lineTo(offset + width / 2f, getHeight() - thickness);
        path.lineTo(offset + width / 2f, getHeight() - (float) thickness / 2f);
        path.lineTo(offset + width / 2f - (float) thickness, getHeight());
        path.close();

        canvas.drawPath(path, paint);
    }
}
