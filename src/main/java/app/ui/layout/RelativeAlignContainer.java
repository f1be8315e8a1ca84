/*
 * Places the single item of this container at a corner of a FloatAnimLayoutHelper, with optional
 * offsets and a slide animation. adaptLayoutHelper supplies the helper, and applyStyle turns a
 * RelativeAlignParams style into helper calls. Those calls cover a corner code from 0 to 3, x and
 * y offsets, an animation switch and a slide distance. paramsChanged tells the caller whether any
 * of those five style fields changed. RelativeAlignParams is filled from JSON in readJson or from
 * its builder, and both default to the top-left corner with zero offsets and no animation.
 */
package app.ui.layout;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseStyle;

import app.cell.ExtraData;
import app.layout.FloatAnimLayoutHelper;

public class RelativeAlignContainer extends BaseContainer {
    public static final String KEY_ALIGN_TYPE = "alignType";
    public static final String KEY_RELATIVE_X = "relativeX";
    public static final String KEY_RELATIVE_Y = "relativeY";
    public static final String KEY_ANIM_ENABLE = "animEnable";
    public static final String KEY_ANIM_TRANSLATE_X = "animTranslateX";
    public static final String VALUE_TOP_LEFT = "topLeft";
    public static final String VALUE_TOP_RIGHT = "topRight";
    public static final String VALUE_BOTTOM_LEFT = "bottomLeft";
    public static final String VALUE_BOTTOM_RIGHT = "bottomRight";

    /**
     * Returns false only when both styles are null, or when two RelativeAlignParams agree on all
     * five fields. TextUtils.equals treats two null align types as equal.
     */
    public final boolean paramsChanged(BackgroundStyle oldStyle, BackgroundStyle newStyle) {
        if (oldStyle == null && newStyle == null) {
            return false;
        }

        if (oldStyle instanceof RelativeAlignParams && newStyle instanceof RelativeAlignParams) {
            RelativeAlignParams oldStyle2 = (RelativeAlignParams) oldStyle;
            RelativeAlignParams newStyle2 = (RelativeAlignParams) newStyle;
            return !(TextUtils.equals(RelativeAlignParams.getAlignType(oldStyle2), newStyle2.alignType)
                    && oldStyle2.relativeX == newStyle2.relativeX
                    && oldStyle2.relativeY == newStyle2.relativeY
                    && oldStyle2.animEnable == newStyle2.animEnable
                    && oldStyle2.animTranslateX == newStyle2.animTranslateX);
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // Reports one item whenever the base container holds any, so five children still give 1
        // and none give 0.
        return super.getItemCount() > 0 ? 1 : 0;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle newStyle, BackgroundStyle oldStyle) {
        if (layoutHelper instanceof FloatAnimLayoutHelper) {
            FloatAnimLayoutHelper floatAnimLayoutHelper = (FloatAnimLayoutHelper) layoutHelper;
            // A null style becomes default RelativeAlignParams: top-left, offsets 0, animation
            // off. That default is also passed on to super.applyStyle and paramsChanged.
            if (newStyle == null) {
                newStyle = new RelativeAlignParams();
            }
            if (newStyle instanceof RelativeAlignParams) {
                RelativeAlignParams style = (RelativeAlignParams) newStyle;
                int alignTypeInt;
                String alignType = RelativeAlignParams.getAlignType(style);
                // Maps the corner name to the helper's code: topRight gives 1, bottomLeft gives 2
                // and bottomRight gives 3. topLeft and any unrecognised name, such as "center",
                // give 0.
                switch (alignType) {
                    case VALUE_TOP_RIGHT:
                        alignTypeInt = 1;
                        break;
                    case VALUE_BOTTOM_LEFT:
                        alignTypeInt = 2;
                        break;
                    case VALUE_BOTTOM_RIGHT:
                        alignTypeInt = 3;
                        break;
                    case VALUE_TOP_LEFT:
                    default:
                        alignTypeInt = 0;
                }
                floatAnimLayoutHelper.setAlignType(alignTypeInt);
                // The offsets are already in pixels, because readJson parses them as sizes and the
                // builder converts dp.
                floatAnimLayoutHelper.setX(style.relativeX);
                floatAnimLayoutHelper.setY(style.relativeY);
                floatAnimLayoutHelper.setAnimationEnabled(style.animEnable);
                floatAnimLayoutHelper.setSlideDistance(style.animTranslateX);
            }
        }
        // super.applyStyle runs first. If it returns true, the || skips paramsChanged, which only
        // compares values.
        return super.applyStyle(layoutHelper, newStyle, oldStyle) || paramsChanged(oldStyle, newStyle);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper base) {
        // An existing FloatAnimLayoutHelper is reused so its state survives restyling. Any other
        // helper, or null, is replaced by a new one.
        if (base instanceof FloatAnimLayoutHelper) {
            return base;
        }
        FloatAnimLayoutHelper layoutHelper = new FloatAnimLayoutHelper();
        return layoutHelper;
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new RelativeAlignParams();
    }

    public static class RelativeAlignParams extends BackgroundStyle {
        public String alignType = VALUE_TOP_LEFT;
        public int relativeX = 0;
        public int relativeY = 0;
        public boolean animEnable = false;
        public float animTranslateX = 0;

        public RelativeAlignParams() {
        }

        @Override
        public void readJson(@Nullable JsonObject obj) {
            super.readJson(obj);
            if (obj == null) {
                return;
            }

            ExtraData extraData = new ExtraData(obj);
            // alignType falls back to topLeft. relativeX, relativeY and animTranslateX go through
            // BaseStyle.parseSize with fallback 0, so animTranslateX receives a whole-number size
            // even though the field is a float.
            this.alignType = extraData.optString(KEY_ALIGN_TYPE, VALUE_TOP_LEFT);
            this.relativeX = BaseStyle.parseSize(extraData.getString(KEY_RELATIVE_X), 0);
            this.relativeY = BaseStyle.parseSize(extraData.getString(KEY_RELATIVE_Y), 0);
            this.animEnable = extraData.getBoolean(KEY_ANIM_ENABLE);
            this.animTranslateX = BaseStyle.parseSize(extraData.getString(KEY_ANIM_TRANSLATE_X), 0);
        }

        /**
         * Copies the five style fields, already converted to pixels by the builder's setters.
         */
        public RelativeAlignParams(@NonNull RelativeAlignParamsBuilder builder) {
            super(builder);
            this.alignType = RelativeAlignParamsBuilder.getAlignType(builder);
            this.relativeX = RelativeAlignParamsBuilder.getRelativeX(builder);
            this.relativeY = RelativeAlignParamsBuilder.getRelativeY(builder);
            this.animEnable = RelativeAlignParamsBuilder.isAnimEnable(builder);
            this.animTranslateX = RelativeAlignParamsBuilder.getAnimTranslateX(builder);
        }

        public static String getAlignType(RelativeAlignParams style) {
            return style.alignType;
        }

        public static int getRelativeX(RelativeAlignParams style) {
            return style.relativeX;
        }

        public static int getRelativeY(RelativeAlignParams style) {
            return style.relativeY;
        }

        public static boolean isAnimEnable(RelativeAlignParams style) {
            return style.animEnable;
        }

        public static float getAnimTranslateX(RelativeAlignParams style) {
            return style.animTranslateX;
        }

        /**
         * setRelativeX and setRelativeY convert dp with dp2px, and setAnimTranslateX uses
         * dp2pxFloat, which keeps fractions. setAlignType stores its string unchecked, and
         * applyStyle maps unknown names to the top-left code 0.
         */
        public static final class RelativeAlignParamsBuilder extends StyleBuilder {
            public String alignType = VALUE_TOP_LEFT;
            public int relativeX = 0;
            public int relativeY = 0;
            public boolean animFlag = false;
            public boolean animEnable = false;
            public float animTranslateX = 0;

            public RelativeAlignParamsBuilder() {
            }

            public RelativeAlignParamsBuilder setAlignType(String alignType) {
                this.alignType = alignType;
                return this;
            }

            public RelativeAlignParamsBuilder setRelativeX(int relativeX) {
                this.relativeX = BaseStyle.dp2px(relativeX);
                return this;
            }

            public RelativeAlignParamsBuilder setRelativeY(int relativeY) {
                this.relativeY = BaseStyle.dp2px(relativeY);
                return this;
            }

            public RelativeAlignParamsBuilder setAnimFlag(boolean animFlag) {
                this.animFlag = animFlag;
                return this;
            }

            public RelativeAlignParamsBuilder setAnimEnable(boolean animEnable) {
                this.animEnable = animEnable;
                return this;
            }

            public RelativeAlignParamsBuilder setAnimTranslateX(float animTranslateX) {
                this.animTranslateX = BaseStyle.dp2pxFloat(animTranslateX);
                return this;
            }

            @Override
            public RelativeAlignParamsBuilder self() {
                return this;
            }

            @Deprecated
            @Override
            public StyleBuilder clippedLegacy(boolean value) {
                return self();
            }

            @Override
            public BackgroundStyle build() {
                return new RelativeAlignParams(this);
            }

            public static String getAlignType(RelativeAlignParamsBuilder builder) {
                return builder.alignType;
            }

            public static int getRelativeX(RelativeAlignParamsBuilder builder) {
                return builder.relativeX;
            }

            public static int getRelativeY(RelativeAlignParamsBuilder builder) {
                return builder.relativeY;
            }

            public static boolean isAnimEnable(RelativeAlignParamsBuilder builder) {
                return builder.animEnable;
            }

            public static float getAnimTranslateX(RelativeAlignParamsBuilder builder) {
                return builder.animTranslateX;
            }
        }
    }
}
