/*
 * Pages the container's cells as a row-by-column grid inside one wrapper cell. The container
 * builds a single GridPagerCell lazily and moves header and footer onto it. The remaining cells go
 * to the single-cell base. GridPagerStyle carries the grid size, gaps and page-indicator settings,
 * read from JSON or set through its builder. updateStyle copies them onto the wrapper cell, along
 * with a page spacing summed from margin and padding. The wrapper must exist before updateStyle
 * has any effect, which is why createWrapperCell calls it right after building the cell. Layout
 * uses a BannerLayoutHelper, reused when one is already present.
 */
package com.dortemex.ui.component.container;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.fixed.BannerLayoutHelper;
import com.dortemex.ui.component.container.gridpager.GridPagerCell;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.json.JsonParser;

import java.util.List;

import static com.dortemex.ui.component.core.StyleUtils.parseColor;
import static com.dortemex.ui.component.core.StyleUtils.parseInt;
import static com.dortemex.ui.component.core.StyleUtils.toDp;

/**
 * 网格分页容器
 */
public class GridPagerContainer extends SingleCellContainer {

    /**
     * The single wrapper cell. It is null until createWrapperCell first runs; after that the same
     * instance is returned and restyled.
     */
    private GridPagerCell gridPagerCell;

    public static class GridPagerStyle extends BackgroundStyle {
        /**
         * Grid size defaults to 1 by 1 both here and in readJson; gaps default to 0.
         */
        private int row = 1;
        private int column = 1;
        private int vGap = 0;
        private int hGap = 0;

        //指示点半径
        private int radius;
        //指示点焦点颜色
        private int focusColor;
        //指示点默认颜色
        private int defaultColor;
        //指示点焦点图片
        private String imgFocus = "";
        //指示点默认图片
        private String imgDefault = "";
        //指示点焦点图片
        private int resourceIdFocus;
        //指示点默认图片
        private int resourceIdDefault;
        //指示点默认宽度
        private int widthDefault;
        //指示点焦点宽度
        private int widthFocus;
        //indicator 的展示位置
        private String gravity = "";
        /**
         * Indicator gap, margin and height are 0 unless JSON or the builder supplies them.
         */
        private int indicatorGap;
        private int indicatorMargin;
        private int indicatorHeight;
        /**
         * The indicator is on by default, and readJson keeps true when the key is missing.
         */
        private boolean indicatorEnable = true;

        public GridPagerStyle() {
        }

        @Override
        public void readJson(@Nullable JsonObject jsonObject) {
            super.readJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            JsonParser jsonParser = new JsonParser(jsonObject);
            // Row and column fall back to 1 when the keys are absent. Gap, radius, indicator gap,
            // margin and height go through parseInt with fallback 0.
            column = jsonParser.getInt(COLUMN_KEY, 1);
            row = jsonParser.getInt(ROW_KEY, 1);
            vGap = parseInt(jsonParser.getString(V_GAP_KEY), 0);
            hGap = parseInt(jsonParser.getString(H_GAP_KEY), 0);
            radius = parseInt(jsonParser.getString(INDICATOR_RADIUS_KEY), 0);
            // When a color key is missing, its fallback string is still passed through parseColor.
            focusColor = parseColor(jsonParser.getString(INDICATOR_FOCUS_COLOR_KEY, "#00000000"));
            defaultColor = parseColor(jsonParser.getString(INDICATOR_NORMAL_COLOR_KEY, "#00000000"));
            // Images and gravity come from getString, and widths from getInt, without the
            // fallbacks used above. resourceIdFocus and resourceIdDefault are never read here, so
            // they keep their current values (0 on a new style).
            imgFocus = jsonParser.getString(INDICATOR_FOCUS_IMG_KEY);
            imgDefault = jsonParser.getString(INDICATOR_NORMAL_IMG_KEY);
            widthFocus = jsonParser.getInt(INDICATOR_FOCUS_WIDTH_KEY);
            widthDefault = jsonParser.getInt(INDICATOR_NORMAL_WIDTH_KEY);
            gravity = jsonParser.getString(INDICATOR_GRAVITY_KEY);
            indicatorGap = parseInt(jsonParser.getString(INDICATOR_GAP_KEY), 0);
            indicatorMargin = parseInt(jsonParser.getString(INDICATOR_MARGIN_KEY), 0);
            indicatorHeight = parseInt(jsonParser.getString(INDICATOR_HEIGHT_KEY), 0);
            indicatorEnable = jsonParser.getBoolean(INDICATOR_ENABLE_KEY, true);
        }

        /**
         * Builder fields carry different names from the style fields, e.g. indicatorRadius becomes
         * radius and indicatorNormalColor becomes defaultColor.
         */
        public GridPagerStyle(@NonNull GridPagerStyleBuilder builder) {
            super(builder);
            column = builder.column;
            row = builder.row;
            vGap = builder.vGap;
            hGap = builder.hGap;
            radius = builder.indicatorRadius;
            focusColor = builder.indicatorFocusColor;
            defaultColor = builder.indicatorNormalColor;
            imgFocus = builder.indicatorFocusImg;
            imgDefault = builder.indicatorNormalImg;
            resourceIdFocus = builder.indicatorResourceIdFocus;
            resourceIdDefault = builder.indicatorResourceIdDefault;
            widthDefault = builder.indicatorWidthDefault;
            widthFocus = builder.indicatorWidthFocus;
            gravity = builder.indicatorGravity;
            indicatorGap = builder.indicatorGap;
            indicatorMargin = builder.indicatorMargin;
            indicatorHeight = builder.indicatorHeight;
            indicatorEnable = builder.indicatorEnable;
        }

        public static final class GridPagerStyleBuilder extends StyleBuilder<GridPagerStyleBuilder> {
            private int row = 1;
            private int column = 1;
            private int vGap = 0;
            private int hGap = 0;

            //指示点半径
            private int indicatorRadius;
            //指示点焦点颜色
            private int indicatorFocusColor;
            //指示点默认颜色
            private int indicatorNormalColor;
            //指示点焦点图片
            private String indicatorFocusImg = "";
            //指示点默认图片
            private String indicatorNormalImg = "";
            //指示点焦点图片
            private int indicatorResourceIdFocus;
            //指示点默认图片
            private int indicatorResourceIdDefault;
            //指示点焦点宽度
            private int indicatorWidthFocus;
            //指示点默认宽度
            private int indicatorWidthDefault;
            //indicator 的展示位置
            private String indicatorGravity = "";
            private int indicatorGap;
            private int indicatorMargin;
            private int indicatorHeight;
            private boolean indicatorEnable = true;

            /**
             * Row and column must be at least 1: a value of 0 or -2 throws
             * IllegalArgumentException and leaves the builder unchanged.
             */
            public GridPagerStyleBuilder setRow(int row) {
                if (row <= 0) {
                    throw new IllegalArgumentException("row must be greater than zero");
                }
                this.row = row;
                return self();
            }

            public GridPagerStyleBuilder setColumn(int column) {
                if (column <= 0) {
                    throw new IllegalArgumentException("column must be greater than zero");
                }
                this.column = column;
                return self();
            }

            /**
             * Gaps, radius, widths, indicator gap, margin and height all pass through toDp when
             * set, so build() copies converted values.
             */
            public GridPagerStyleBuilder setVGap(int vGap) {
                this.vGap = toDp(vGap);
                return self();
            }

            public GridPagerStyleBuilder setHGap(int hGap) {
                this.hGap = toDp(hGap);
                return self();
            }

            public GridPagerStyleBuilder setIndicatorRadius(int radius) {
                this.indicatorRadius = toDp(radius);
                return self();
            }

            /**
             * Both color strings are parsed as they are set, so the builder stores ints, not
             * strings.
             */
            public GridPagerStyleBuilder setIndicatorColors(String indicatorFocusColor, String indicatorNormalColor) {
                this.indicatorFocusColor = parseColor(indicatorFocusColor);
                this.indicatorNormalColor = parseColor(indicatorNormalColor);
                return self();
            }

            /**
             * Image strings are stored as given, with no conversion.
             */
            public GridPagerStyleBuilder setIndicatorImages(String indicatorFocusImg, String indicatorNormalImg) {
                this.indicatorFocusImg = indicatorFocusImg;
                this.indicatorNormalImg = indicatorNormalImg;
                return self();
            }

            /**
             * Resource ids are stored as given; this builder is the only shown path that sets
             * them.
             */
            public GridPagerStyleBuilder setIndicatorResourceIds(@IdRes int indicatorResourceIdFocus, @IdRes int indicatorResourceIdNormal) {
                this.indicatorResourceIdFocus = indicatorResourceIdFocus;
                this.indicatorResourceIdDefault = indicatorResourceIdNormal;
                return self();
            }

            /**
             * The focus width comes first in the parameter order, matching setIndicatorColors and
             * setIndicatorImages.
             */
            public GridPagerStyleBuilder setIndicatorWidths(int indicatorWidthFocus, int indicatorWidthDefault) {
                this.indicatorWidthFocus = toDp(indicatorWidthFocus);
                this.indicatorWidthDefault = toDp(indicatorWidthDefault);
                return self();
            }

            public GridPagerStyleBuilder setIndicatorGravity(String indicatorGravity) {
                this.indicatorGravity = indicatorGravity;
                return self();
            }

            public GridPagerStyleBuilder setIndicatorGap(int indicatorGap) {
                this.indicatorGap = toDp(indicatorGap);
                return self();
            }

            public GridPagerStyleBuilder setIndicatorMargin(int indicatorMargin) {
                this.indicatorMargin = toDp(indicatorMargin);
                return self();
            }

            public GridPagerStyleBuilder setIndicatorHeight(int indicatorHeight) {
                this.indicatorHeight = toDp(indicatorHeight);
                return self();
            }

            public GridPagerStyleBuilder setIndicatorEnable(boolean indicatorEnable) {
                this.indicatorEnable = indicatorEnable;
                return self();
            }

            @Override
            public BackgroundStyle build() {
                return new GridPagerStyle(this);
            }

            @Override
            public GridPagerStyleBuilder self() {
                return this;
            }
        }
    }

    @Override
    protected GridPagerCell createWrapperCell() {
        // The cell is created only once. Its fields are assigned first, and updateStyle runs with
        // the container's current style. updateStyle does nothing while gridPagerCell is null, so
        // the call must come after the assignment to style the new cell.
        if (gridPagerCell == null) {
            gridPagerCell = new GridPagerCell();
            gridPagerCell.serviceManager = this.serviceManager;
            gridPagerCell.stringType = "cell-grid-pager";
            // Full exposure is switched off for the grid pager cell.
            gridPagerCell.setFullExpose(false);
            updateStyle(style);
        }
        return gridPagerCell;
    }

    @Override
    public void updateCells(@Nullable List<BaseCell> cells) {
        // The wrapper is obtained first, so header and footer attach to it even on the first
        // update.
        GridPagerCell wrapper = createWrapperCell();
        if (header != null) {
            wrapper.setHeaderCell(header);
            // Header and footer are removed from the caller's list in place, so they are not paged
            // as ordinary items. A null or empty list skips the removal but still reaches
            // super.updateCells.
            if (cells != null && !cells.isEmpty()) {
                cells.remove(header);
            }
        }
        if (footer != null) {
            wrapper.setFooterCell(footer);
            if (cells != null && !cells.isEmpty()) {
                cells.remove(footer);
            }
        }
        super.updateCells(cells);
    }

    @Override
    public void updateStyle(BackgroundStyle style) {
        if (gridPagerCell != null && style != null) {
            // Page spacing is the sum of the first and third entries of margin and padding, e.g.
            // margin {10,0,10,0} and padding {5,0,5,0} give 30.
            gridPagerCell.setPageSpace(style.margin[0] + style.margin[2] + style.padding[0] + style.padding[2]);

            // A plain BackgroundStyle updates only the page spacing. Grid and indicator fields are
            // copied only from a GridPagerStyle.
            if (style instanceof GridPagerStyle) {
                gridPagerCell.setRow(((GridPagerStyle) style).row);
                gridPagerCell.setColumn(((GridPagerStyle) style).column);
                gridPagerCell.setVGap(((GridPagerStyle) style).vGap);
                gridPagerCell.setHGap(((GridPagerStyle) style).hGap);
                gridPagerCell.setIndicatorRadius(((GridPagerStyle) style).radius);
                gridPagerCell.setIndicatorFocusColor(((GridPagerStyle) style).focusColor);
                gridPagerCell.setIndicatorDefaultColor(((GridPagerStyle) style).defaultColor);
                gridPagerCell.setIndicatorImgFocus(((GridPagerStyle) style).imgFocus);
                gridPagerCell.setIndicatorImgDefault(((GridPagerStyle) style).imgDefault);
                gridPagerCell.setIndicatorResourceIdFocus(((GridPagerStyle) style).resourceIdFocus);
                gridPagerCell.setIndicatorResourceIdDefault(((GridPagerStyle) style).resourceIdDefault);
                gridPagerCell.setIndicatorWidthFocus(((GridPagerStyle) style).widthFocus);
                gridPagerCell.setIndicatorWidthDefault(((GridPagerStyle) style).widthDefault);
                gridPagerCell.setIndicatorGravity(((GridPagerStyle) style).gravity);
                gridPagerCell.setIndicatorGap(((GridPagerStyle) style).indicatorGap);
                gridPagerCell.setIndicatorMargin(((GridPagerStyle) style).indicatorMargin);
                gridPagerCell.setIndicatorHeight(((GridPagerStyle) style).indicatorHeight);
                gridPagerCell.setIndicatorEnable(((GridPagerStyle) style).indicatorEnable);
            }
        }
    }

    private static final String INDICATOR_NORMAL_IMG_KEY = "indicatorNormalImg";
    private static final String INDICATOR_FOCUS_COLOR_KEY = "indicatorFocusColor";
    private static final String INDICATOR_NORMAL_COLOR_KEY = "indicatorNormalColor";
    private static final String INDICATOR_FOCUS_WIDTH_KEY = "indicatorFocusWidth";
    private static final String INDICATOR_NORMAL_WIDTH_KEY = "indicatorNormalWidth";
    private static final String COLUMN_KEY = "column";
    private static final String ROW_KEY = "row";
    private static final String V_GAP_KEY = "vGap";
    private static final String H_GAP_KEY = "hGap";
    private static final String INDICATOR_ENABLE_KEY = "indicatorEnable";
    private static final String INDICATOR_GRAVITY_KEY = "indicatorGravity";
    private static final String INDICATOR_RADIUS_KEY = "indicatorRadius";
    private static final String INDICATOR_HEIGHT_KEY = "indicatorHeight";
    private static final String INDICATOR_MARGIN_KEY = "indicatorMargin";
    private static final String INDICATOR_GAP_KEY = "indicatorGap";
    private static final String INDICATOR_FOCUS_IMG_KEY = "indicatorFocusImg";

    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle style, BackgroundStyle oldStyle) {
        // Adds no checks of its own; the result comes entirely from the base container.
        return super.applyStyle(layoutHelper, style, oldStyle);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper oldHelper) {
        // An existing BannerLayoutHelper is kept; any other helper, or null, is replaced.
        if (oldHelper instanceof BannerLayoutHelper) {
            return oldHelper;
        }
        return new BannerLayoutHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        // Returning a GridPagerStyle lets JSON styles reach the GridPagerStyle branch in
        // updateStyle.
        return new GridPagerStyle();
    }
}
