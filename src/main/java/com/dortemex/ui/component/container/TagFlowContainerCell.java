/*
 * Shows a tag flow as one wrapper cell, a TagFlowLayoutCell, placed by a BannerLayoutHelper. The
 * vertical gap, horizontal gap and line limit from a TagFlowStyle are written onto that wrapper
 * rather than onto the layout helper. applyStyle compares the old and new styles and, only when
 * they differ, passes the new one to updateStyle. updateCells hands the header and footer to the
 * wrapper and removes them from the cell list before the base class processes the rest. The
 * wrapper is created lazily and then shared by every later call.
 */
package com.dortemex.ui.component.container;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.fixed.BannerLayoutHelper;
import com.dortemex.ui.component.container.tagFlow.TagFlowLayoutCell;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.StyleBase;
import com.dortemex.ui.component.json.JsonParser;

import java.util.List;

public class TagFlowContainerCell extends SingleCellContainer {

    private static final String KEY_V_GAP = "vGap";
    private static final String KEY_H_GAP = "hGap";
    private static final String KEY_MAX_LINE = "maxLine";

    @Override
    public boolean supportsHeaderFooter() {
        // Always reports support, so a header and a footer may be set and are then routed into the
        // wrapper by updateCells.
        return true;
    }

    private TagFlowLayoutCell tagFlowCell;

    @Override
    protected TagFlowLayoutCell createWrapperCell() {
        // Created once and reused, so later style changes reach the same wrapper through
        // updateStyle.
        if (this.tagFlowCell == null) {
            tagFlowCell = new TagFlowLayoutCell();
            tagFlowCell.serviceManager = this.serviceManager;
            tagFlowCell.stringType = "cell-tag-flow";
            // updateStyle does nothing while tagFlowCell is null, so it must run after the
            // assignment above to give the new wrapper the current style.
            updateStyle(this.style);
        }
        return tagFlowCell;
    }

    @Override
    public void updateCells(@Nullable List<BaseCell> indexCells) {
        // Getting the wrapper here creates it on the first call, so the header and footer always
        // have a cell to attach to.
        final TagFlowLayoutCell cell = createWrapperCell();
        if (this.header != null) {
            cell.setHeaderCell(this.header);
            if (indexCells != null && !indexCells.isEmpty()) {
                // The header is removed from the caller's list so that the base class does not
                // also treat it as an ordinary cell; the footer is handled the same way below.
                indexCells.remove(this.header);
            }
        }
        if (this.footer != null) {
            cell.setFooterCell(this.footer);
            if (indexCells != null && !indexCells.isEmpty()) {
                indexCells.remove(this.footer);
            }
        }

        super.updateCells(indexCells);
    }

    @Override
    public void updateStyle(BackgroundStyle style) {
        if (this.tagFlowCell != null) {
            // A null style, or a style of another type, leaves the wrapper's current gaps and line
            // limit untouched.
            if (style != null && style instanceof TagFlowStyle) {
                tagFlowCell.setVGap(((TagFlowStyle) style).vGap);
                tagFlowCell.setHGap(((TagFlowStyle) style).hGap);
                tagFlowCell.setMaxLine(((TagFlowStyle) style).maxLine);
            }
        }
    }


    @Override
    public boolean applyStyle(@NonNull BaseLayoutHelper helper, @Nullable BackgroundStyle style, @Nullable BackgroundStyle oldStyle) {
        // The change is computed before the base class runs. When the gaps and line limit are
        // unchanged, the wrapper is not updated at all.
        final boolean changed = isStyleChanged(oldStyle, style);
        if (changed) {
            updateStyle(style);
        }
        return super.applyStyle(helper, style, oldStyle) || changed;
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper old) {
        BaseLayoutHelper helper = null;
        // A helper that already has the banner type is reused; any other helper, or null, is
        // replaced by a new one.
        if (old instanceof BannerLayoutHelper) {
            helper = old;
        } else {
            helper = new BannerLayoutHelper();
        }
        return helper;
    }

    private boolean isStyleChanged(BackgroundStyle oldStyle, BackgroundStyle newStyle) {
        if (oldStyle == null && newStyle == null) {
            return false;
        }
        // Only two TagFlowStyle objects are compared field by field; any other mix, including one
        // null style, counts as a change.
        if (oldStyle instanceof TagFlowStyle && newStyle instanceof TagFlowStyle) {
            return ((TagFlowStyle) oldStyle).vGap != ((TagFlowStyle) newStyle).vGap
                    || ((TagFlowStyle) oldStyle).hGap != ((TagFlowStyle) newStyle).hGap
                    || ((TagFlowStyle) oldStyle).maxLine != ((TagFlowStyle) newStyle).maxLine;
        }
        return true;
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new TagFlowStyle();
    }

    public static class TagFlowStyle extends BackgroundStyle {
        private int vGap;
        private int hGap;
        private int maxLine;

        public TagFlowStyle() {
            super();
            vGap = 0;
            hGap = 0;
        }

        public TagFlowStyle(@NonNull TagFlowStyleBuilder builder) {
            super(builder);
            vGap = builder.vGap;
            hGap = builder.hGap;
            maxLine = builder.maxLine;
        }

        public static final class TagFlowStyleBuilder extends StyleBuilder<TagFlowStyleBuilder> {

            private int vGap;
            private int hGap;
            private int maxLine;

            public TagFlowStyleBuilder() {
                vGap = 0;
                hGap = 0;
                // With the default line limit of Integer.MAX_VALUE, a style built without
                // setMaxLine puts no cap on the number of lines.
                maxLine = Integer.MAX_VALUE;
            }

            public TagFlowStyleBuilder setVGap(int vGap) {
                // The builder converts gaps with convertSize, while readJson parses them from
                // strings without that conversion.
                this.vGap = StyleBase.convertSize(vGap);
                return self();
            }

            public TagFlowStyleBuilder setHGap(int hGap) {
                this.hGap = StyleBase.convertSize(hGap);
                return self();
            }

            public TagFlowStyleBuilder setMaxLine(int maxLine) {
                this.maxLine = maxLine;
                return self();
            }

            @Override
            public TagFlowStyleBuilder self() {
                return this;
            }

            @Override
            public BackgroundStyle build() {
                return new TagFlowStyle(this);
            }
        }

        @Override
        public void readJson(@Nullable JsonObject jsonObject) {
            super.readJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            JsonParser parser = new JsonParser(jsonObject);
            hGap = StyleBase.parseInt(parser.getString(KEY_H_GAP), 0);
            vGap = StyleBase.parseInt(parser.getString(KEY_V_GAP), 0);
            // A missing maxLine key falls back to Integer.MAX_VALUE, as in the builder; gaps that
            // are missing or cannot be parsed fall back to 0.
            maxLine = parser.getInt(KEY_MAX_LINE, Integer.MAX_VALUE);
        }

    }

}
