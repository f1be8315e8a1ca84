/*
 * Places the container's content as one floating item. FloatStyle collects the corner to align to,
 * offsets from that corner, a side animation and drag settings, from JSON or from a builder.
 * applyStyle maps the corner name to an integer and hands every setting to a FloatLayoutHelper2.
 * isStyleChanged compares all six settings to widen the base's change result. getItemCount caps
 * the count at one. adaptLayoutHelper reuses an existing FloatLayoutHelper2, so settings land on
 * the same helper across updates.
 */
package com.dortemex.ui.component.container;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.fixed.FloatLayoutHelper2;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.json.JsonParser;

import static com.dortemex.ui.component.core.StyleUtils.parseInt;
import static com.dortemex.ui.component.core.StyleUtils.toDp;

/**
 * 悬浮布局容器
 */
public class FloatContainer extends BaseContainer {

    /**
     * The four alignType strings that applyStyle recognises; any other string is applied as
     * top-left.
     */
    public static final String ALIGN_TOP_LEFT = "topLeft";
    public static final String ALIGN_TOP_RIGHT = "topRight";
    public static final String ALIGN_BOTTOM_LEFT = "bottomLeft";
    public static final String ALIGN_BOTTOM_RIGHT = "bottomRight";

    private static final String ALIGN_TYPE_KEY = "alignType";
    private static final String RELATIVE_X_KEY = "relativeX";
    private static final String RELATIVE_Y_KEY = "relativeY";
    private static final String ANIM_ENABLE_KEY = "animEnable";
    private static final String ANIM_TRANSLATE_X_KEY = "animTranslateX";
    private static final String DRAG_ENABLE_KEY = "dragEnable";

    public static class FloatStyle extends BackgroundStyle {
        /**
         * Corner name; it is also the fallback passed to getString in readJson.
         */
        private String alignType = ALIGN_TOP_LEFT;
        private int relativeX = 0;
        private int relativeY = 0;

        //侧边动画
        private boolean animEnable = false;
        private float animTranslateX = 0f;

        //拖拽
        private boolean dragEnable = false;

        public FloatStyle() {
        }

        @Override
        public void readJson(@Nullable JsonObject jsonObject) {
            super.readJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            JsonParser jsonParser = new JsonParser(jsonObject);
            // relativeX, relativeY and animTranslateX arrive as strings and go through parseInt
            // with fallback 0.
            alignType = jsonParser.getString(ALIGN_TYPE_KEY, ALIGN_TOP_LEFT);
            relativeX = parseInt(jsonParser.getString(RELATIVE_X_KEY), 0);
            relativeY = parseInt(jsonParser.getString(RELATIVE_Y_KEY), 0);

            // Boolean flags come straight from getBoolean with no explicit fallback.
            animEnable = jsonParser.getBoolean(ANIM_ENABLE_KEY);
            animTranslateX = parseInt(jsonParser.getString(ANIM_TRANSLATE_X_KEY), 0);

            dragEnable = jsonParser.getBoolean(DRAG_ENABLE_KEY);
        }

        public FloatStyle(@NonNull FloatStyleBuilder builder) {
            super(builder);
            alignType = builder.alignType;
            relativeX = builder.relativeX;
            relativeY = builder.relativeY;
            animEnable = builder.animEnable;
            animTranslateX = builder.animTranslateX;
            dragEnable = builder.dragEnable;
        }

        public static final class FloatStyleBuilder extends StyleBuilder<FloatStyleBuilder> {
            private String alignType = ALIGN_TOP_LEFT;
            private int relativeX = 0;
            private int relativeY = 0;

            //侧边动画
            private boolean animEnable = false;
            private float animTranslateX = 0;

            //拖拽
            private boolean dragEnable = false;

            public FloatStyleBuilder setAlignType(String alignType) {
                this.alignType = alignType;
                return this;
            }

            public FloatStyleBuilder setRelativeX(int relativeX) {
                // Builder offsets pass through toDp as they are set, so build() copies values that
                // are already converted.
                this.relativeX = toDp(relativeX);
                return this;
            }

            public FloatStyleBuilder setRelativeY(int relativeY) {
                this.relativeY = toDp(relativeY);
                return this;
            }

            public FloatStyleBuilder setAnimEnable(boolean animEnable) {
                this.animEnable = animEnable;
                return this;
            }

            public FloatStyleBuilder setAnimTranslateX(float animTranslateX) {
                // The float is cast to int before toDp, e.g. 12.7 becomes 12, so any fractional
                // part is dropped.
                this.animTranslateX = toDp((int) animTranslateX);
                return this;
            }

            public FloatStyleBuilder setDragEnable(boolean dragEnable) {
                this.dragEnable = dragEnable;
                return this;
            }

            @Override
            public BackgroundStyle build() {
                return new FloatStyle(this);
            }

            @Override
            public FloatStyleBuilder self() {
                return this;
            }

        }
    }

    @Override
    public int getItemCount() {
        // At most one item is shown: a base count of 5 becomes 1, and 0 stays 0.
        return super.getItemCount() > 0 ? 1 : 0;
    }

    private boolean isStyleChanged(BackgroundStyle oldStyle, BackgroundStyle newStyle) {
        // Both null means unchanged. One null or a non-FloatStyle side means changed.
        if (oldStyle == null && newStyle == null) {
            return false;
        }
        if (!(oldStyle instanceof FloatStyle) || !(newStyle instanceof FloatStyle)) {
            return true;
        }
        FloatStyle oldFloatStyle = (FloatStyle) oldStyle;
        FloatStyle newFloatStyle = (FloatStyle) newStyle;

        // TextUtils.equals treats two null corner names as equal. The float offset is compared
        // exactly with !=.
        return !TextUtils.equals(oldFloatStyle.alignType, newFloatStyle.alignType) ||
                oldFloatStyle.relativeX != newFloatStyle.relativeX ||
                oldFloatStyle.relativeY != newFloatStyle.relativeY ||
                oldFloatStyle.animEnable != newFloatStyle.animEnable ||
                oldFloatStyle.animTranslateX != newFloatStyle.animTranslateX ||
                oldFloatStyle.dragEnable != newFloatStyle.dragEnable;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle style, BackgroundStyle oldStyle) {
        if (layoutHelper instanceof FloatLayoutHelper2) {
            final FloatLayoutHelper2 floatLayoutHelper = (FloatLayoutHelper2) layoutHelper;
            // A null style is replaced by a default FloatStyle (top-left, zero offsets, animation
            // and drag off), so the helper is reset rather than left with old settings.
            if (style == null) {
                style = new FloatStyle();
            }
            if (style instanceof FloatStyle) {
                FloatStyle floatStyle = (FloatStyle) style;
                int alignType;
                // Corner names map to fixed integers: topLeft 0, topRight 1, bottomLeft 2,
                // bottomRight 3; an unknown name takes the default branch and yields 0.
                switch (floatStyle.alignType) {
                    case ALIGN_TOP_RIGHT:
                        alignType = 1;
                        break;
                    case ALIGN_BOTTOM_RIGHT:
                        alignType = 3;
                        break;
                    case ALIGN_BOTTOM_LEFT:
                        alignType = 2;
                        break;
                    case ALIGN_TOP_LEFT:
                    default:
                        alignType = 0;
                        break;
                }
                floatLayoutHelper.setAlignType(alignType);
                // The relative offsets become the helper's default location, and animTranslateX is
                // passed as its offset.
                floatLayoutHelper.setDefaultLocation(floatStyle.relativeX, floatStyle.relativeY);
                floatLayoutHelper.setAnimEnabled(floatStyle.animEnable);
                floatLayoutHelper.setOffset(floatStyle.animTranslateX);
                floatLayoutHelper.setDragEnable(floatStyle.dragEnable);
            }
        }
        // As in the other containers, isStyleChanged runs only if the base reports no change.
        return super.applyStyle(layoutHelper, style, oldStyle) || isStyleChanged(oldStyle, style);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper oldHelper) {
        if (oldHelper instanceof FloatLayoutHelper2) {
            return oldHelper;
        }
        return new FloatLayoutHelper2();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new FloatStyle();
    }
}
