/*
 * Lays out children as pages of a grid inside one lazily created GridPagerCell, with row and
 * column counts, gaps and page-indicator settings taken from a GridParams style. getBannerCell
 * creates the pager on first use, and updateCells hands the header and footer to the pager before
 * passing the rest of the list to the parent. updateCellStyle copies every GridParams field into
 * the pager, plus a page space worked out from the style's padding and margin. The pager stays
 * null until getBannerCell runs, so style updates before that point do nothing until creation
 * replays the current style.
 */
package app.ui.layout;

import android.graphics.Color;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.gridpager.GridPagerCell;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.StyleUtils;
import app.cell.ExtraData;
import app.layout.OffsetNotifyStickyHelper;

import java.util.List;

public class GridPagerContainer extends WrappingGroup {

    public static final String INDICATOR_HEIGHT = "indicatorHeight";
    public static final String INDICATOR_MARGIN = "indicatorMargin";
    public static final String INDICATOR_GAP = "indicatorGap";
    public static final String INDICATOR_FOCUS_IMG = "indicatorFocusImg";
    public static final String INDICATOR_NORMAL_IMG = "indicatorNormalImg";
    public static final String INDICATOR_FOCUS_COLOR = "indicatorFocusColor";
    public static final String INDICATOR_NORMAL_COLOR = "indicatorNormalColor";
    public static final String INDICATOR_FOCUS_WIDTH = "indicatorFocusWidth";
    public static final String INDICATOR_NORMAL_WIDTH = "indicatorNormalWidth";
    public static final String COLUMN = "column";
    public static final String ROW = "row";
    public static final String V_GAP = "vGap";
    public static final String H_GAP = "hGap";
    public static final String INDICATOR_ENABLE = "indicatorEnable";
    public static final String INDICATOR_GRAVITY = "indicatorGravity";
    public static final String INDICATOR_RADIUS = "indicatorRadius";
    /**
     * Null until getBannerCell creates it; updateCellStyle returns early while it is null.
     */
    public GridPagerCell pager;

    /**
     * Grid and indicator style; sizes parsed from JSON or set through GridBuilder end up in
     * pixels, and rows and columns default to 1.
     */
    public static class GridParams extends BackgroundStyle {
        public int row = 1;
        public int column = 1;
        public int vGap = 0;
        public int hGap = 0;
        public int indicatorRadius;
        public int indicatorFocusColor;
        public int indicatorNormalColor;
        public String indicatorFocusImg = "";
        public String indicatorNormalImg = "";
        public int indicatorFocusResId;
        public int indicatorNormalResId;
        public int indicatorNormalWidth;
        public int indicatorFocusWidth;
        public int indicatorGap;
        public int indicatorMargin;
        public int indicatorHeight;
        public String indicatorGravity = "";
        public boolean indicatorEnabled = true;


        public GridParams() {
            super();
        }

        @Override
        public void parseJson(@Nullable JsonObject json) {
            super.parseJson(json);
            if (json == null) return;
            ExtraData extraData = new ExtraData(json);
            // Row and column are taken as read, default 1, with no positive check here, unlike
            // GridBuilder.setColumn and setRow.
            column = extraData.getInt(COLUMN, 1);
            row = extraData.getInt(ROW, 1);
            // Gaps, radius and the indicator gap, margin and height all go through parseSize with
            // fallback 0.
            vGap = StyleUtils.parseSize(extraData.getString(V_GAP), 0);
            hGap = StyleUtils.parseSize(extraData.getString(H_GAP), 0);
            indicatorRadius = StyleUtils.parseSize(extraData.getString(INDICATOR_RADIUS), 0);
            // A missing color key yields the given default string instead of null, and Color.WHITE
            // is the fallback handed to parseColor.
            indicatorFocusColor = StyleUtils.parseColor(extraData.getString(INDICATOR_FOCUS_COLOR, "#00000000"), Color.WHITE);
            indicatorNormalColor = StyleUtils.parseColor(extraData.getString(INDICATOR_NORMAL_COLOR, "#00000000"), Color.WHITE);
            indicatorFocusImg = extraData.getString(INDICATOR_FOCUS_IMG);
            indicatorNormalImg = extraData.getString(INDICATOR_NORMAL_IMG);
            // Indicator widths are read as raw ints without parseSize, whereas
            // GridBuilder.setIndicatorWidths converts its arguments from dp.
            indicatorFocusWidth = extraData.getInt(INDICATOR_FOCUS_WIDTH);
            indicatorNormalWidth = extraData.getInt(INDICATOR_NORMAL_WIDTH);
            indicatorGravity = extraData.getString(INDICATOR_GRAVITY);
            indicatorGap = StyleUtils.parseSize(extraData.getString(INDICATOR_GAP), 0);
            indicatorMargin = StyleUtils.parseSize(extraData.getString(INDICATOR_MARGIN), 0);
            indicatorHeight = StyleUtils.parseSize(extraData.getString(INDICATOR_HEIGHT), 0);
            // The indicator stays enabled when the key is absent.
            indicatorEnabled = extraData.getBoolean(INDICATOR_ENABLE, true);
        }

        /**
         * The only path that fills indicatorFocusResId and indicatorNormalResId; parseJson never
         * sets them, so a fresh GridParams from JSON keeps 0 for both.
         */
        public GridParams(@NonNull GridBuilder builder) {
            super(builder);
            this.column = builder.column;
            this.row = builder.row;
            this.vGap = builder.vGap;
            this.hGap = builder.hGap;
            this.indicatorRadius = builder.indicatorRadius;
            this.indicatorFocusColor = builder.indicatorFocusColor;
            this.indicatorNormalColor = builder.indicatorNormalColor;
            this.indicatorFocusImg = builder.indicatorFocusImg;
            this.indicatorNormalImg = builder.indicatorNormalImg;
            this.indicatorFocusResId = builder.indicatorFocusResId;
            this.indicatorNormalResId = builder.indicatorNormalResId;
            this.indicatorNormalWidth = builder.indicatorNormalWidth;
            this.indicatorFocusWidth = builder.indicatorFocusWidth;
            this.indicatorGravity = builder.indicatorGravity;
            this.indicatorGap = builder.indicatorGap;
            this.indicatorMargin = builder.indicatorMargin;
            this.indicatorHeight = builder.indicatorHeight;
            this.indicatorEnabled = builder.indicatorEnabled;
        }


        public static final class GridBuilder extends BackgroundStyle.StyleBuilder {
            public int row = 1;
            public int column = 1;
            public int vGap = 0;
            public int hGap = 0;
            public int indicatorRadius;
            public int indicatorFocusColor;
            public int indicatorNormalColor;
            public String indicatorFocusImg = "";
            public String indicatorNormalImg = "";
            /**
             * Resource ids can only be set through setIndicatorResIds; no JSON key feeds them.
             */
            public @IdRes
            int indicatorFocusResId;
            public @IdRes
            int indicatorNormalResId;
            public int indicatorNormalWidth;
            public int indicatorGap;
            public int indicatorMargin;
            public int indicatorHeight;
            public int indicatorFocusWidth;
            public String indicatorGravity = "";
            public boolean indicatorEnabled = true;


            public GridBuilder() {
                super();
            }

            @Override
            public BackgroundStyle build() {
                return new GridParams(this);
            }

            @Override
            public GridBuilder self() {
                return this;
            }

            // Not supported by this layout; the flag is ignored.
            @Override
            @Deprecated
            public BackgroundStyle.StyleBuilder setLegacyFlag(boolean flag) {
                return self();
            }

            // 对于Integer等会产生装箱、拆箱的类型，不用包装类型
            public GridBuilder setColumn(int column) {
                // Rejects zero and negatives at once, so a built GridParams always has at least
                // one column and one row.
                if (column <= 0) throw new IllegalArgumentException("column must be greater than zero");
                this.column = column;
                return this;
            }

            public GridBuilder setRow(int row) {
                if (row <= 0) throw new IllegalArgumentException("row must be greater than zero");
                this.row = row;
                return this;
            }

            public GridBuilder setHGap(int hGap) {
                // Stored in pixels: setHGap(8) keeps dpToPx(8).
                this.hGap = StyleUtils.dpToPx(hGap);
                return this;
            }

            public GridBuilder setVGap(int vGap) {
                this.vGap = StyleUtils.dpToPx(vGap);
                return this;
            }

            public GridBuilder setIndicatorRadius(int indicatorRadius) {
                this.indicatorRadius = StyleUtils.dpToPx(indicatorRadius);
                return this;
            }

            public GridBuilder setIndicatorGap(int indicatorGap) {
                this.indicatorGap = StyleUtils.dpToPx(indicatorGap);
                return this;
            }

            public GridBuilder setIndicatorMargin(int indicatorMargin) {
                this.indicatorMargin = StyleUtils.dpToPx(indicatorMargin);
                return this;
            }

            public GridBuilder setIndicatorHeight(int indicatorHeight) {
                this.indicatorHeight = StyleUtils.dpToPx(indicatorHeight);
                return this;
            }

            public GridBuilder setIndicatorColors(String indicatorFocusColor, String indicatorNormalColor) {
                // The focus color is parsed without a fallback argument, while the normal color
                // falls back to Color.WHITE.
                this.indicatorFocusColor = StyleUtils.parseColor(indicatorFocusColor);
                this.indicatorNormalColor = StyleUtils.parseColor(indicatorNormalColor, Color.WHITE);
                return this;
            }

            /**
             * Stored exactly as given, with no parsing or null check.
             */
            public GridBuilder setIndicatorImages(String indicatorFocusImg, String indicatorNormalImg) {
                this.indicatorFocusImg = indicatorFocusImg;
                this.indicatorNormalImg = indicatorNormalImg;
                return this;
            }

            public GridBuilder setIndicatorResIds(@IdRes int indicatorFocusResId, @IdRes int indicatorNormalResId) {
                this.indicatorFocusResId = indicatorFocusResId;
                this.indicatorNormalResId = indicatorNormalResId;
                return this;
            }

            public GridBuilder setIndicatorWidths(int indicatorFocusWidth, int indicatorNormalWidth) {
                this.indicatorFocusWidth = StyleUtils.dpToPx(indicatorFocusWidth);
                this.indicatorNormalWidth = StyleUtils.dpToPx(indicatorNormalWidth);
                return this;
            }

            public GridBuilder setIndicatorGravity(String indicatorGravity) {
                this.indicatorGravity = indicatorGravity;
                return this;
            }

            public GridBuilder setIndicatorEnable(boolean enable) {
                this.indicatorEnabled = enable;
                return this;
            }

        }
    }


    @Override
    public GridPagerCell getBannerCell() {
        // Created once; serviceManager is copied only at this first call, so a later change to
        // serviceManager does not reach an existing pager.
        if (pager == null) {
            pager = new GridPagerCell();
            pager.serviceManager = serviceManager;
            pager.stringType = "cell-grid-pager";
            pager.setFullExpose(false);
            // Replays the current style now that the pager exists, since earlier updateCellStyle
            // calls returned early while it was null.
            updateCellStyle(style);
        }
        return pager;
    }

    @Override
    public void updateCells(@Nullable List<BaseCell> cells) {
        // Going through getBannerCell guarantees a pager exists before the header and footer are
        // attached.
        GridPagerCell cell = getBannerCell();
        if (header != null) {
            cell.setHeaderCell(header);
            // The caller's list is changed in place, so the header and footer go to the pager's
            // own slots and not into the list handed to super.updateCells.
            if (cells != null && !cells.isEmpty()) cells.remove(header);
        }
        if (footer != null) {
            cell.setFooterCell(footer);
            if (cells != null && !cells.isEmpty()) cells.remove(footer);
        }

        super.updateCells(cells);
    }

    @Override
    public void updateCellStyle(BackgroundStyle style) {
        // A null style or a pager not yet created leaves everything as it is.
        if (pager == null || style == null) return;
        // cell左右padding和margin的总和
        pager.setPageSpace(style.padding[0] + style.padding[2] + style.margin[0] + style.margin[2]);

        // A style that is not GridParams updates only the page space, leaving rows, gaps and
        // indicator settings as they were.
        if (style instanceof GridParams) {
            pager.setRow(((GridParams) style).row);
            pager.setColumn(((GridParams) style).column);
            pager.setVGap(((GridParams) style).vGap);
            pager.setHGap(((GridParams) style).hGap);
            pager.setIndicatorRadius(((GridParams) style).indicatorRadius);
            pager.setIndicatorFocusColor(((GridParams) style).indicatorFocusColor);
            pager.setIndicatorDefaultColor(((GridParams) style).indicatorNormalColor);
            pager.setIndicatorImgFocus(((GridParams) style).indicatorFocusImg);
            pager.setIndicatorImgDefault(((GridParams) style).indicatorNormalImg);
            pager.setIndicatorResourceIdFocus(((GridParams) style).indicatorFocusResId);
            pager.setIndicatorResourceIdDefault(((GridParams) style).indicatorNormalResId);
            pager.setIndicatorWidthFocus(((GridParams) style).indicatorFocusWidth);
            pager.setIndicatorWidthDefault(((GridParams) style).indicatorNormalWidth);
            pager.setIndicatorGravity(((GridParams) style).indicatorGravity);
            pager.setIndicatorGap(((GridParams) style).indicatorGap);
            pager.setIndicatorMargin(((GridParams) style).indicatorMargin);
            pager.setIndicatorHeight(((GridParams) style).indicatorHeight);
            pager.setIndicatorEnable(((GridParams) style).indicatorEnabled);
        }
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper helper, BackgroundStyle newStyle, BackgroundStyle oldStyle) {
        // Pure delegation; pager settings reach the cell through updateCellStyle, not here.
        return super.applyStyle(helper, newStyle, oldStyle);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper baseLayoutHelper) {
        // Keeps an existing OffsetNotifyStickyHelper and replaces any other helper, or null, with
        // a new one.
        if (baseLayoutHelper instanceof OffsetNotifyStickyHelper) return baseLayoutHelper;
        return new OffsetNotifyStickyHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        // Returning GridParams is what makes parseJson fill the grid and indicator fields for this
        // container.
        return new GridParams();
    }
}
