/*
 * Distributes cells by a row weight and per-column weights. WeightStyle holds these, from JSON or
 * from a builder. applyStyle hands them to a WeightLayoutHelper, together with whether a header or
 * footer is set. The overridden setters keep those two flags in step with the container's header
 * and footer. isWeightChanged widens the base's change result, and adaptLayoutHelper reuses an
 * existing WeightLayoutHelper.
 */
package com.dortemex.ui.component.container;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.fixed.WeightLayoutHelper;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.json.JsonParser;

import static com.dortemex.ui.component.core.StyleUtils.parseFloats;

/**
 * 均分权重容器
 */
public class WeightContainer extends BaseContainer {
    public WeightContainer() {
    }

    public static class WeightStyle extends BackgroundStyle {
        private float rowWeight = 0f;
        /**
         * May stay null when neither JSON nor the builder provides an array.
         */
        private float[] columnWeights;

        public WeightStyle() {
        }

        @Override
        public void readJson(@Nullable JsonObject jsonObject) {
            super.readJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            JsonParser jsonParser = new JsonParser(jsonObject);
            rowWeight = jsonParser.getFloat(ROW_WEIGHT_KEY);
            // The column weights come from the JSON array through parseFloats, and the row weight
            // comes from getFloat.
            columnWeights = parseFloats(jsonParser.getJsonArray(COLUMN_WEIGHTS_KEY));
        }

        public WeightStyle(@NonNull WeightStyleBuilder builder) {
            super(builder);
            rowWeight = builder.rowWeight;
            columnWeights = builder.columnWeights;
        }

        public static final class WeightStyleBuilder extends StyleBuilder<WeightStyleBuilder> {
            private float rowWeight = 0f;
            private float[] columnWeights;

            public WeightStyleBuilder setRowWeight(float rowWeight) {
                this.rowWeight = rowWeight;
                return this;
            }

            public WeightStyleBuilder setColumnWeights(float[] columnWeights) {
                // Stores the caller's array reference without copying, so later edits to that
                // array show up in every style built from it.
                this.columnWeights = columnWeights;
                return this;
            }

            @Override
            public BackgroundStyle build() {
                return new WeightStyle(this);
            }

            @Override
            public WeightStyleBuilder self() {
                return this;
            }

        }
    }

    /**
     * These mirror whether header and footer are set, and are pushed to the helper on each
     * applyStyle.
     */
    private boolean hasFooter = false;
    private boolean hasHeader = false;

    private static final String ROW_WEIGHT_KEY = "rowWeight";
    private static final String COLUMN_WEIGHTS_KEY = "columnWeights";

    private boolean isWeightChanged(BackgroundStyle oldStyle, BackgroundStyle newStyle) {
        if (oldStyle == null && newStyle == null) {
            return false;
        }
        // Both null means unchanged; one null or a non-WeightStyle side means changed.
        if (!(oldStyle instanceof WeightStyle) || !(newStyle instanceof WeightStyle)) {
            return true;
        }
        WeightStyle weightStyle1 = (WeightStyle) oldStyle;
        WeightStyle weightStyle2 = (WeightStyle) newStyle;

        // Column weights are compared by array identity. Two distinct arrays with equal values
        // count as changed, while one shared array edited in place does not.
        return weightStyle1.rowWeight != weightStyle2.rowWeight ||
                weightStyle1.columnWeights != weightStyle2.columnWeights;
    }


    @Override
    public void setFooterCell(BaseCell footer) {
        super.setFooterCell(footer);
        // The flag is read from the field after super.setFooterCell, so it reflects what the base
        // stored, e.g. false after passing null.
        hasFooter = this.footer != null;
    }

    @Override
    public void setHeaderCell(BaseCell header) {
        super.setHeaderCell(header);
        hasHeader = this.header != null;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle style, BackgroundStyle oldStyle) {
        if (layoutHelper instanceof WeightLayoutHelper) {
            final WeightLayoutHelper weightLayoutHelper = (WeightLayoutHelper) layoutHelper;
            // The flags are pushed even when the style is null or of another type.
            weightLayoutHelper.setHasHeader(hasHeader);
            weightLayoutHelper.setHasFooter(hasFooter);

            // The default WeightStyle has row weight 0 and null column weights, and these are what
            // the helper then receives.
            if (style == null) {
                style = new WeightStyle();
            }
            if (style instanceof WeightStyle) {
                weightLayoutHelper.setRowWeight(((WeightStyle) style).rowWeight);
                weightLayoutHelper.setColWeights(((WeightStyle) style).columnWeights);
            }
        }
        // The weight check runs only when the base reports no change.
        return super.applyStyle(layoutHelper, style, oldStyle) || isWeightChanged(oldStyle, style);
    }


    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper oldHelper) {
        if (oldHelper instanceof WeightLayoutHelper) {
            return oldHelper;
        }
        return new WeightLayoutHelper();
    }

    @Override
    public boolean supportsHeaderFooter() {
        return true;
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new WeightStyle();
    }

}
