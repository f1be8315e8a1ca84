/*
 * Lays out this container's children with a PinnedViewLayoutHelper and exposes at most one item.
 * The helper is configured from an AlignTopParams style. adaptLayoutHelper supplies the helper,
 * and applyStyle copies the style's alignTop and ignoreConsumed flags into it. paramsChanged tells
 * the caller whether a new style differs from the old one. AlignTopParams is filled either from
 * JSON in readJson or from its builder, and both paths default to alignTop true and ignoreConsumed
 * false.
 */
package app.ui.layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;

import app.cell.ExtraData;
import app.layout.PinnedViewLayoutHelper;

public class AlignTopContainer extends BaseContainer {
    public static final String KEY_ALIGN_TOP = "alignTop";
    public static final String KEY_IGNORE_CONSUMED = "ignoreConsumed";

    /**
     * Returns false when both styles are null. Returns true when only one is null or either is not
     * an AlignTopParams. Otherwise returns true only when the alignTop flags differ;
     * ignoreConsumed is not compared here.
     */
    public final boolean paramsChanged(BackgroundStyle oldStyle, BackgroundStyle newStyle) {
        if (oldStyle == null && newStyle == null) {
            return false;
        }

        if (oldStyle instanceof AlignTopParams && newStyle instanceof AlignTopParams) {
            return AlignTopParams.isAlignTop((AlignTopParams) oldStyle) !=
                    ((AlignTopParams) newStyle).alignTop;
        }
        return true;
    }

    @Override
    public int getItemCount() {
        // Reports one item whenever the base container holds any, so three children give 1 and
        // none give 0.
        return super.getItemCount() > 0 ? 1 : 0;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle newStyle, BackgroundStyle oldStyle) {
        if (layoutHelper instanceof PinnedViewLayoutHelper) {
            PinnedViewLayoutHelper floatAnimLayoutHelper = (PinnedViewLayoutHelper) layoutHelper;
            // A missing style becomes a default AlignTopParams, and super.applyStyle and
            // paramsChanged also receive that default. With any other helper type, a null style
            // passes through unchanged.
            if (newStyle == null) {
                newStyle = new AlignTopParams();
            }
            if (newStyle instanceof AlignTopParams) {
                AlignTopParams style = (AlignTopParams) newStyle;
                floatAnimLayoutHelper.setAlignStart(AlignTopParams.isAlignTop(style));
                floatAnimLayoutHelper.setOverlay(AlignTopParams.isIgnoreConsumed(style));
            }
        }
        // super.applyStyle runs first. If it returns true, the || skips paramsChanged, which only
        // compares values.
        return super.applyStyle(layoutHelper, newStyle, oldStyle) || paramsChanged(oldStyle, newStyle);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper base) {
        // An existing PinnedViewLayoutHelper is reused so its state survives restyling. Any other
        // helper, or null, is replaced by a new one.
        if (base instanceof PinnedViewLayoutHelper) {
            return base;
        }

        PinnedViewLayoutHelper layoutHelper = new PinnedViewLayoutHelper();
        return layoutHelper;
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new AlignTopParams();
    }


    public static class AlignTopParams extends BackgroundStyle {
        public boolean alignTop = true;
        public boolean ignoreConsumed = false;

        public AlignTopParams() {
        }

        @Override
        public void readJson(@Nullable JsonObject obj) {
            super.readJson(obj);
            if (obj == null) {
                return;
            }

            // With the fallback of 0, an absent key or 0 gives alignTop true and any other number
            // gives false, so alignTop 1 turns it off. ignoreConsumed is true only for exactly 1,
            // so a value of 2 leaves it false.
            this.alignTop = new ExtraData(obj).optInt(KEY_ALIGN_TOP, 0) == 0;
            this.ignoreConsumed = new ExtraData(obj).optInt(KEY_IGNORE_CONSUMED, 0) == 1;
        }

        public AlignTopParams(@NonNull AlignTopParamsBuilder builder) {
            super(builder);
            this.alignTop = AlignTopParamsBuilder.isAlignTop(builder);
            this.ignoreConsumed = AlignTopParamsBuilder.isIgnoreConsumed(builder);
        }

        public static boolean isAlignTop(AlignTopParams style) {
            return style.alignTop;
        }

        public static boolean isIgnoreConsumed(AlignTopParams style) {
            return style.ignoreConsumed;
        }

        public static final class AlignTopParamsBuilder extends StyleBuilder {
            public boolean alignTop = true;
            public boolean ignoreConsumed = false;

            public AlignTopParamsBuilder() {
            }

            public AlignTopParamsBuilder setAlignTop(boolean alignTop) {
                this.alignTop = alignTop;
                return this;
            }

            public AlignTopParamsBuilder setIgnoreConsumed(boolean ignoreConsumed) {
                this.ignoreConsumed = ignoreConsumed;
                return this;
            }

            @Override
            public AlignTopParamsBuilder self() {
                return this;
            }

            @Deprecated
            @Override
            public StyleBuilder clippedLegacy(boolean value) {
                return self();
            }

            @Override
            public BackgroundStyle build() {
                return new AlignTopParams(this);
            }

            public static boolean isAlignTop(AlignTopParamsBuilder builder) {
                return builder.alignTop;
            }

            public static boolean isIgnoreConsumed(AlignTopParamsBuilder builder) {
                return builder.ignoreConsumed;
            }
        }
    }
}
