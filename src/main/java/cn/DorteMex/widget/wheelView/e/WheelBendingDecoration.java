/*
 * Draws a bending wheel beneath a BendingAdapter's blank rows. The base class places and tilts
 * each visible row, then calls drawItemText, which fetches the title by data index and paints it
 * centred in that row. Afterwards it calls drawDividers, which frames the selection band. Colour,
 * size and bold weight depend on whether the base class flagged the row as the centre one.
 */
package cn.DorteMex.widget.wheelView.e;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import cn.DorteMex.widget.wheelView.b.BendingAdapter;
import cn.DorteMex.widget.wheelView.bean.ChildWheelData;

public class WheelBendingDecoration extends WheelDecoration {
    private final Paint linePaint;
    private final Paint textPaint;
    private BendingAdapter adapter;
    // 基准线
    private float textBaseline;
    private int selectedColor;
    private int normalColor;
    private int selectedSize;
    private int normalSize;
    // 上、下分割线间距
    private int contentHeight;
    private boolean boldSelected;

    public WheelBendingDecoration(BendingAdapter adapter, int align, int selectedColor, int normalColor, int selectedSize, int normalSize, int lineColor, int contentHeight, float zoom, boolean boldSelected) {
        // The base class takes its spacer count and row height from the adapter here, once.
        super(adapter.getSpacerCount(), adapter.getItemHeight(), align, zoom);
        this.boldSelected = boldSelected;
        this.contentHeight = contentHeight;
        this.selectedSize = selectedSize;
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        this.normalSize = normalSize;
        this.adapter = adapter;
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(0.5F);
        linePaint.setColor(lineColor);
    }

    /**
     * 画上、下两根线
     *
     * @param canvas canvas
     * @param parent rect
     */
    @Override
    public void drawDividers(Canvas canvas, Rect parent) {
        // Despite its name this is a vertical offset: with a 300 px parent and contentHeight 60 it
        // is 119, so the lines sit at top+119 and bottom-119, 62 px apart around the centre.
        final float xOffset = (parent.height() - contentHeight) / 2F - 1F;
        float lineY = parent.top + xOffset;
        canvas.drawLine(parent.left, lineY, parent.right, lineY, linePaint);
        lineY = parent.bottom - xOffset;
        canvas.drawLine(parent.left, lineY, parent.right, lineY, linePaint);
    }

    /**
     * 绘制文本内容及样式设置
     *
     * @param canvas       canvas
     * @param parent       rect
     * @param displayIndex item position
     * @param alpha        透明度
     * @param isCenterItem 是否为中心item
     */
    @Override
    public void drawItemText(Canvas canvas, Rect parent, int displayIndex, int alpha, boolean isCenterItem) {
        ChildWheelData object = adapter.getItem(displayIndex);
        // Null means the adapter holds no items at all.
        if (object == null) {
            return;
        }
        String currentItem = object.getTitle();
        textPaint.setColor(isCenterItem ? resolveSelectedColor(selectedColor)
                : resolveNormalColor(normalColor));
        textPaint.setTextSize(isCenterItem ? selectedSize : normalSize);
        textPaint.setTypeface(boldSelected && isCenterItem ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // 计算中线
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Half of top plus bottom is the offset from the baseline to the middle of the glyphs; for
        // example, top -30 and bottom 8 give -11, so the baseline lands 11 px below the row centre
        // and the text is centred on it.
        textBaseline = (fontMetrics.bottom + fontMetrics.top) / 2F;
        // Alpha is set after setColor because setColor replaces the paint's alpha with the
        // colour's own alpha.
        textPaint.setAlpha(alpha);
        canvas.drawText(currentItem, parent.exactCenterX(), parent.exactCenterY() - textBaseline, textPaint);
    }
}
