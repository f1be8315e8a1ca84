/*
 * Lays out cells in a grid through an OffsetNotifyColumnHelper. adaptLayoutHelper supplies or
 * reuses that helper with the container's column count, and applyStyle then pushes column, gap and
 * auto-expand settings from a GridConfig into it. GridConfig is filled either from JSON or from
 * its fluent builder. isConfigChanged compares two configs so applyStyle can report whether the
 * layout must be redone. Each applyStyle call installs a fresh GridSpanSizeLookup over the current
 * cells, and a positive config column overwrites the shared column field.
 */
package com.dortemex.ui.component.container;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseStyle;

import java.util.List;

import app.cell.ExtraData;
import app.layout.OffsetNotifyColumnHelper;

public class GridContainer extends BaseContainer {

    /**
     * Removes the current footer cell through removeCell, then nulls the field so the container no
     * longer holds it.
     */
    public void releaseCells() {
        removeCell(footer);
        footer = null;
    }

    /**
     * How a cell occupies grid columns: block makes GridSpanSizeLookup give the cell the whole
     * row, while inline leaves it at its own column span.
     */
    public enum GridDisplayType {
        inline,
        block,
    }

    /**
     * JSON keys for the grid settings; readJson uses the same literal strings.
     */
    public static final String COLUMN = "column";
    public static final String AUTO_EXPAND = "autoExpand";
    public static final String H_GAP = "hGap";
    public static final String V_GAP = "vGap";

    /**
     * Grid layout style: the parent's background settings plus gaps, column count and auto-expand,
     * filled either by readJson or by copying a GridConfigBuilder.
     */
    public static class GridConfig extends BackgroundStyle {
        public int vGap = 0;

        public int hGap = 0;

        public boolean autoExpand = false;

        public int column = 0; // 不设置或者设置小于1时，使用Container的column值

        public GridConfig() {
        }

        @Override
        public void readJson(@Nullable JsonObject json) {
            super.readJson(json);
            // The parent reads its fields first; on null json the grid fields keep their current
            // values.
            if (json == null) {
                return;
            }
            ExtraData extraData = new ExtraData(json);
            column = extraData.getInt("column");
            autoExpand = extraData.getBoolean("autoExpand");
            // Gap strings go through parseSize with a fallback of 0, while column and autoExpand
            // come from ExtraData's typed getters.
            hGap = BaseStyle.parseSize(extraData.getString("hGap"), 0);
            vGap = BaseStyle.parseSize(extraData.getString("vGap"), 0);
        }

        /**
         * Copies the builder's values as they stand; the builder's gaps were already converted by
         * toPixels in setVGap and setHGap.
         */
        public GridConfig(@NonNull GridConfigBuilder builder) {
            super(builder);
            this.column = builder.column;
            this.vGap = builder.vGap;
            this.hGap = builder.hGap;
            this.autoExpand = builder.autoExpand;
        }

        /**
         * These static accessors read the public fields directly and give the same values as field
         * access.
         */
        public static boolean isAutoExpand(GridConfig config) {
            return config.autoExpand;
        }

        public static int getColumn(GridConfig config) {
            return config.column;
        }

        public static int getHGap(GridConfig config) {
            return config.hGap;
        }

        public static int getVGap(GridConfig config) {
            return config.vGap;
        }

        /**
         * The overrides only narrow the parent's return type to GridConfigBuilder, so grid setters
         * can be chained after style setters.
         */
        public static final class GridConfigBuilder extends BackgroundStyle.StyleBuilder<GridConfigBuilder> {

            public int vGap = 0;

            public int hGap = 0;

            public boolean autoExpand = false;

            public int column = 0; // 不设置或者设置小于1时，使用Container的column值

            @Override
            public GridConfigBuilder setPadding(int left, int top, int right, int bottom) {
                return super.setPadding(left, top, right, bottom);
            }

            @Override
            public GridConfigBuilder setMargin(int left, int top, int right, int bottom) {
                return super.setMargin(left, top, right, bottom);
            }

            @Override
            public GridConfigBuilder setBackgroundColor(String color) {
                return super.setBackgroundColor(color);
            }

            public GridConfigBuilder asGridBuilder() {
                return this;
            }

            public GridConfigBuilder setAutoExpand(boolean autoExpand) {
                this.autoExpand = autoExpand;
                return asGridBuilder();
            }

            public GridConfigBuilder setColumn(int column) {
                this.column = column;
                return asGridBuilder();
            }

            public GridConfigBuilder setVGap(int vGap) {
                // Converts at set time, so the stored value is exactly what GridConfig receives.
                this.vGap = BaseStyle.toPixels(vGap);
                return asGridBuilder();
            }

            public GridConfigBuilder setHGap(int hGap) {
                this.hGap = BaseStyle.toPixels(hGap);
                return asGridBuilder();
            }

            /**
             * Returns a GridConfig typed as BackgroundStyle; callers need a cast to reach the grid
             * fields.
             */
            @Override
            public BackgroundStyle build() {
                return new GridConfig(this);
            }

            @Override
            public GridConfigBuilder setAspectRatio(float ratio) {
                return super.setAspectRatio(ratio);
            }

            @Override
            public GridConfigBuilder setEnabled(boolean enabled) {
                return super.setEnabled(enabled);
            }

            @Override
            public GridConfigBuilder setBackgroundImageUrl(String imageUrl) {
                return super.setBackgroundImageUrl(imageUrl);
            }

            @Override
            public GridConfigBuilder setBorderWidth(int borderWidth) {
                return super.setBorderWidth(borderWidth);
            }

            @Override
            public GridConfigBuilder setBorderColor(String borderColor) {
                return super.setBorderColor(borderColor);
            }

            @Override
            public GridConfigBuilder setBorderRadius(int radius) {
                return super.setBorderRadius(radius);
            }

            @Override
            public GridConfigBuilder setBackgroundResource(@DrawableRes int imageRes) {
                return super.setBackgroundResource(imageRes);
            }

            @Override
            public GridConfigBuilder setContext(Context context) {
                return super.setContext(context);
            }

            @Override
            public GridConfigBuilder setShadowColor(String shadowColor) {
                return super.setShadowColor(shadowColor);
            }

            @Override
            public GridConfigBuilder setCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
                return super.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
            }

            @Override
            public GridConfigBuilder setVisible(boolean visible) {
                return super.setVisible(visible);
            }

            @Override
            @Deprecated
            public GridConfigBuilder setFullSpan(boolean fullSpan) {
                // Ignores its argument and returns the builder unchanged.
                return self();
            }

            public static boolean isAutoExpand(GridConfigBuilder builder) {
                return builder.autoExpand;
            }

            public static int getColumn(GridConfigBuilder builder) {
                return builder.column;
            }

            public static int getHGap(GridConfigBuilder builder) {
                return builder.hGap;
            }

            public static int getVGap(GridConfigBuilder builder) {
                return builder.vGap;
            }

            @Override
            public GridConfigBuilder self() {
                return this;
            }
        }
    }

    /**
     * Container column count, 2 by default; applyStyle overwrites it when the config gives a
     * positive column.
     */
    public int column = 2;

    public void applyBlockDisplay(BaseCell cell) {
        // Invalid cells keep their current display type.
        if (cell.isValid()) {
            cell.setGridDisplayType(GridDisplayType.block);
        }
    }

    /**
     * Two nulls mean no change; if either side is null or not a GridConfig, a change is reported.
     * Otherwise the four grid fields are compared. Example: before vGap 8 and column 2, after vGap
     * 8 and column 3, gives true.
     */
    public final boolean isConfigChanged(BackgroundStyle before, BackgroundStyle after) {
        if (before == null && after == null) return false;

        if (!(before instanceof GridConfig && after instanceof GridConfig)) {
            return true;
        }

        GridConfig beforeGridConfig = (GridConfig) before;
        GridConfig afterGridConfig = (GridConfig) after;

        return GridConfig.getVGap(beforeGridConfig) != afterGridConfig.vGap
                || beforeGridConfig.hGap != afterGridConfig.hGap
                || beforeGridConfig.column != afterGridConfig.column
                || beforeGridConfig.autoExpand != afterGridConfig.autoExpand;
    }

    @Override
    public boolean isValid() {
        if (!super.isValid()) {
            return false;
        }

        // Valid when either the container column or a GridConfig style column is positive; with
        // the default column of 2 the second test is not reached.
        return column > 0 || style instanceof GridConfig && GridConfig.getColumn((GridConfig) style) > 0;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle after, BackgroundStyle before) {

        // Only an OffsetNotifyColumnHelper receives grid settings; other helpers go straight to
        // the parent.
        if (layoutHelper instanceof OffsetNotifyColumnHelper) {
            OffsetNotifyColumnHelper helper = (OffsetNotifyColumnHelper) layoutHelper;
            // A missing style becomes a default GridConfig, and that object is also what
            // super.applyStyle and isConfigChanged see. If before is also null, a change is
            // reported because before is not a GridConfig.
            if (after == null) after = new GridConfig();

            if (after instanceof GridConfig) {
                GridConfig config = (GridConfig) after;
                int col = column;
                // A column below 1 keeps the container's column and leaves the helper's span count
                // as adaptLayoutHelper set it. Example: container column 2 and config column 4
                // give span count 4, and column becomes 4.
                if (GridConfig.getColumn(config) > 0) {
                    col = config.column;
                    helper.setSpanCount(col);
                    setColumn(col);
                }
                // A new lookup is built on every call over the current cell list, with col as the
                // full-row width for block cells.
                helper.setSpanSizeLookup(new GridSpanSizeLookup(getCells(), col));
                helper.setVGap(config.vGap);
                helper.setHGap(config.hGap);
                helper.setAutoExpand(config.autoExpand);
            } else {
                // A non-grid style keeps the container column and turns auto-expand off; the
                // helper's gaps are not touched.
                helper.setSpanSizeLookup(new GridSpanSizeLookup(getCells(), column));
                helper.setAutoExpand(false);
            }
        }

        // isConfigChanged runs only when the parent reports no change, because of the
        // short-circuit.
        return super.applyStyle(layoutHelper, after, before) || isConfigChanged(before, after);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper layoutHelper) {

        // An existing grid helper is reused with its span count reset. Any other helper, or null,
        // is replaced by a new one built with 1 and then given the container's column as its span
        // count.
        if (layoutHelper instanceof OffsetNotifyColumnHelper) {
            ((OffsetNotifyColumnHelper) layoutHelper).setSpanCount(column);
            return layoutHelper;
        } else {
            OffsetNotifyColumnHelper columnHelper = new OffsetNotifyColumnHelper(1);
            columnHelper.setSpanCount(column);
            return columnHelper;
        }
    }

    @Override
    public boolean supportsHeaderFooter() {
        return true;
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        // The default style is an empty GridConfig: gaps 0, auto-expand off, and column falls back
        // to the container's.
        return new GridConfig();
    }

    /**
     * Maps an adapter position to the number of columns its cell spans; it keeps the list
     * reference it is given rather than a copy.
     */
    public static class GridSpanSizeLookup extends GridLayoutHelper.SpanSizeLookup {
        public final List<BaseCell> cells;
        public final int spanCount;

        public GridSpanSizeLookup(List<BaseCell> cells, int spanCount) {
            this.cells = cells;
            this.spanCount = spanCount;
        }

        @Override
        public int getSpanSize(int position) {
            // Positions are global, so the start offset is removed first. Example: start 10 and
            // position 12 read cells index 2.
            position -= getStartPosition();
            // A null list or a position outside the list spans 0 columns.
            if (cells == null
                    || position < 0
                    || position >= cells.size()) return 0;

            BaseCell cell = cells.get(position);
            if (cell != null) {
                int spanSize = cell.getColSpan();
                // Block cells take spanCount whatever their colSpan, and a null cell spans 1.
                if (cell.getGridDisplayType() == GridDisplayType.block) {
                    return spanCount;
                }

                return spanSize;
            } else {
                return 1;
            }
        }
    }
}
