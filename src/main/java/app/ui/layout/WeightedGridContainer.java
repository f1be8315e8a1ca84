/*
 * Lays out a grid with a BindableOnePlusNLayoutHelper, sized by a row weight and per-column
 * weights. WeightedGridStyle holds these, filled from its builder or from style data. applyStyle
 * copies them onto the helper, together with whether a header and a footer are set. hasHeader and
 * hasFooter are refreshed only by the header and footer setters, so those setters must run before
 * applyStyle for the helper to get current flags.
 */
package app.ui.layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseStyle;

import app.cell.ExtraData;
import app.layout.BindableOnePlusNLayoutHelper;

/**
 * 权重宫格，支持headerCell footerCell 和 style-data-rowWeight，style-data-columnWeights
 */
public class WeightedGridContainer extends BaseContainer {

    public final static String ROW_WEIGHT_KEY = "rowWeight";
    public final static String COLUMN_WEIGHTS_KEY = "columnWeights";

    public static class WeightedGridStyle extends BackgroundStyle {

        public static final class WeightedGridStyleBuilder extends StyleBuilder {

            public float rowWeight = 0;

            /**
             * Stored by reference: build() passes this same array to the style, so later changes
             * to it show in both.
             */
            public float[] columnWeights;

            public WeightedGridStyleBuilder asBuilder() {
                return self();
            }

            @Override
            public WeightedGridStyleBuilder self() {
                return this;
            }

            public WeightedGridStyleBuilder setRowWeight(float rowWeight) {
                this.rowWeight = rowWeight;
                return this;
            }

            public WeightedGridStyleBuilder setColumnWeights(float[] columnWeights) {
                this.columnWeights = columnWeights;
                return this;
            }

            @Override
            public BackgroundStyle build() {
                return new WeightedGridStyle(this);
            }

            public static float[] getColumnWeights(WeightedGridStyleBuilder builder) {
                return builder.columnWeights;
            }

            public static float getRowWeight(WeightedGridStyleBuilder builder) {
                return builder.rowWeight;
            }
        }

        public float[] columnWeights;

        public float rowWeight = 0;

        public WeightedGridStyle() {
        }

        public WeightedGridStyle(@NonNull WeightedGridStyleBuilder builder) {
            super(builder);
            this.rowWeight = builder.rowWeight;
            this.columnWeights = builder.columnWeights;
        }

        @Override
        public void readJson(@Nullable JsonObject object) {
            super.readJson(object);
            if (object == null) {
                return;
            }
            ExtraData data = new ExtraData(object);
            rowWeight = data.getFloat(ROW_WEIGHT_KEY);
            // Both values are overwritten on every non-null object, with the array produced by
            // toFloatArray from the columnWeights entry.
            columnWeights = BaseStyle.toFloatArray(data.getArray(COLUMN_WEIGHTS_KEY));
        }

        public static float[] getColumnWeights(WeightedGridStyle style) {
            return style.columnWeights;
        }

        public static float getRowWeight(WeightedGridStyle style) {
            return style.rowWeight;
        }
    }

    public boolean hasHeader = false;
    public boolean hasFooter = false;

    @Override
    public void setFooterCell(BaseCell footerCell) {
        super.setFooterCell(footerCell);
        // Reflects whether footer is non-null once super returns, so a null argument that leaves
        // no footer clears the flag.
        hasFooter = this.footer != null;
    }

    @Override
    public void setHeaderCell(BaseCell headerCell) {
        super.setHeaderCell(headerCell);
        hasHeader = this.header != null;
    }

    /**
     * 行权重或列权重发生变化
     */
    public final boolean isWeightChanged(BackgroundStyle oldStyle, BackgroundStyle newStyle) {
        // A null pair is unchanged; a single null or another style type is changed. rowWeight is
        // compared by value, but columnWeights by array reference: two separate arrays each
        // holding {1, 2} count as changed, while the same array instance does not.
        boolean weightStyleChanged = false;
        // 可能都为空 属于默认
        if (oldStyle == null && newStyle == null) {
            return weightStyleChanged;
        }
        // 只要不是权重宫格样式，都认为是Style改变
        if (!(oldStyle instanceof WeightedGridStyle) || !(newStyle instanceof WeightedGridStyle)) {
            return true;
        }
        if (WeightedGridStyle.getRowWeight((WeightedGridStyle) oldStyle) != ((WeightedGridStyle) newStyle).rowWeight) {
            weightStyleChanged = true;
        } else if (((WeightedGridStyle) oldStyle).columnWeights != ((WeightedGridStyle) newStyle).columnWeights) {
            weightStyleChanged = true;
        }
        return weightStyleChanged;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper helper, BackgroundStyle style, BackgroundStyle oldStyle) {
        if (helper instanceof BindableOnePlusNLayoutHelper) {
            BindableOnePlusNLayoutHelper weightedHeightHelper = ((BindableOnePlusNLayoutHelper) helper);
            // The header and footer flags are pushed for any style, before the style type is
            // checked.
            weightedHeightHelper.setHasHeader(hasHeader);
            weightedHeightHelper.setHasFooter(hasFooter);
            // A null style becomes a default WeightedGridStyle, which sends row weight 0 and null
            // column weights to the helper; it is also what isWeightChanged compares against.
            if (style == null) {
                style = new WeightedGridStyle();
            }
            if (style instanceof WeightedGridStyle) {
                WeightedGridStyle weightStyle = (WeightedGridStyle) style;
                weightedHeightHelper.setRowWeight(WeightedGridStyle.getRowWeight(weightStyle));
                weightedHeightHelper.setColWeights(((WeightedGridStyle) style).columnWeights);
            }
        }

        // super.applyStyle always runs; the weight comparison is skipped when super returns true,
        // which changes nothing because it has no side effects.
        return super.applyStyle(helper, style, oldStyle) || isWeightChanged(oldStyle, style);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper helper) {
        // Any other helper, null included, is replaced by a new BindableOnePlusNLayoutHelper,
        // which receives its weights and flags on the next applyStyle.
        if (helper instanceof BindableOnePlusNLayoutHelper) {
            return helper;
        }

        return new BindableOnePlusNLayoutHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new WeightedGridStyle();
    }

    @Override
    public boolean supportsHeaderFooter() {
        return true;
    }
}
