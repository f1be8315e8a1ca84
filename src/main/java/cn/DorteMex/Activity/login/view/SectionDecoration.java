/*
 * Adds alphabet section headers to a RecyclerView whose adapter is a CountryCodeAdapter.
 * getItemOffsets reserves a band above the first item of each group. onDraw paints a header in
 * each visible band, and onDrawOver paints a header pinned to the top of the list for the group of
 * the first visible item. When the next group's header reaches the pinned one, it pushes the
 * pinned header upward. DecorationStyle holds the band height, padding, text size and colours that
 * all three read.
 */
package cn.DorteMex.Activity.login.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.login.CountryCodeAdapter;

public class SectionDecoration extends RecyclerView.ItemDecoration {

    private DecorationStyle config;
    private TextPaint textPaint;
    private Paint dividerPaint;

    /**
     * Fills the band that getItemOffsets reserved above the child, ending at the child's top less
     * its margin, then draws the letters in that band, vertically centred.
     */
    private void drawHeader(Canvas c, RecyclerView parent, View child, String print) {
        final ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        c.drawRect(
                parent.getPaddingLeft(),
                child.getTop() - params.bottomMargin - config.dividerHeight,
                parent.getWidth() - parent.getPaddingRight(),
                child.getTop() - params.bottomMargin,
                dividerPaint);
        float centerY = child.getTop() - params.bottomMargin - config.dividerHeight / 2;
        c.drawText(print,
                parent.getPaddingLeft() + child.getPaddingLeft() + config.leftPadding,
                baselineOffset(centerY, textPaint),
                textPaint);
    }

    /**
     * Changes the size of the paint passed in as a side effect, then uses the same baseline
     * formula as baselineOffset.
     */
    public static float baselineForSize(float centerY, TextPaint textPaint, int size) {
        textPaint.setTextSize(size);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return centerY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
    }


    public SectionDecoration(Context context) {
        config = new DecorationStyle(context);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(config.headerTextSize);
        textPaint.setColor(config.textColor);
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(config.dividerColor);
    }

    /**
     * An item is a group head when it is first in the adapter, or when its sort letters differ
     * from the previous item's. Any other adapter type, or a null or empty list, gives false, so
     * no space is reserved.
     */
    private boolean isGroupHead(View view, RecyclerView parent) {
        boolean result = false;
        if (parent.getAdapter() != null && parent.getAdapter() instanceof CountryCodeAdapter) {
            CountryCodeAdapter adapter = (CountryCodeAdapter) parent.getAdapter();
            if (adapter.getDataList() != null && !adapter.getDataList().isEmpty()) {
                int position = parent.getChildAdapterPosition(view);
                return position == 0 || adapter.getDataList().get(position) != null && !adapter.getSortLetters(position).equals(adapter.getSortLetters(position - 1));
            }
        }
        return result;
    }


    /**
     * Returns the baseline that centres the font's top-to-bottom box on centerY. For example, top
     * −11, bottom 3 and centerY 50 give 50 + 7 − 3 = 54.
     */
    public float baselineOffset(float centerY, TextPaint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return centerY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isGroupHead(view, parent)) {
            // Only the top inset is set, which leaves room for a header band exactly dividerHeight
            // tall above the item.
            outRect.set(0, config.dividerHeight, 0, 0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        if (parent.getAdapter() != null && parent.getAdapter() instanceof CountryCodeAdapter) {
            CountryCodeAdapter adapter = (CountryCodeAdapter) parent.getAdapter();
            if (adapter.getDataList() != null && !adapter.getDataList().isEmpty()) {
                int count = parent.getChildCount();
                // Only attached children are visited, so a header is painted only for groups whose
                // first item is on screen.
                for (int layoutPosition = 0; layoutPosition < count; layoutPosition++) {
                    final View child = parent.getChildAt(layoutPosition);
                    int position = parent.getChildAdapterPosition(child);
                    if (isGroupHead(child, parent)) {
                        drawHeader(c, parent, child, adapter.getSortLetters(position));
                    }
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (parent.getAdapter() != null && parent.getAdapter() instanceof CountryCodeAdapter) {
            CountryCodeAdapter adapter = (CountryCodeAdapter) parent.getAdapter();

            if (adapter.getDataList() != null && !adapter.getDataList().isEmpty()) {
                View view = parent.getChildAt(0);
                int position = parent.getChildAdapterPosition(view);
                c.save();
                // A result of −1 is treated as no later group, and then the pinned header never
                // moves.
                int nextPosition = adapter.getNextSortLetterPosition(position);
                if (nextPosition != -1 && nextPosition - position < parent.getChildCount()) {
                    // Assumes that the children are laid out in adapter order from the first
                    // visible item, so the offset between positions is used as a child index.
                    View nextView = parent.getChildAt(nextPosition - position);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) nextView.getLayoutParams();
                    final int top = nextView.getTop() - params.bottomMargin - parent.getPaddingTop();
                    // The incoming header's band begins dividerHeight above its item, so it meets
                    // the pinned band (from 0 to dividerHeight) when top drops below
                    // 2×dividerHeight. For example, with a band of 84 px and top 120, the canvas
                    // shifts by −48.
                    if (top < config.dividerHeight * 2) {
                        c.translate(0, top - config.dividerHeight * 2);
                    }
                }

                // Colour and text size are applied again before drawing, because both paints are
                // shared and can be changed elsewhere, for example by baselineForSize.
                dividerPaint.setColor(config.dividerColor);
                c.drawRect(
                        parent.getPaddingLeft(),
                        parent.getPaddingTop(),
                        parent.getRight() - parent.getPaddingRight(),
                        parent.getPaddingTop() + config.dividerHeight, dividerPaint);
                textPaint.setTextSize(config.headerTextSize);
                textPaint.setColor(config.textColor);

                float centerY = parent.getPaddingTop() + config.dividerHeight / 2;
                c.drawText(adapter.getSortLetters(position),
                        parent.getPaddingLeft() + view.getPaddingLeft() + config.leftPadding,
                        baselineOffset(centerY, textPaint),
                        textPaint);
                // Undoes the push-up translation so that later decorations draw at normal offsets.
                c.restore();
            }
        }

    }

    /**
     * Sizes are stored in pixels after conversion by StringUtils.dpToPx, and colours are stored as
     * given. Each setter returns this, so calls can be chained.
     */
    public class DecorationStyle {

        Context context;

        int dividerHeight;
        int dividerColor;
        int headerTextSize;
        int textColor;
        int leftPadding;

        public DecorationStyle(Context context) {
            this.context = context;
            dividerHeight = (int) StringUtils.dpToPx(context, 1, 28);
            leftPadding = (int) StringUtils.dpToPx(context, 1, 16);
            headerTextSize = (int) StringUtils.dpToPx(context, 2, 12);
            textColor = Color.parseColor("#333333");
            dividerColor = Color.parseColor("#F8F8F8");
        }

        public DecorationStyle setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public DecorationStyle setDividerHeight(int dividerHeight) {
            // The height passed in is converted in the same way as the constructor's default, so
            // callers give the same unit as the default value 28.
            this.dividerHeight = (int) StringUtils.dpToPx(context, 1, dividerHeight);
            return this;
        }

        public DecorationStyle setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public DecorationStyle setLeftPadding(int leftPadding) {
            this.leftPadding = (int) StringUtils.dpToPx(context, 1, leftPadding);
            return this;
        }

        public DecorationStyle setHeaderTextSize(int headerTextSize) {
            this.headerTextSize = (int) StringUtils.dpToPx(context, 2, headerTextSize);
            return this;
        }
    }

}
