/*
 * Shows the container's items, header and footer inside one lazily made TagFlowLayoutCell.
 * TagFlowStyle carries horizontal and vertical gaps in pixels and a maximum line count.
 * updateStyle copies these onto that cell, and applyStyle calls it only when isFlowChanged finds a
 * difference. updateCells moves the header and footer into the cell and out of the cell list
 * before passing the list on. The layout itself uses an OffsetNotifyStickyHelper.
 */
package app.ui.layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.tagFlow.TagFlowLayoutCell;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseStyle;

import app.cell.ExtraData;
import app.layout.OffsetNotifyStickyHelper;

import java.util.List;

/**
 * 流式布局 支持headerCell footerCell 和 style-data-hGap、vGap、maxLine
 */
public class TagFlowContainer extends WrappingGroup {

    public final static String H_GAP_KEY = "hGap";
    public final static String V_GAP_KEY = "vGap";
    public final static String MAX_LINE_KEY = "maxLine";

    public static class TagFlowStyle extends BackgroundStyle {

        public static final class TagFlowStyleBuilder extends StyleBuilder {

            public int vGap = 0;

            public int hGap = 0;

            /**
             * Defaults to Integer.MAX_VALUE; setMaxLine stores the count as given, without the
             * pixel conversion applied to the gaps.
             */
            public int maxLine = Integer.MAX_VALUE;

            @Override
            public TagFlowStyleBuilder self() {
                return this;
            }

            public TagFlowStyleBuilder setVGap(int vGap) {
                this.vGap = BaseStyle.toPx(vGap);
                return this;
            }

            public TagFlowStyleBuilder setHGap(int hGap) {
                this.hGap = BaseStyle.toPx(hGap);
                return this;
            }

            public TagFlowStyleBuilder setMaxLine(int maxLine) {
                this.maxLine = maxLine;
                return this;
            }

            public TagFlowStyleBuilder asBuilder() {
                return self();
            }

            @Override
            public BackgroundStyle build() {
                return new TagFlowStyle(this);
            }

            public static int getHGap(TagFlowStyleBuilder builder) {
                return builder.hGap;
            }

            public static int getMaxLine(TagFlowStyleBuilder builder) {
                return builder.maxLine;
            }

            public static int getVGap(TagFlowStyleBuilder builder) {
                return builder.vGap;
            }
        }

        public int vGap = 0;

        public int hGap = 0;

        /**
         * No initializer, so a style from the no-arg constructor that readJson never fills holds
         * 0, while the builder and readJson fall back to Integer.MAX_VALUE.
         */
        public int maxLine;

        public TagFlowStyle() {
        }

        public TagFlowStyle(@NonNull TagFlowStyleBuilder builder) {
            super(builder);
            this.vGap = builder.vGap;
            this.hGap = builder.hGap;
            this.maxLine = builder.maxLine;
        }

        @Override
        public void readJson(@Nullable JsonObject object) {
            super.readJson(object);
            if (object == null) {
                return;
            }
            ExtraData data = new ExtraData(object);
            // Gaps are read as strings and parsed by parseSize with 0 as the fallback; maxLine
            // falls back to Integer.MAX_VALUE.
            hGap = BaseStyle.parseSize(data.getString(H_GAP_KEY), 0);
            vGap = BaseStyle.parseSize(data.getString(V_GAP_KEY), 0);
            maxLine = data.getIntOrDefault(MAX_LINE_KEY, Integer.MAX_VALUE);
        }

        public static int getHGap(TagFlowStyle style) {
            return style.hGap;
        }

        public static int getMaxLine(TagFlowStyle style) {
            return style.maxLine;
        }

        public static int getVGap(TagFlowStyle style) {
            return style.vGap;
        }
    }

    @Override
    public TagFlowLayoutCell getBannerCell() {
        // updateStyle returns early while tagFlowCell is null, so the field is assigned before
        // updateStyle(style) pushes the current gaps and line limit.
        if (tagFlowCell == null) {
            tagFlowCell = new TagFlowLayoutCell();
            tagFlowCell.serviceManager = serviceManager;
            tagFlowCell.stringType = "cell-tag-flow";
            updateStyle(style);
        }
        return tagFlowCell;
    }

    /**
     * 流式布局对应的cell
     */
    public TagFlowLayoutCell tagFlowCell;

    public TagFlowContainer() {

    }

    /**
     * A null pair is unchanged; a single null or another style type is changed. Otherwise vGap,
     * hGap and maxLine are compared in that order. For example, old (0, 8, 3) against new (0, 8,
     * 5) passes both gap checks and is caught by maxLine.
     */
    public final boolean isFlowChanged(BackgroundStyle oldStyle, BackgroundStyle newStyle) {
        boolean flowStyleChanged = false;
        // 可能都为空 属于默认
        if (oldStyle == null && newStyle == null) {
            return flowStyleChanged;
        }
        // 只要不是流式布局样式，都认为是Style改变
        if (!(oldStyle instanceof TagFlowStyle) || !(newStyle instanceof TagFlowStyle)) {
            return true;
        }
        if (TagFlowStyle.getVGap((TagFlowStyle) oldStyle) != ((TagFlowStyle) newStyle).vGap) {
            flowStyleChanged = true;
        } else if (((TagFlowStyle) oldStyle).hGap != ((TagFlowStyle) newStyle).hGap) {
            flowStyleChanged = true;
        } else if (((TagFlowStyle) oldStyle).maxLine != ((TagFlowStyle) newStyle).maxLine) {
            flowStyleChanged = true;
        }
        return flowStyleChanged;
    }

    @Override
    public void updateCells(@Nullable List<BaseCell> cells) {
        // Called first so the cell exists before the header and footer are attached to it.
        TagFlowLayoutCell cell = getBannerCell();
        if (header != null) {
            cell.setHeaderCell(header);
            // header 交给流式cell展示，从列表中移除
            if (cells != null && !cells.isEmpty()) {
                // Edits the caller's list in place, removing the first element equal to the
                // header, so super.updateCells never gets it as an ordinary item.
                cells.remove(header);
            }
        }

        if (footer != null) {
            cell.setFooterCell(footer);
            // footer 交给流式cell展示，从列表中移除
            if (cells != null && !cells.isEmpty()) {
                cells.remove(footer);
            }
        }
        super.updateCells(cells);
    }

    @Override
    public void updateStyle(BackgroundStyle style) {
        // For any other style, or before the cell exists, nothing is pushed.
        if (tagFlowCell != null && style != null && style instanceof TagFlowStyle) {
            tagFlowCell.setVGap(TagFlowStyle.getVGap((TagFlowStyle) style));
            tagFlowCell.setHGap(((TagFlowStyle) style).hGap);
            tagFlowCell.setMaxLine(((TagFlowStyle) style).maxLine);
        }
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper helper, BackgroundStyle style, BackgroundStyle oldStyle) {
        // Computed before the super call so that updateStyle runs on a change whatever super
        // returns; written as super || isFlowChanged, the short-circuit would skip it. A first
        // application with a null old style counts as changed and pushes the new values.
        boolean changed = isFlowChanged(oldStyle, style);
        if (changed) {
            updateStyle(style);
        }
        return super.applyStyle(helper, style, oldStyle) || changed;
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper helper) {
        if (helper instanceof OffsetNotifyStickyHelper) {
            return helper;
        }
        return new OffsetNotifyStickyHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new TagFlowStyle();
    }

    @Override
    public boolean supportsHeaderFooter() {
        return true;
    }
}
