package cn.DorteMex.Activity.stores.detail.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical line at the right of every item except the last of its row (the last item of a plain
 * list, the last column of a grid), in one colour and width, inset by a top and bottom margin.
 * Made with the Builder; the vertical counterpart of HorizontalDividerItemDecoration.
 */
public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int DEFAULT_SIZE_PX = 2;

    private final Paint paint = new Paint();
    private final int size;
    private final int topMargin;
    private final int bottomMargin;

    private VerticalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        size = builder.size;
        topMargin = builder.topMargin;
        bottomMargin = builder.bottomMargin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || isLastInRow(parent, position)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || isLastInRow(parent, position)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            int top = child.getTop() + topMargin;
            int bottom = child.getBottom() - bottomMargin;
            c.drawRect(left, top, left + size, bottom, paint);
        }
    }

    private static boolean isLastInRow(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter != null && position == adapter.getItemCount() - 1) {
            return true;
        }
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = manager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            return lookup.getSpanIndex(position, spanCount) + lookup.getSpanSize(position) >= spanCount;
        }
        return false;
    }

    public static class Builder {
        private final Resources resources;
        private int color = 0xFFEEEEEE;
        private int size = DEFAULT_SIZE_PX;
        private int topMargin;
        private int bottomMargin;

        public Builder(Context context) {
            this.resources = context.getResources();
        }

        public Builder color(@ColorInt int color) {
            this.color = color;
            return this;
        }

        /** Line width in px. */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder sizeResId(@DimenRes int sizeId) {
            return size(resources.getDimensionPixelSize(sizeId));
        }

        /** Top and bottom insets in px. */
        public Builder margin(int topMargin, int bottomMargin) {
            this.topMargin = topMargin;
            this.bottomMargin = bottomMargin;
            return this;
        }

        public Builder marginResId(@DimenRes int topMarginId, @DimenRes int bottomMarginId) {
            return margin(resources.getDimensionPixelSize(topMarginId), resources.getDimensionPixelSize(bottomMarginId));
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
