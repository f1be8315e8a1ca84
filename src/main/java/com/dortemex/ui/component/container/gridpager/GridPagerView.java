/*
 * Shows a cell's children as a horizontally paged grid, with a row of page dots under it and
 * optional header and footer views taken from the same cell. postBindView drives everything: it
 * configures the horizontal GridLayoutManager, the GridPagerSnapHelper and the spacing decoration,
 * then sets or refreshes the adapter. It works out the page count, styles the indicator and
 * rebuilds the header and footer. When the snap helper reports a page change, PageSelectListener
 * routes it to onPageSelected, which moves the highlighted dot and hands that page's cells to the
 * cell for exposure. currentPage, totalPage and the snap helper's per-page count are shared by
 * paging, scrolling and page-cell lookup.
 */
package com.dortemex.ui.component.container.gridpager;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.ui.component.adapt.BaseContainerAdapter;
import com.dortemex.ui.component.adapt.BinderViewHolder;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.gridpager.gridpagersnaphelper.GridPagerSnapHelper;
import com.dortemex.ui.component.container.gridpager.gridpagersnaphelper.OnPageChangeListener;
import com.dortemex.ui.component.core.BaseStyle;

import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.ArrayList;
import java.util.List;

import app.imageutil.BackgroundLoader;
import app.imageutil.ResourceUtils;

public class GridPagerView extends LinearLayout implements CellLifecycleListener {

    private RecyclerView recyclerView;
    private PagerIndicator indicator;
    /**
     * Header and footer holders are created anew on every bind and are dropped by recycleView, so
     * at most one of each is attached at a time.
     */
    private BinderViewHolder mHeaderViewHolder;
    private BinderViewHolder mFooterViewHolder;

    /**
     * -1 means no page has been selected yet; postBindView uses it to trigger the first resetPage.
     */
    private int currentPage = -1;
    /**
     * Page count from the last bind, used as the upper bound for page selection and scrolling.
     */
    private int totalPage = 0;

    private GridPagerCell pagerCell;
    /**
     * Created on the first bind and reused afterwards, so its existence tells postBindView whether
     * the recycler is already set up.
     */
    private GridPagerSnapHelper gridPagerSnapHelper;
    private SpaceItemDecoration itemDecoration;

    public GridPagerView(Context context) {
        this(context, null);
    }

    public GridPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void postBindView(BaseCell cell) {
        // bind data
        if (cell instanceof GridPagerCell) {
            pagerCell = (GridPagerCell) cell;
            int count = cell.getChildCount();
            int row = pagerCell.getRow();
            int column = pagerCell.getColumn();

            int vGap = pagerCell.getVGap();
            int hGap = pagerCell.getHGap();

            if (gridPagerSnapHelper == null) {
                // With HORIZONTAL orientation the span count is the number of rows, so items fill
                // each column top to bottom before moving right.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), row, RecyclerView.HORIZONTAL, false);

                recyclerView.setLayoutManager(gridLayoutManager);

                gridPagerSnapHelper = new GridPagerSnapHelper();
                gridPagerSnapHelper.setRow(row).setColumn(column).setGap(hGap, vGap);
                gridPagerSnapHelper.attachToRecyclerView(recyclerView);
                gridPagerSnapHelper.setListener(new PageSelectListener());

                if (itemDecoration != null) {
                    recyclerView.removeItemDecoration(itemDecoration);
                }

                // The decoration is replaced rather than updated because its per-page count
                // depends on row and column, which may differ on each bind.
                itemDecoration = new SpaceItemDecoration(hGap, vGap, row, gridPagerSnapHelper.countOfpage());
                recyclerView.addItemDecoration(itemDecoration);
            } else if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(row);
                gridPagerSnapHelper.setRow(row).setColumn(column).setGap(hGap, vGap);
                gridPagerSnapHelper.attachToRecyclerView(recyclerView);

                if (itemDecoration != null) {
                    recyclerView.removeItemDecoration(itemDecoration);
                }

                itemDecoration = new SpaceItemDecoration(hGap, vGap, row, gridPagerSnapHelper.countOfpage());
                recyclerView.addItemDecoration(itemDecoration);
            }

            // The same adapter is only notified so the recycler keeps it; a different cell's
            // adapter is installed with setAdapter.
            if (recyclerView.getAdapter() != null && recyclerView.getAdapter() == ((GridPagerCell) cell).getAdapter()) {
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                recyclerView.setAdapter(((GridPagerCell) cell).getAdapter());
            }

            if (gridPagerSnapHelper.countOfpage() <= 0) {
                totalPage = 0;
            } else {
                // Ceiling division of child count by items per page, e.g. 10 children at 8 per
                // page gives 10 / 8 = 1, remainder 2, so 2 pages; a non-positive per-page count
                // yields 0 pages.
                totalPage = count / gridPagerSnapHelper.countOfpage();
                if (cell.getChildCount() % gridPagerSnapHelper.countOfpage() > 0) {
                    totalPage++;
                }
            }
            // Must run after totalPage is known, because setPageCount builds one dot per page.
            setupIndicator((GridPagerCell) cell, totalPage);

            // resetPage selects page 0 only when totalPage is above 0, so with no pages
            // currentPage stays -1 and the reset repeats on the next bind.
            if (currentPage == -1) {// on first init
                resetPage();
            }

            // Removes the previous bind's header and footer first, so repeated binds never stack
            // extra views.
            recycleView();
            // 增加头部
            bindHeaderView(((GridPagerCell)cell).getHeaderCell());
            // 增加底部
            bindFooterView(((GridPagerCell)cell).getFooterCell());
        }
    }

    /**
     * Skips null or invalid cells. Otherwise it builds the cell's view through a throwaway
     * BaseContainerAdapter on the cell's parent, so the header gets the same view type and binding
     * as a normal item.
     */
    private void bindHeaderView(BaseCell cell) {
        if (cell == null || !cell.isValid()) {
            return ;
        }
        // 创建ViewHolder
        BaseContainerAdapter viewCreator = new BaseContainerAdapter(cell.parent);
        BinderViewHolder holder = viewCreator.onCreateViewHolder(this, viewCreator.getItemType(cell));
        // 将数据绑定到viewHolder
        holder.bind(cell);
        final View itemView = holder.itemView;

        if (itemView != null) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Index 0 places the header above the recycler; without layout params it spans the
            // full width and wraps its height.
            addView(itemView, 0, lp);
            mHeaderViewHolder = holder;
        }
    }

    private void bindFooterView(BaseCell cell) {
        if (cell == null || !cell.isValid()) {
            return ;
        }
        // 创建ViewHolder
        BaseContainerAdapter viewCreator = new BaseContainerAdapter(cell.parent);
        BinderViewHolder holder = viewCreator.onCreateViewHolder(this, viewCreator.getItemType(cell));
        // 将数据绑定到viewHolder
        holder.bind(cell);
        final View itemView = holder.itemView;

        if (itemView != null) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // Appended without an index, so the footer goes last, below the recycler and the
            // indicator.
            addView(itemView, lp);
            mFooterViewHolder = holder;
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
        // Detaching the cell unbinds and removes only the header and footer; the recycler and
        // indicator stay.
        recycleView();
    }

    private void recycleView() {
        if (mHeaderViewHolder != null) {
            mHeaderViewHolder.unbind();
            removeView(mHeaderViewHolder.itemView);
            mHeaderViewHolder = null;
        }
        if (mFooterViewHolder != null) {
            mFooterViewHolder.unbind();
            removeView(mFooterViewHolder.itemView);
            mFooterViewHolder = null;
        }
    }


    @Override
    public void cellInitialized(BaseCell cell) {

    }

    /**
     * Static bridge that lets the inner listener reach the private onPageSelected.
     */
    public static  void notifyPageSelected(GridPagerView pagerView, int position) {
        pagerView.onPageSelected(position);
    }
    public class PageSelectListener implements OnPageChangeListener {

        @Override
        public void onPageChanged(int page) {
            GridPagerView.notifyPageSelected(GridPagerView.this, page);
        }
    }

    private void init() {
        // Child order matters: recycler first, indicator second, so a header inserted later at
        // index 0 sits above both and a footer appended sits below.
        setOrientation(LinearLayout.VERTICAL);
        recyclerView = new RecyclerView(getContext());
        recyclerView.setHasFixedSize(true);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(recyclerView, params);

        indicator = new PagerIndicator(getContext());
        addView(indicator);
    }

    private void onPageSelected(int pageIndex) {
        // Ignores repeat selections and pages at or beyond totalPage, so snap reports past the
        // last page change nothing.
        if (currentPage != pageIndex && pageIndex < totalPage) {
            currentPage = pageIndex;
            indicator.selectDot(pageIndex);

            if (pagerCell != null) {
                // Each newly selected page reports its visible cells to the cell for exposure
                // tracking.
                pagerCell.addExposeCellList(getPageCellList(pageIndex));
            }
        }
    }

    private void scrollToPage(int page) {
        if (gridPagerSnapHelper != null) {
            if (page < 0 || page >= totalPage) {
                return;
            }
            // The first adapter position of a page, e.g. page 2 at 8 items per page scrolls to
            // position 16; out-of-range pages and a missing snap helper leave the scroll
            // unchanged.
            int pos = page * gridPagerSnapHelper.countOfpage();
            recyclerView.scrollToPosition(pos);
        }
    }

    public void resetPage() {
        scrollToPage(0);
        // Clearing the selection first makes the following selectDot(0) repaint even if dot 0 was
        // already the recorded selection.
        indicator.clearSelection();
        onPageSelected(0);
    }

    /**
     * Returns null when the view is not set up or the cell has no children. Otherwise it returns
     * the cells from page*perPage to page*perPage+perPage-1, cut at the list end, e.g. page 1 with
     * 8 per page and 10 cells gives indices 8 and 9.
     */
    private List<BaseCell> getPageCellList(int page) {
        List<BaseCell> list = null;
        if (gridPagerSnapHelper != null && pagerCell != null) {
            List<BaseCell> cells = pagerCell.getChildCellList();
            if (cells != null && !cells.isEmpty()) {
                int countOfpage = gridPagerSnapHelper.countOfpage();
                int start = page * countOfpage;
                int end = start + countOfpage - 1;
                list = new ArrayList<>();
                for (int i = start; i <= end; i++) {
                    if (i < cells.size()) {
                        list.add(cells.get(i));
                    }
                }
            }
        }
        return list;
    }

    public List<BaseCell> getCurrentPageCellList() {
        return getPageCellList(currentPage);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pagerCell != null) {
            // Re-attaching to a window asks the cell to resume exposure of its cells.
            pagerCell.resumeExposeCell();
        }
    }

    /**
     * Copies every indicator setting from the cell before setPageCount, because setPageCount reads
     * them to choose the dot mode and size. setCornerRadius runs before setDotWidths, so explicit
     * positive widths override the diameter defaults.
     */
    public void setupIndicator(GridPagerCell gridPagerCell, int totalPage) {
        this.indicator.setIndicatorEnabled(gridPagerCell.mIndicatorEnable);
        this.indicator.setAlignment(gridPagerCell.mIndicatorGravity);
        this.indicator.setGap2(gridPagerCell.mIndicatorGap);
        this.indicator.setDotMargin(gridPagerCell.mIndicatorMargin);
        this.indicator.setCornerRadius(gridPagerCell.mIndicatorRadius);
        this.indicator.setDotHeight(gridPagerCell.mIndicatorHeight);
        this.indicator.setDotWidths(gridPagerCell.mIndicatorWidthDefault, gridPagerCell.mIndicatorWidthFocus);
        this.indicator.setColors(gridPagerCell.mIndicatorColorDefault, gridPagerCell.mIndicatorColorFocus);
        this.indicator.setResourceIds(gridPagerCell.mIndicatorResourceIdDefault, gridPagerCell.mIndicatorResourceIdFocus);
        this.indicator.setImageUrls(gridPagerCell.mIndicatorImgDefault, gridPagerCell.mIndicatorImgFocus);
        this.indicator.setPageCount(totalPage);
    }

    /**
     * Row of ImageView dots, one per page, drawn as coloured rounded rectangles, drawable
     * resources or loaded images. Settings only take effect when setPageCount builds the dots.
     */
    public class PagerIndicator extends LinearLayout {

        public int style;
        public int defaultWidth;
        public int focusWidth;
        public int height = LayoutParams.WRAP_CONTENT;
        public int cornerRadius;
        public int defaultColor;
        public int focusColor;
        public int defaultResourceId;
        public int focusResourceId;
        public String defaultImage;
        public String focusImage;
        /**
         * -1 means no dot is highlighted; it may also hold a page recorded before the dots
         * existed.
         */
        public int selectedPosition;
        /**
         * Vertical margin around each dot; the default applies unless setDotMargin receives a
         * positive value.
         */
        public int margin = BaseStyle.dp2px(8.0);
        /**
         * Space to the right of each dot and left padding of the row.
         */
        public int gap = BaseStyle.dp2px(6.0);
        public List<ImageView> dots;

        public final int MODE_NONE = 0;
        public final int MODE_COLOR = 1;
        public final int MODE_URL = 2;
        public final int MODE_RESOURCE = 3;

        public boolean enabled = true;


        public PagerIndicator(Context context) {
            super(context);
            selectedPosition = -1;
        }

        public final GradientDrawable createDotDrawable(int color, int radius) {
            // Two equal gradient colours give a solid fill, so the result is a plain rounded
            // rectangle.
            GradientDrawable bgDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{color, color});
            bgDrawable.setShape(GradientDrawable.RECTANGLE);
            bgDrawable.setCornerRadius(radius);
            return bgDrawable;
        }

        public void setPageCount(int count) {
            // The indicator hides itself when disabled or when there is at most one page.
            if (enabled && count > 1) {
                // Mode priority is colours, then resources, then image URLs; each needs both its
                // default and focus values, and 0 or empty counts as unset, so a colour value of 0
                // cannot be used.
                if (defaultColor != 0 && focusColor != 0) {
                    style = MODE_COLOR;
                } else if (defaultResourceId != 0 && focusResourceId != 0) {
                    style = MODE_RESOURCE;
                } else if (!TextUtils.isEmpty(defaultImage) && !TextUtils.isEmpty(focusImage)) {
                    style = MODE_URL;
                } else {
                    style = MODE_NONE;
                }

                if (style == MODE_NONE) {
                    setVisibility(View.GONE);
                    return;
                }

                int width = LayoutParams.WRAP_CONTENT;
                int heightDefault = LayoutParams.WRAP_CONTENT;
                if (style == MODE_URL) {
                    // image size is parsed from the image address
                    Pair<Integer, Integer> sizeDef = ResourceUtils.parseSizeFromName(defaultImage);
                    Pair<Integer, Integer> sizeFocus = ResourceUtils.parseSizeFromName(focusImage);
                    if (sizeDef != null && sizeFocus != null) {
                        width = Math.max(sizeDef.first, sizeFocus.first);
                        heightDefault = Math.max(sizeDef.second, sizeFocus.second);
                    } else {
                        if (sizeFocus != null) {
                            width = sizeFocus.first;
                            heightDefault = sizeFocus.second;
                        }
                        if (sizeDef != null) {
                            width = sizeDef.first;
                            heightDefault = sizeDef.second;
                        }
                    }

                    if (height > 0) {
                        heightDefault = height;
                    }
                } else {
                    heightDefault = height > 0 ? height : LayoutParams.WRAP_CONTENT;

                    if (style == MODE_RESOURCE) {
                        width = defaultWidth > 0 ? defaultWidth : LayoutParams.WRAP_CONTENT;
                    } else if (style == MODE_COLOR) {
                        // Colour dots with no width or height fall back to the corner diameter,
                        // e.g. radius 3 px gives 6 x 6 dots.
                        width = defaultWidth > 0 ? defaultWidth : cornerRadius * 2;
                        heightDefault = height > 0 ? height : cornerRadius * 2;
                    }
                }

                if (dots == null) {
                    dots = new ArrayList<>();
                }

                // Dots are rebuilt only when the page count changes; with the same count the
                // existing dots and their sizes stay as they are.
                if (dots.size() != count) {
                    removeAllViews();
                    dots.clear();

                    for (int i = 0; i < count; i++) {
                        ImageView iv = new ImageView(getContext());
                        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        if (width > 0) {
                            params.width = width;
                        }

                        if (heightDefault > 0) {
                            params.height = heightDefault;
                        }


                        // No left margin: the row's left padding from setGap2 supplies the space
                        // before the first dot.
                        params.setMargins(0, margin, gap, margin);
                        addView(iv, params);
                        dots.add(iv);

                        updateDot(iv, false);
                    }
                    // Restores a selection recorded earlier, including one set by selectDot before
                    // these dots existed.
                    if (selectedPosition >= 0 && selectedPosition < count) {
                        updateDot(dots.get(selectedPosition), true);
                    }
                }

                setVisibility(VISIBLE);
            } else {
                setVisibility(View.GONE);
            }
        }

        public void setColors(int defaultColor, int focusColor) {
            this.defaultColor = defaultColor;
            this.focusColor = focusColor;
        }

        public void setIndicatorEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * Non-positive values keep the current gap, but the left padding is reapplied either way.
         */
        public void setGap2(int gap) {
            if (gap > 0) {
                this.gap = gap;
            }
            setPadding(this.gap, 0, 0, 0);
        }

        public void setAlignment(String align) {
            // align must not be null, since a switch on a null String throws NullPointerException;
            // any value other than left or right centres the dots.
            switch (align) {
                case "left":
                    setGravity(Gravity.LEFT);
                    break;
                case "right":
                    setGravity(Gravity.RIGHT);
                    break;
                default:
                    setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
            }
        }

        public void setDotHeight(int dotHeight) {
            // Non-positive heights mean wrap content.
            if (dotHeight > 0) {
                this.height = dotHeight;
            } else {
                this.height = LayoutParams.WRAP_CONTENT;
            }
        }

        public void setImageUrls(String defaultImage, String focusImage) {
            this.defaultImage = defaultImage;
            this.focusImage = focusImage;
        }

        /**
         * Non-positive values keep the current margin.
         */
        public void setDotMargin(int margin) {
            if (margin > 0) {
                this.margin = margin;
            }
        }

        public void setCornerRadius(int cornerRadius) {
            // Fills unset dot widths with the diameter, e.g. radius 4 makes unset widths 8;
            // non-positive radii are ignored.
            if (cornerRadius > 0) {
                this.cornerRadius = cornerRadius;

                if (defaultWidth <= 0) {
                    defaultWidth = cornerRadius * 2;
                }
                if (focusWidth <= 0) {
                    focusWidth = cornerRadius * 2;
                }
            }
        }

        public void setResourceIds(int defaultResourceId, int focusResourceId) {
            this.defaultResourceId = defaultResourceId;
            this.focusResourceId = focusResourceId;
        }

        public void setDotWidths(int defaultWidth, int focusWidth) {
            // Only positive widths override, so a 0 from the cell keeps any diameter filled in by
            // setCornerRadius.
            if (defaultWidth > 0) {
                this.defaultWidth = defaultWidth;
            }
            if (focusWidth > 0) {
                this.focusWidth = focusWidth;
            }
        }

        public void clearSelection() {
            if (dots != null && dots.size() > 0) {
                if (selectedPosition >= 0 && selectedPosition < dots.size()) {
                    updateDot(dots.get(selectedPosition), false);
                }
            }
            // Reset even when no dots exist, so the next selectDot always repaints.
            selectedPosition = -1;
        }

        public final void updateDot(ImageView iv, boolean focus) {
            if (style == MODE_COLOR) {
                LayoutParams params = (LayoutParams) iv.getLayoutParams();
                if (params != null) {
                    // Focus and default widths may differ, so selecting a colour dot can stretch
                    // it, e.g. 6 px default and 12 px focus.
                    int width = (focus ? focusWidth : defaultWidth) > 0 ? (focus ? focusWidth : defaultWidth) : cornerRadius * 2;
                    if (width > 0) {
                        params.width = width;
                    }
                }

                int color = (focus) ? focusColor : defaultColor;
                iv.setLayoutParams(params);
                iv.setImageDrawable(createDotDrawable(color, cornerRadius));
            } else if (style == MODE_RESOURCE) {
                LayoutParams params = (LayoutParams) iv.getLayoutParams();
                if (params != null) {
                    // WRAP_CONTENT is negative, so without a configured width the existing width
                    // is left unchanged.
                    int width = (focus ? focusWidth : defaultWidth) > 0 ? (focus ? focusWidth : defaultWidth) : LayoutParams.WRAP_CONTENT;
                    if (width > 0) {
                        params.width = width;
                    }
                }

                int res = focus ? focusResourceId : defaultResourceId;
                iv.setLayoutParams(params);
                iv.setImageResource(res);
            } else if (style == MODE_URL) {
                // URL dots only swap the image; their size stays as set when they were built.
                BackgroundLoader.loadImage(iv, focus ? focusImage : defaultImage);
            }
        }

        public void selectDot(int page) {
            if(selectedPosition == page) {
                return ;
            }

            // When the dots are missing or the page is out of range, the page is still recorded so
            // a later rebuild highlights it.
            if (dots != null && !dots.isEmpty() && page >= 0 && page < dots.size()) {
                if (selectedPosition >= 0 && selectedPosition < dots.size()) {
                    updateDot(dots.get(selectedPosition), false);
                }
                updateDot(dots.get(page), true);
                selectedPosition = page;
            } else {
                selectedPosition = page;
            }
        }
    }

    /**
     * Adds the grid gaps. Horizontal space goes before every column except the first column of
     * each page, and vertical space is split around each item.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int vGap;
        private int hGap;
        private int pageCount;
        private int spanCount;

        public SpaceItemDecoration(int hGap, int vGap, int spanCount, int pageCount) {
            this.hGap = hGap;
            this.vGap = vGap;
            this.spanCount = spanCount;
            this.pageCount = pageCount;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (spanCount <= 0 || pageCount <= 0) {
                return;
            }
            if (hGap > 0) {
                // Within a page, the first spanCount positions form its first column, e.g. 2 rows
                // and 8 per page gives positions 0, 1, 8, 9 no left gap and 2 to 7 a gap of hGap.
                if ((parent.getChildAdapterPosition(view) % pageCount) >= spanCount) {
                    outRect.left = hGap;
                } else {
                    outRect.left = 0;
                }
            }

            if (vGap > 0) {
                // Half of vGap above and half below, truncated, e.g. vGap 5 gives 2 and 2, so
                // adjacent rows end up 4 px apart.
                outRect.top = (int) ((float) vGap / 2);
                outRect.bottom = (int) ((float) vGap / 2);
            }
        }
    }
}
