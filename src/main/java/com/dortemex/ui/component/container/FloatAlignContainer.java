/*
 * Shows at most one item floating at a chosen corner of the list with an x and y offset and an
 * optional float animation, by configuring FloatAlignLayoutHelper. FloatAlignParams holds the
 * corner name, offsets, animation switch and animTranslateX, filled from JSON or from its builder.
 * applyStyle maps the corner name to a code from 0 to 3, copies the values onto the helper and
 * reports a change when super.applyStyle or a field comparison says so. adaptLayoutHelper reuses a
 * FloatAlignLayoutHelper when given one, and getItemCount caps the count at one.
 */
package com.dortemex.ui.component.container;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.fixed.FloatAlignLayoutHelper;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.StyleBase;
import com.dortemex.ui.component.json.JsonParser;

public class FloatAlignContainer extends BaseContainer {

    /**
     * Corner names matched case-sensitively by applyStyle's switch; any other spelling ends up as
     * code 0.
     */
    public static final String TOP_LEFT = "topLeft";
    public static final String TOP_RIGHT = "topRight";
    public static final String BOTTOM_LEFT = "bottomLeft";
    public static final String BOTTOM_RIGHT = "bottomRight";

    private static final String ALIGN_TYPE_KEY = "alignType";

    private static final String RELATIVE_X_KEY = "relativeX";
    private static final String RELATIVE_Y_KEY = "relativeY";

    private static final String ANIM_ENABLE_KEY = "animEnable";

    private static final String ANIM_TRANSLATE_X_KEY = "animTranslateX";


    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        //始终只显示一个。
        return count > 0 ? 1 : 0;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle style, BackgroundStyle oldStyle) {
        if (layoutHelper instanceof FloatAlignLayoutHelper) {
            FloatAlignLayoutHelper floatAlignLayoutHelper = (FloatAlignLayoutHelper) layoutHelper;
            // A null style falls back to a default FloatAlignParams: top-left corner, zero offsets
            // and animation off.
            if (style == null) {
                style = new FloatAlignParams();
            }
            if (style instanceof FloatAlignParams) {
                FloatAlignParams params = (FloatAlignParams) style;

                // Codes follow the constant order, topLeft 0, topRight 1, bottomLeft 2,
                // bottomRight 3; a null name is replaced with TOP_LEFT before the switch because
                // switching on a null String throws NullPointerException, and an unknown name hits
                // default, which falls through to 0.
                int alignType = 0;
                //compute align type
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

                floatAlignLayoutHelper.setAlignType(alignType);
                floatAlignLayoutHelper.setX(params.relativeX);
                floatAlignLayoutHelper.setY(params.relativeY);
                floatAlignLayoutHelper.setFloatAnimEnabled(params.animEnable);
                // animTranslateX reaches setTranslationFactor as stored, that is after convertSize
                // in the builder or parseSize in readJson.
                floatAlignLayoutHelper.setTranslationFactor(params.animTranslateX);
            }
        }
        // If super.applyStyle already reports a change, isDifferent is skipped; otherwise any of
        // the five compared fields differing returns true.
        return super.applyStyle(layoutHelper, style, oldStyle) || isDifferent(oldStyle, style);
    }

    /**
     * alignType is compared as the raw name, so null and "topLeft" count as different though both
     * map to 0; animTranslateX is compared with plain float inequality.
     */
    private boolean isDifferent(BackgroundStyle oldStyle, BackgroundStyle style) {
        if (oldStyle == null && style == null) {
            return false;
        } else if (oldStyle instanceof FloatAlignParams && style instanceof FloatAlignParams) {
            FloatAlignParams oldParams = (FloatAlignParams) oldStyle;
            FloatAlignParams params = (FloatAlignParams) style;
            return !TextUtils.equals(oldParams.alignType, params.alignType) || oldParams.relativeX != params.relativeX
                    || oldParams.relativeY != params.relativeY || oldParams.animEnable != params.animEnable
                    || oldParams.animTranslateX != params.animTranslateX;
        } else {
            return true;
        }
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper reuse) {
        if (reuse instanceof FloatAlignLayoutHelper) {
            return reuse;
        }
        return new FloatAlignLayoutHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new FloatAlignParams();
    }

    public static class FloatAlignParams extends BackgroundStyle {

        private String alignType = TOP_LEFT;

        private int relativeX = 0;

        private int relativeY = 0;

        private boolean animEnable = false;

        /**
         * readJson fills this float from parseSize's int result, while the builder uses the float
         * overload of convertSize.
         */
        private float animTranslateX = 0;

        public FloatAlignParams() {
        }

        public FloatAlignParams(@NonNull FloatAlignParamsBuilder builder) {
            super(builder);
            this.alignType = builder.alignType;
            this.relativeX = builder.relativeX;
            this.relativeY = builder.relativeY;
            this.animEnable = builder.animEnable;
            this.animTranslateX = builder.animTranslateX;
        }

        public static final class FloatAlignParamsBuilder extends StyleBuilder<FloatAlignParamsBuilder> {
            private String alignType = TOP_LEFT;

            private int relativeX = 0;

            private int relativeY = 0;

            private boolean animEnable = false;

            private float animTranslateX = 0;

            public FloatAlignParamsBuilder setAlignType(String alignType) {
                this.alignType = alignType;
                return this;
            }

            public FloatAlignParamsBuilder setAnimEnable(boolean animEnable) {
                this.animEnable = animEnable;
                return this;
            }

            /**
             * Converts through StyleBase.convertSize before storing, as setRelativeX and
             * setRelativeY do for their ints.
             */
            public FloatAlignParamsBuilder setAnimTranslateX(float animTranslateX) {
                this.animTranslateX = StyleBase.convertSize(animTranslateX);
                return this;
            }

            private boolean extraFlag = false;

            public FloatAlignParamsBuilder setExtraFlag(boolean extraFlag) {
                this.extraFlag = extraFlag;
                return this;
            }

            public FloatAlignParamsBuilder setRelativeX(int relativeX) {
                this.relativeX = StyleBase.convertSize(relativeX);
                return this;
            }

            public FloatAlignParamsBuilder setRelativeY(int relativeY) {
                this.relativeY = StyleBase.convertSize(relativeY);
                return this;
            }

            @Override
            public BackgroundStyle build() {
                return new FloatAlignParams(this);
            }

            @Override
            public FloatAlignParamsBuilder self() {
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
            // Every field is overwritten: a missing alignType becomes TOP_LEFT, the offsets and
            // animTranslateX go through parseSize with 0 as the fallback, and animEnable comes
            // from getBoolean.
            this.alignType = jsonParser.getString(ALIGN_TYPE_KEY, TOP_LEFT);
            this.relativeX = StyleBase.parseSize(jsonParser.getString(RELATIVE_X_KEY), 0);
            this.relativeY = StyleBase.parseSize(jsonParser.getString(RELATIVE_Y_KEY), 0);
            this.animEnable = jsonParser.getBoolean(ANIM_ENABLE_KEY);
            this.animTranslateX = StyleBase.parseSize(jsonParser.getString(ANIM_TRANSLATE_X_KEY), 0);
        }
    }
}
