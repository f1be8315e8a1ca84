/*
 * Pins the nearest preceding item whose viewType is one of the given header types under the
 * RecyclerView's top padding, and forwards taps on it. Each onDrawOver probes the child under the
 * pinned area's top and the child under its bottom, and from these decides stickyPosition and a
 * push offset. It fetches a per-viewType cached ViewHolder, binds it, and measures and lays it out
 * using recorded heights, then draws it clipped and translated. The first draw also installs an
 * item touch listener that sends taps inside stickyRect to the pinned views and intercepts touches
 * outside the list area below it. stickyRect, the padding and margin fields and stickyOffsetY are
 * written by the drawing code and read by the touch code, so touch handling follows the last frame
 * drawn.
 */
package cn.DorteMex.Activity.forum.tools.sticky;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.ArrayMap;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 将指定 viewType 的项吸附在 RecyclerView 顶部绘制，并处理吸附项的点击。
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Heights measured from real on-screen children, keyed by adapter position. They take priority
     * over the per-type value.
     */
    private ArrayMap<Integer, Integer> heightByPosition = new ArrayMap<>();
    /**
     * Fallback height for a header position of the same type that has not yet been seen on screen.
     */
    private ArrayMap<Integer, Integer> heightByViewType = new ArrayMap<>();
    /**
     * One holder per viewType, reused and rebound whenever the pinned position changes type or
     * position.
     */
    private ArrayMap<Integer, RecyclerView.ViewHolder> viewHolders = new ArrayMap<>();
    /**
     * -1 means no header, in which case getStickyView returns null and nothing is drawn.
     */
    private int stickyPosition = -1;
    private View stickyView;

    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private int marginLeft;
    private int marginTop;
    private int marginRight;

    private boolean touchListenerAdded = false;
    /**
     * Pinned area in RecyclerView coordinates. layoutStickyView sets it and drawStickyView moves
     * its bottom. It is used for clipping and for hit tests.
     */
    private Rect stickyRect = new Rect();

    /**
     * Child count from the previous frame. A change forces a new header lookup in the branch where
     * no header is visible.
     */
    private int lastChildCount;
    /**
     * Bottom of the pinned layout, used to probe for the child just below the pinned view. It is 0
     * before the first layout.
     */
    private int stickyBottom;
    /**
     * Offset used in the last draw, 0 or negative when pushed. Taps are mapped back through it.
     */
    private int stickyOffsetY;

    private class TapClickListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Walks the whole view tree and calls performClick on every view whose global visible
         * rectangle holds the point, so a container and its child can both be clicked.
         */
        private void performClickAt(View view, float x, float y) {
            Rect globalVisibleRect = new Rect();
            view.getGlobalVisibleRect(globalVisibleRect);
            if (globalVisibleRect.contains((int) x, (int) y)) {
                view.performClick();
            }

            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int i = 0, count = viewGroup.getChildCount(); i < count; i++) {
                    View child = viewGroup.getChildAt(i);
                    performClickAt(child, x, y);
                }
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            if (stickyRect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                // The tap is shifted by the padding, margins and push offset before testing
                // against global visible rectangles.
                performClickAt(stickyView, motionEvent.getX() - paddingLeft - marginLeft,
                        motionEvent.getY() - paddingTop - marginTop - stickyOffsetY);
            }

            // Returning true keeps the gesture detector reporting this tap sequence.
            return true;
        }
    }

    /**
     * When no types are given, no item counts as a header and nothing is pinned.
     */
    private int[] headerViewTypes;

    public StickyHeaderDecoration(int... headerViewTypes) {
        this.headerViewTypes = headerViewTypes;
    }

    private void drawStickyView(View stickyView, Canvas canvas, int offsetY) {
        if (stickyView == null) {
            return;
        }

        // 裁剪区域顶部固定在 padding 下方，底部随偏移移动
        stickyRect.top = paddingTop + marginTop;
        // offsetY is 0 or negative, so the bottom rises with it and the clip hides the part that
        // slides under the top. Example: top 0, height 100 and offset -40 give bottom 60.
        stickyRect.bottom = stickyRect.top + offsetY + stickyView.getHeight();

        canvas.save();

        // Drawing is limited to the sticky rectangle, which may lie over the padding area.
        canvas.clipRect(stickyRect);
        // View.draw paints from the view's own origin, so this translation is what places it on
        // screen.
        canvas.translate(paddingLeft + marginLeft, paddingTop + marginTop + offsetY);
        stickyOffsetY = offsetY;
        stickyView.draw(canvas);

        canvas.restore();

        String message = "drawFloatView: " + stickyView;
    }

    /**
     * 向上查找header的位置
     */
    private int findHeaderPosition(RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Starts from the first attached child and scans adapter positions backward. It returns -1
        // when no header precedes that child, and the loop does not run when the child has no
        // adapter position.
        int topChildPosition = parent.getChildAdapterPosition(parent.getLayoutManager().getChildAt(0));
        for (int i = topChildPosition; i >= 0; i--) {
            if (isHeaderViewType(adapter.getItemViewType(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取当前需要吸住的 View
     *
     * @param recyclerView RecyclerView
     * @param child        用于记录高度的当前顶部 View，可为 null
     * @return 当前吸住的 View
     */
    private View getStickyView(RecyclerView recyclerView, View child) {
        if (stickyPosition < 0) {
            return null;
        }
        if (child != null) {
            // A height of 0, as before layout, is not recorded.
            int height = child.getHeight();
            if (height > 0) {
                heightByPosition.put(stickyPosition, height);
                heightByViewType.put(recyclerView.getAdapter().getItemViewType(stickyPosition), height);
            }
        }
        RecyclerView.ViewHolder viewHolder = getHeaderViewHolder(recyclerView);
        return viewHolder.itemView;
    }

    /**
     * 获取吸住的 ViewHolder，此方法创建的 viewHolder 通过缓存的机制，缓存每种类型一个 ViewHolder，
     * 通过 viewType 来获取 ViewHolder ，避免滚动过程中频繁的调用 createViewHolder
     *
     * @param recyclerView RecyclerView
     * @return 当前需要吸住的 View 对应的 ViewHolder
     */
    private RecyclerView.ViewHolder getHeaderViewHolder(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Keyed by viewType so each header type keeps its own holder.
        RecyclerView.ViewHolder viewHolder = viewHolders.get(adapter.getItemViewType(stickyPosition));
        if (viewHolder == null) {
            viewHolder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(stickyPosition));
            viewHolders.put(adapter.getItemViewType(stickyPosition), viewHolder);
        }

        // Rebound on every call because stickyPosition may point to a different item of the same
        // type.
        adapter.bindViewHolder(viewHolder, stickyPosition);

        layoutStickyView(viewHolder.itemView, recyclerView);
        return viewHolder;
    }

    /**
     * 判断当前位置的项是否为 Header
     *
     * @param viewType 项的 viewType
     * @return 判断结果
     */
    private boolean isHeaderViewType(int viewType) {
        for (int type : headerViewTypes) {
            if (viewType == type) {
                return true;
            }
        }

        return false;
    }

    /**
     * 测量、布局这个吸住的 View
     *
     * @param view         当前吸住的 View
     * @param recyclerView RecyclerView
     */
    private void layoutStickyView(View view, RecyclerView recyclerView) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
        }

        Integer cachedHeight = heightByPosition.get(stickyPosition);
        if (cachedHeight == null) {
            cachedHeight = heightByViewType.get(recyclerView.getAdapter().getItemViewType(stickyPosition));
        }
        // With no recorded height, the current stickyRect height is used, which is 0 before the
        // first layout.
        int heightByPos = cachedHeight == null ? stickyRect.height() : cachedHeight;

        paddingLeft = recyclerView.getPaddingLeft();
        paddingRight = recyclerView.getPaddingRight();
        paddingTop = recyclerView.getPaddingTop();
        paddingBottom = recyclerView.getPaddingBottom();


        // Margins are updated only when the params are MarginLayoutParams. Otherwise the previous
        // values stay.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLeft = ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin;
            marginTop = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
            marginRight = ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin;
        }

        // Keeps the pinned view no taller than the RecyclerView's content area.
        heightByPos = Math.min(heightByPos, recyclerView.getHeight() - paddingTop - paddingBottom);

        // The width is the RecyclerView width minus both paddings and both margins, and is applied
        // exactly.
        view.measure(
            View.MeasureSpec.makeMeasureSpec((recyclerView.getWidth() - paddingLeft - paddingRight - marginLeft - marginRight) / 1, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(heightByPos, View.MeasureSpec.EXACTLY)
        );

        int left = paddingLeft + marginLeft;
        int top = paddingTop + marginTop;
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        view.layout(left, top, right, bottom);

        stickyRect.top = top;
        stickyRect.bottom = bottom;
        stickyRect.left = left;
        stickyRect.right = right;

        stickyBottom = bottom;
    }

    private void addTouchListener(RecyclerView recyclerView) {
        if (touchListenerAdded) {
            return;
        }

        touchListenerAdded = true;

        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            private GestureDetectorCompat gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new TapClickListener());

            private boolean handleTouch(MotionEvent motionEvent) {
                // Touches inside the pinned area go to the tap detector for clicks and to the
                // pinned view's own touch handling.
                if (stickyView != null && stickyRect.contains((int) motionEvent.getX(), (int) motionEvent.getY())) {
                    gestureDetector.onTouchEvent(motionEvent);
                    stickyView.onTouchEvent(motionEvent);
                }

                // Builds the list area below the pinned view and inside the padding. Touches
                // outside it, including the pinned area itself, are intercepted so the list
                // children drawn underneath do not receive them.
                Rect drawingRect = new Rect();
                recyclerView.getDrawingRect(drawingRect);
                drawingRect.top = stickyRect.bottom;
                drawingRect.left = paddingLeft;
                drawingRect.right -= paddingRight;
                drawingRect.bottom -= paddingBottom;

                return !drawingRect.contains((int) motionEvent.getX(), (int) motionEvent.getY());
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                return handleTouch(motionEvent);
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                handleTouch(motionEvent);
            }
        });
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Probes at the top content edge. If nothing is there, the first attached child is used
        // instead.
        View topChild = parent.findChildViewUnder(stickyRect.left, paddingTop + marginTop);
        if (topChild == null) {
            topChild = layoutManager.getChildAt(0);
        }
        // 获取吸附View底部下方的 View
        View nextTop = parent.findChildViewUnder(stickyRect.left, stickyBottom);
        if (topChild == null) {
            return;
        }
        if (nextTop == null) {
            return;
        }

        RecyclerView.Adapter adapter = parent.getAdapter();
        // 顶部的 View 所代表的数据项的位置
        int topPosition = parent.getChildAdapterPosition(topChild);
        // 底部 View 所代表的数据项的位置
        int nextTopPosition = parent.getChildAdapterPosition(nextTop);
        // 修正底部 View 所代表的数据项的位置
        for (int i = nextTopPosition - 1; i > topPosition; i--) {
            if (isHeaderViewType(adapter.getItemViewType(i))) {
                View viewAt = layoutManager.findViewByPosition(i);
                if (viewAt.getLeft() == topChild.getLeft()) {
                    nextTopPosition = i;
                    nextTop = viewAt;
                }
                break;
            }
        }


        int topViewType = adapter.getItemViewType(topPosition);
        int nextTopType = adapter.getItemViewType(nextTopPosition);

        // 添加触屏监听，主要用于处理点击事件
        if (!touchListenerAdded) {
            addTouchListener(parent);
        }

        if (isHeaderViewType(topViewType)) {
            // At position 0 the header is rebound and re-measured on every frame.
            if ((topPosition != stickyPosition) || topPosition == 0) {
                // 刷新到新的吸附 ViewHolder
                stickyPosition = topPosition;
                stickyView = getStickyView(parent, topChild);
            }

            if (isHeaderViewType(nextTopType)) {
                // 下一个也是 Header 时，吸附 View 被其顶起
                if (stickyView == null) {
                    return;
                }
                // Example: paddingTop 0, pinned height 100 and the next header's top at 60 give
                // -40, lifting the pinned view by 40.
                int offsetY = nextTop.getTop() - stickyView.getHeight() - paddingTop;

                drawStickyView(stickyView, c, offsetY);
            } else {
                // 画吸住 View
                drawStickyView(stickyView, c, 0);
            }
        } else if (isHeaderViewType(nextTopType)) {
            // 底部 View 为 Header，吸住项位置在顶部项之后时，向上重新查找 Header
            if (stickyPosition > topPosition) {
                stickyPosition = findHeaderPosition(parent);
                stickyView = getStickyView(parent, null);
            }
            // 底部 View 距离顶部的距离
            if (stickyView != null) {
                int topOffset = nextTop.getTop() - stickyView.getHeight() - paddingTop;
                drawStickyView(stickyView, c, topOffset);
            }
        } else {
            // 这次滚动没有出现 headerView，则向上寻找一个
            if (stickyView == null || lastChildCount != layoutManager.getChildCount()) {
                stickyPosition = findHeaderPosition(parent);
                stickyView = getStickyView(parent, null);
            }

            // Recorded after the check so that the next frame compares against this one.
            lastChildCount = layoutManager.getChildCount();

            drawStickyView(stickyView, c, 0);
        }
    }

}
