/*
 * Lays out the container's cells with a divider height between them. DividerStyle holds that one
 * height, filled either from JSON or from its builder. applyStyle pushes the height into a
 * DividerLayoutHelper and then defers to the base container. adaptLayoutHelper keeps an existing
 * DividerLayoutHelper or else creates one. createStyle supplies a DividerStyle, so JSON parsing
 * produces the subclass that applyStyle checks for.
 */
package com.dortemex.ui.component.container;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.fixed.DividerLayoutHelper;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.json.JsonParser;

import static com.dortemex.ui.component.core.StyleUtils.toDp;

/**
 * 分割线容器
 */
public class DividerContainer extends BaseContainer {
    public DividerContainer() {
    }

    public static class DividerStyle extends BackgroundStyle {
        /**
         * Divider height; stays 0 unless JSON or the builder sets it, and both paths store it
         * after toDp.
         */
        private int dividerHeight = 0;

        public DividerStyle() {
        }

        @Override
        public void readJson(@Nullable JsonObject jsonObject) {
            // The base fields are read before the null check, so a null object still reaches
            // BackgroundStyle.readJson.
            super.readJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            JsonParser jsonParser = new JsonParser(jsonObject);
            // Converted through toDp, the same as the builder does.
            dividerHeight = toDp(jsonParser.getInt(DIVIDE_HEIGHT_KEY));
        }

        public DividerStyle(@NonNull DividerStyleBuilder builder) {
            super(builder);
            dividerHeight = builder.dividerHeight;
        }

        public static final class DividerStyleBuilder extends StyleBuilder<DividerStyleBuilder> {
            private int dividerHeight = 0;

            public DividerStyleBuilder setDividerHeight(int dividerHeight) {
                this.dividerHeight = toDp(dividerHeight);
                return self();
            }

            @Override
            public BackgroundStyle build() {
                return new DividerStyle(this);
            }

            @Override
            public DividerStyleBuilder self() {
                return this;
            }

        }
    }

    private static final String DIVIDE_HEIGHT_KEY = "divideHeight";

    /**
     * Returns false only when both styles are null. If either is null or not a DividerStyle it
     * returns true, e.g. old null and new DividerStyle gives true. Otherwise only the two heights
     * are compared.
     */
    private boolean isDividerChanged(BackgroundStyle oldStyle, BackgroundStyle newStyle) {
        if (oldStyle == null && newStyle == null) {
            return false;
        }
        if (!(oldStyle instanceof DividerStyle) || !(newStyle instanceof DividerStyle)) {
            return true;
        }

        return ((DividerStyle) oldStyle).dividerHeight != ((DividerStyle) newStyle).dividerHeight;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle style, BackgroundStyle oldStyle) {
        if (layoutHelper instanceof DividerLayoutHelper) {
            final LinearLayoutHelper dividerLayoutHelper = (DividerLayoutHelper) layoutHelper;
            // A null style becomes a default DividerStyle, which resets the helper's divider
            // height to 0. That replacement is also what super.applyStyle and isDividerChanged
            // receive, so a null old style then counts as changed.
            if (style == null) {
                style = new DividerStyle();
            }
            if (style instanceof DividerStyle) {
                dividerLayoutHelper.setDividerHeight(((DividerStyle) style).dividerHeight);
            }
        }
        // The base result comes first, and because of || the divider check runs only when the base
        // reports no change.
        return super.applyStyle(layoutHelper, style, oldStyle) || isDividerChanged(oldStyle, style);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper oldHelper) {
        // Reusing a helper of the right type keeps its layout state; any other helper, or null, is
        // replaced.
        if (oldHelper instanceof DividerLayoutHelper) {
            return oldHelper;
        }
        return new DividerLayoutHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new DividerStyle();
    }
}
