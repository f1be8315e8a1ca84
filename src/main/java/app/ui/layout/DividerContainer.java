/*
 * Lays rows out with an OffsetNotifyRowHelper that draws a divider of configurable height.
 * DividerStyle holds that height in pixels, set either through its builder or from the
 * "divideHeight" entry of style data. applyStyle copies the height onto the helper and reports a
 * change when either the base check or the height comparison finds one. adaptLayoutHelper keeps
 * the helper type fixed, so the height only reaches a layout once that helper is in place.
 */
package app.ui.layout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseStyle;

import app.cell.ExtraData;
import app.layout.OffsetNotifyRowHelper;

/**
 * 纵向分割线样式，支持 style-data-divideHeight
 */
public class DividerContainer extends BaseContainer {

    public final static String DIVIDE_HEIGHT_KEY = "divideHeight";

    public static class DividerStyle extends BackgroundStyle {

        public static final class DividerStyleBuilder extends StyleBuilder {

            /**
             * Pixels, not the style unit; stays 0 until setDividerHeight is called.
             */
            public int dividerHeight = 0;

            @Override
            public DividerStyleBuilder self() {
                return this;
            }

            public DividerStyleBuilder asBuilder() {
                return self();
            }

            public DividerStyleBuilder setDividerHeight(int dividerHeight) {
                // Height is given in the style's unit and stored already converted to pixels;
                // readJson converts the int from data to pixels the same way.
                this.dividerHeight = BaseStyle.toPx(dividerHeight);
                return this;
            }

            /**
             * Returns the base type, so callers that need the divider field must cast the result
             * to DividerStyle.
             */
            @Override
            public BackgroundStyle build() {
                return new DividerStyle(this);
            }

            public static int getDividerHeight(DividerStyleBuilder builder) {
                return builder.dividerHeight;
            }
        }

        public int dividerHeight = 0;

        public DividerStyle() {
        }

        public DividerStyle(@NonNull DividerStyleBuilder builder) {
            super(builder);

            this.dividerHeight = builder.dividerHeight;
        }

        @Override
        public void readJson(@Nullable JsonObject object) {
            super.readJson(object);
            if (object == null) {
                return;
            }
            // Every non-null object overwrites the height with the converted value read under
            // DIVIDE_HEIGHT_KEY, whatever it held before.
            ExtraData data = new ExtraData(object);
            dividerHeight = BaseStyle.toPx(data.getInt(DIVIDE_HEIGHT_KEY));
        }

        public static int getDividerHeight(DividerStyle style) {
            return style.dividerHeight;
        }
    }

    /**
     * 分割线高度发生变化
     */
    public final boolean isDividerChanged(BackgroundStyle oldStyle, BackgroundStyle newStyle) {
        // A single null or any other style type counts as changed. With two DividerStyles only the
        // pixel heights are compared: 4 against 4 gives false, 4 against 6 gives true.
        boolean flowStyleChanged = false;
        // 可能都为空 属于默认
        if (oldStyle == null && newStyle == null) {
            return flowStyleChanged;
        }
        // 只要不是分割线样式，都认为是Style改变
        if (!(oldStyle instanceof DividerStyle) || !(newStyle instanceof DividerStyle)) {
            return true;
        }
        // 新旧分割线高度不同
        if (DividerStyle.getDividerHeight((DividerStyle) oldStyle) != ((DividerStyle) newStyle).dividerHeight) {
            flowStyleChanged = true;
        }
        return flowStyleChanged;
    }

    @Override
    public boolean applyStyle(@Nullable BaseLayoutHelper helper, BackgroundStyle style, BackgroundStyle oldStyle) {
        if (helper instanceof OffsetNotifyRowHelper) {
            // A null style becomes a default DividerStyle of height 0. That replacement is also
            // what isDividerChanged receives, so a null old style then reports a change.
            if (style == null) {
                style = new DividerStyle();
            }
            if (style instanceof DividerStyle) {
                ((OffsetNotifyRowHelper) helper).setDividerHeight(DividerStyle.getDividerHeight((DividerStyle) style));
            }
        }
        // super.applyStyle always runs first; the height comparison has no side effects, so
        // skipping it when super already returns true changes nothing.
        return super.applyStyle(helper, style, oldStyle) || isDividerChanged(oldStyle, style);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper helper) {
        // Any other helper, null included, is replaced by a fresh OffsetNotifyRowHelper, which
        // gets its height only when applyStyle next runs with it.
        if (helper instanceof OffsetNotifyRowHelper) {
            return helper;
        }
        return new OffsetNotifyRowHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new DividerStyle();
    }
}
