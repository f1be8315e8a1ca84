/*
 * Pins a single item at the start of a vlayout list through AlignTopLayoutHelper.
 * adaptLayoutHelper supplies the helper, AlignTopParams carries the alignTop flag read from JSON
 * or a builder, and applyStyle pushes that flag into the helper with setFixedAtStart before asking
 * BaseContainer and isDifferent whether anything changed. getItemCount reports at most one item,
 * however many the base holds.
 */
package com.dortemex.ui.component.container;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.fixed.AlignTopLayoutHelper;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.json.JsonParser;

public class AlignTopContainer extends BaseContainer {

    public static final String ALIGN_TOP_KEY = "alignTop";

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        //固定吸顶，始终只显示一个。
        return  count > 0 ? 1 : 0;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle style, BackgroundStyle oldStyle) {
        if (layoutHelper instanceof AlignTopLayoutHelper) {
            AlignTopLayoutHelper alignTopLayoutHelper = (AlignTopLayoutHelper) layoutHelper;
            // A null style is swapped for a default AlignTopParams, whose alignTop starts true, so
            // the helper is still pinned; the swapped value is also what super.applyStyle and
            // isDifferent receive.
            if (style == null) {
                style = new AlignTopParams();
            }
            if (style instanceof AlignTopParams) {
                AlignTopParams params = (AlignTopParams) style;
                alignTopLayoutHelper.setFixedAtStart(params.alignTop);
            }
        }
        // When super.applyStyle returns true the comparison is skipped; otherwise isDifferent
        // decides, and a null old style against the substituted default already counts as a
        // change.
        return super.applyStyle(layoutHelper, style, oldStyle) || isDifferent(oldStyle, style);
    }

    /**
     * Two nulls count as unchanged; one null, or either side not being an AlignTopParams, counts
     * as a change; otherwise only alignTop is compared.
     */
    private boolean isDifferent(BackgroundStyle oldStyle, BackgroundStyle style) {
        if (oldStyle == null && style == null) {
            return false;
        } else if (oldStyle instanceof AlignTopParams && style instanceof AlignTopParams) {
            AlignTopParams oldParams = (AlignTopParams) oldStyle;
            AlignTopParams params = (AlignTopParams) style;
            return oldParams.alignTop != params.alignTop;
        } else {
            return true;
        }
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper reuse) {
        if (reuse instanceof AlignTopLayoutHelper) {
            return reuse;
        }
        return new AlignTopLayoutHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new AlignTopParams();
    }

    public static class AlignTopParams extends BackgroundStyle {

        private boolean alignTop = true;

        public AlignTopParams() {
        }

        public AlignTopParams(@NonNull AlignTopParamsBuilder builder) {
            super(builder);
            this.alignTop = builder.alignTop;
        }

        public static final class AlignTopParamsBuilder extends StyleBuilder<AlignTopParamsBuilder> {
            private boolean alignTop = true;

            public AlignTopParamsBuilder setAlignTop(boolean alignTop) {
                this.alignTop = alignTop;
                return this;
            }

            @Override
            public BackgroundStyle build() {
                return new AlignTopParams(this);
            }

            @Override
            public AlignTopParamsBuilder self() {
                return this;
            }
        }

        @Override
        public void readJson(@Nullable JsonObject jobject) {
            super.readJson(jobject);
            if (jobject == null) {
                return;
            }
            JsonParser jsonParser = new JsonParser(jobject);
            // alignTop becomes true only when the read number equals 0, the fallback passed here;
            // 1 or any other value turns pinning off.
            this.alignTop = jsonParser.getInt(ALIGN_TOP_KEY, 0) == 0;
        }
    }
}
