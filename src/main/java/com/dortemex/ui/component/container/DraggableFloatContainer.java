/*
 * Shows at most one item as a floating view placed against a chosen corner, with an x and y offset
 * and a drag switch, by driving DraggableFloatLayoutHelper. DraggableFloatParams holds the corner
 * name, offsets and drag flag, filled either from JSON in readJson or through its builder.
 * applyStyle maps the corner name to a numeric code, copies all values onto the helper, and then
 * reports whether the style changed. adaptLayoutHelper keeps a helper of the right class or
 * creates one, and getItemCount limits the count to one.
 */
package com.dortemex.ui.component.container;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.fixed.DraggableFloatLayoutHelper;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.StyleBase;
import com.dortemex.ui.component.json.JsonParser;

public class DraggableFloatContainer extends BaseContainer {

    /**
     * Corner names accepted in the alignType JSON field and by the builder; the switch in
     * applyStyle matches them case-sensitively, so "TopLeft" would not match.
     */
    public static final String TOP_LEFT = "topLeft";
    public static final String TOP_RIGHT = "topRight";
    public static final String BOTTOM_LEFT = "bottomLeft";
    public static final String BOTTOM_RIGHT = "bottomRight";

    private static final String ALIGN_TYPE_KEY = "alignType";

    private static final String RELATIVE_X_KEY = "relativeX";
    private static final String RELATIVE_Y_KEY = "relativeY";

    private static final String DRAG_ENABLE_KEY = "dragEnable";


    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        //始终只显示一个。
        return count > 0 ? 1 : 0;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle style, BackgroundStyle oldStyle) {
        if (layoutHelper instanceof DraggableFloatLayoutHelper) {
            DraggableFloatLayoutHelper draggableFloatLayoutHelper = (DraggableFloatLayoutHelper) layoutHelper;
            // A null style falls back to a default DraggableFloatParams: top-left corner, zero
            // offsets and dragging off.
            if (style == null) {
                style = new DraggableFloatParams();
            }
            if (style instanceof DraggableFloatParams) {
                DraggableFloatParams params = (DraggableFloatParams) style;

                int alignType = 0;
                // The corner code order is 0 topLeft, 1 topRight, 2 bottomLeft, 3 bottomRight, and
                // unknown strings, like null, become 0.
                switch (params.alignType == null ? TOP_LEFT : params.alignType) {
                    default:
                    case TOP_LEFT:
                        alignType = 0;
                        break;
                    case TOP_RIGHT:
                        alignType = 1;
                        break;
                    case BOTTOM_LEFT:
                        alignType = 2;
                        break;
                    case BOTTOM_RIGHT:
                        alignType = 3;
                        break;
                }

                // For example, a style read with alignType "bottomRight" reaches setAlignType as
                // 3, while "bottomright" misses every case label and reaches it as 0.
                draggableFloatLayoutHelper.setAlignType(alignType);
                draggableFloatLayoutHelper.setX(params.relativeX);
                draggableFloatLayoutHelper.setY(params.relativeY);
                draggableFloatLayoutHelper.setDragEnable(params.dragEnable);
            }
        }
        // If super.applyStyle already reports a change, isDifferent is not evaluated; otherwise a
        // change in alignType, either offset or dragEnable is enough to return true.
        return super.applyStyle(layoutHelper, style, oldStyle) || isDifferent(oldStyle, style);
    }

    /**
     * TextUtils.equals lets a null alignType on either side be compared without throwing; a null
     * old style against a non-null new one, or a style of another class, counts as different.
     */
    private boolean isDifferent(BackgroundStyle oldStyle, BackgroundStyle style) {
        if (oldStyle == null && style == null) {
            return false;
        } else if (oldStyle instanceof DraggableFloatParams && style instanceof DraggableFloatParams) {
            DraggableFloatParams oldParams = (DraggableFloatParams) oldStyle;
            DraggableFloatParams params = (DraggableFloatParams) style;
            return !TextUtils.equals(oldParams.alignType, params.alignType) || oldParams.relativeX != params.relativeX
                    || oldParams.relativeY != params.relativeY || oldParams.dragEnable != params.dragEnable;
        } else {
            return true;
        }
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper reuse) {
        if (reuse instanceof DraggableFloatLayoutHelper) {
            return reuse;
        }
        return new DraggableFloatLayoutHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new DraggableFloatParams();
    }

    public static class DraggableFloatParams extends BackgroundStyle {

        /**
         * Kept as the raw name and only turned into a code in applyStyle, so isDifferent compares
         * names: null and "topLeft" count as different though both map to code 0.
         */
        private String alignType = TOP_LEFT;

        private int relativeX = 0;

        private int relativeY = 0;

        private boolean dragEnable = false;

        public DraggableFloatParams() {
        }

        public DraggableFloatParams(@NonNull DraggableFloatParamsBuilder builder) {
            super(builder);
            this.alignType = builder.alignType;
            this.relativeX = builder.relativeX;
            this.relativeY = builder.relativeY;
            this.dragEnable = builder.dragEnable;
        }

        public static final class DraggableFloatParamsBuilder extends StyleBuilder<DraggableFloatParamsBuilder> {
            private String alignType = TOP_LEFT;

            private int relativeX = 0;

            private int relativeY = 0;

            private boolean dragEnable = false;

            public DraggableFloatParamsBuilder setAlignType(String alignType) {
                this.alignType = alignType;
                return this;
            }

            public DraggableFloatParamsBuilder setDragEnable(boolean dragEnable) {
                this.dragEnable = dragEnable;
                return this;
            }

            /**
             * Converts the argument with StyleBase.convertSize before storing, so callers pass the
             * unconverted size and the constructor copies the converted value; setRelativeY does
             * the same.
             */
            public DraggableFloatParamsBuilder setRelativeX(int relativeX) {
                this.relativeX = StyleBase.convertSize(relativeX);
                return this;
            }

            public DraggableFloatParamsBuilder setRelativeY(int relativeY) {
                this.relativeY = StyleBase.convertSize(relativeY);
                return this;
            }

            @Override
            public BackgroundStyle build() {
                return new DraggableFloatParams(this);
            }

            @Override
            public DraggableFloatParamsBuilder self() {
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
            // Every field is overwritten here: a missing alignType becomes TOP_LEFT, relativeX and
            // relativeY go through parseSize with 0 as the fallback, and dragEnable is taken from
            // getBoolean.
            this.alignType = jsonParser.getString(ALIGN_TYPE_KEY, TOP_LEFT);
            this.relativeX = StyleBase.parseSize(jsonParser.getString(RELATIVE_X_KEY), 0);
            this.relativeY = StyleBase.parseSize(jsonParser.getString(RELATIVE_Y_KEY), 0);
            this.dragEnable = jsonParser.getBoolean(DRAG_ENABLE_KEY);
        }
    }
}
