/*
 * Configures a grid container from its style. adaptLayoutHelper supplies a GridLayoutHelper,
 * reusing the old one when it already has that type. applyStyle then copies the column count and
 * both gaps from a GridStyle into that helper. It reports a change when the base style changed or
 * any of those three fields differs. A GridStyle gets its values either from GridStyleBuilder,
 * which converts the gaps to pixels, or from readJson, which parses them from string fields.
 */
package com.dortemex.ui.component.container;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.fixed.GridHelpers.GridLayoutHelper;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.StyleBase;
import com.dortemex.ui.component.json.JsonParser;

public class GridContainerCell extends BaseContainer {

    private static final String KEY_COLUMN = "column";
    private static final String KEY_V_GAP = "vGap";
    private static final String KEY_H_GAP = "hGap";

    @Override
    protected boolean applyStyle(@NonNull BaseLayoutHelper helper, @Nullable BackgroundStyle style, @Nullable BackgroundStyle oldStyle) {
        if (helper instanceof GridLayoutHelper) {
            // Without a style the helper is reset to the defaults.
            if (style == null) {
                style = new GridStyle();
            }
            GridLayoutHelper layoutHelper = (GridLayoutHelper) helper;
            if (style instanceof GridStyle) {
                // A column of zero or less, as in the defaults or a style read without a usable
                // column, leaves the helper's lane count as it is, for example the 2 lanes of a
                // freshly created helper.
                if (((GridStyle) style).column > 0) {
                    layoutHelper.setLane(((GridStyle) style).column);
                }
                layoutHelper.setHGap(((GridStyle) style).hGap);
                layoutHelper.setVGap(((GridStyle) style).vGap);
            }
        }
        // The base class applies its own part of the style first, and its result is combined with
        // the comparison of the grid fields.
        return super.applyStyle(helper, style, oldStyle) || isStyleChanged(oldStyle, style);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper old) {

        BaseLayoutHelper helper = null;
        // Reusing a helper of the right type keeps its lane and gap settings; any other or null
        // helper is replaced by a new two-lane grid.
        if (old instanceof GridLayoutHelper) {
            helper = old;
        } else {
            helper = new GridLayoutHelper(2);
        }
        return helper;
    }

    private boolean isStyleChanged(BackgroundStyle oldStyle, BackgroundStyle newStyle) {
        if (oldStyle == null && newStyle == null) {
            return false;
        }
        // Only two GridStyle objects are compared field by field; one null style, or a style of
        // another type, counts as a change.
        if (oldStyle instanceof GridStyle && newStyle instanceof GridStyle) {
            return ((GridStyle) oldStyle).column != ((GridStyle) newStyle).column
                    || ((GridStyle) oldStyle).vGap != ((GridStyle) newStyle).vGap
                    || ((GridStyle) oldStyle).hGap != ((GridStyle) newStyle).hGap;
        }
        return true;
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new GridStyle();
    }

    public static class GridStyle extends BackgroundStyle {
        private int vGap;
        private int hGap;
        private int column;

        public GridStyle() {
            super();
            vGap = 0;
            hGap = 0;
            column = 0;
        }

        public GridStyle(@NonNull GridStyleBuilder builder) {
            super(builder);
            column = builder.column;
            vGap = builder.vGap;
            hGap = builder.hGap;
        }

        public static final class GridStyleBuilder extends StyleBuilder<GridStyleBuilder> {

            private int vGap;
            private int hGap;
            private int column;

            public GridStyleBuilder() {
                vGap = 0;
                hGap = 0;
                column = 0;
            }

            public GridStyleBuilder setColumn(int column) {
                this.column = column;
                return self();
            }

            /**
             * Gives both gaps the same value, converted once for each direction.
             */
            public GridStyleBuilder setGap(int gap) {
                this.vGap = StyleBase.toPixels(gap);
                this.hGap = StyleBase.toPixels(gap);
                return self();
            }

            public GridStyleBuilder setVGap(int vGap) {
                this.vGap = StyleBase.toPixels(vGap);
                return self();
            }

            public GridStyleBuilder setHGap(int hGap) {
                this.hGap = StyleBase.toPixels(hGap);
                return self();
            }


            @Override
            public GridStyleBuilder self() {
                return this;
            }

            @Override
            public BackgroundStyle build() {
                return new GridStyle(this);
            }
        }

        @Override
        public void readJson(@Nullable JsonObject jsonObject) {
            super.readJson(jsonObject);
            // The base class reads its part before this check, so a null object still reaches it.
            if (jsonObject == null) {
                return;
            }
            JsonParser parser = new JsonParser(jsonObject);
            column = parser.getInt(KEY_COLUMN);
            // Gaps are read as strings and parsed with a fallback of 0, so a missing or unparsable
            // value gives no gap.
            hGap = StyleBase.parseInt(parser.getString(KEY_H_GAP), 0);
            vGap = StyleBase.parseInt(parser.getString(KEY_V_GAP), 0);
        }

    }

}
