/*
 * Pins a single item with a FixStickyLayoutHelper. StickyStyle carries three settings: whether the
 * item sticks to the start, a pixel offset, and whether it overlaps. These come from style data or
 * from its builder. applyStyle copies them onto the helper, and isStickyChanged compares them so
 * that a difference in any one reports a style change.
 */
package app.ui.layout;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseStyle;

import app.cell.ExtraData;
import app.layout.FixStickyLayoutHelper;

/**
 * 黏性组件
 */
public class StickyContainer extends BaseContainer {

    public final static String STICKY_START_KEY = "stickyStart";
    public final static String OFFSET_KEY = "offset";
    public final static String OVERLAPPED_KEY = "overlapped";

    public static class StickyStyle extends BackgroundStyle {

        public static final class StickyStyleBuilder extends StyleBuilder {

            /**
             * Used only by setOffset for unit conversion, so it must be set before setOffset is
             * called; setting a context later does not convert an offset that is already stored.
             */
            public Context context;

            public boolean stickyStart = true;

            public int offset = 0;

            public boolean overlapped = false;

            public StickyStyleBuilder asBuilder() {
                return self();
            }

            @Override
            public StickyStyleBuilder self() {
                return this;
            }

            public StickyStyleBuilder setContext(Context context) {
                this.context = context;
                return this;
            }

            /**
             * Same as setContext but typed as StyleBuilder, so a chain that continues with
             * setOffset needs a cast back to StickyStyleBuilder.
             */
            public StyleBuilder bindContext(Context context) {
                this.context = context;
                return this;
            }

            public StickyStyleBuilder setStickyStart(boolean stickyStart) {
                this.stickyStart = stickyStart;
                return this;
            }

            public StickyStyleBuilder setOffset(int offset) {
                this.offset = BaseStyle.toPxWithContext(context, offset);
                return this;
            }

            public StickyStyleBuilder setOverlapped(boolean overlapped) {
                this.overlapped = overlapped;
                return this;
            }

            @Override
            public BackgroundStyle build() {
                return new StickyStyle(this);
            }

            public static int getOffset(StickyStyleBuilder builder) {
                return builder.offset;
            }

            public static boolean isOverlapped(StickyStyleBuilder builder) {
                return builder.overlapped;
            }

            public static boolean isStickyStart(StickyStyleBuilder builder) {
                return builder.stickyStart;
            }

        }

        /**
         * 是否吸顶
         */
        public boolean stickyStart = true;
        /**
         * 偏移
         */
        public int offset = 0;

        /**
         * 是否重叠
         */
        public boolean overlapped = false;

        public StickyStyle() {
        }

        public StickyStyle(@NonNull StickyStyleBuilder builder) {
            super(builder);
            this.stickyStart = builder.stickyStart;
            this.offset = builder.offset;
            this.overlapped = builder.overlapped;
        }

        @Override
        public void readJson(@Nullable JsonObject object) {
            super.readJson(object);
            if (object == null) {
                return;
            }
            ExtraData data = new ExtraData(object);
            // The offset from data is stored exactly as read, without the pixel conversion that
            // the builder's setOffset applies.
            offset = data.getInt(OFFSET_KEY);
            // Both flags are rewritten on every non-null object, with true and false passed as
            // fallbacks, matching the field defaults.
            stickyStart = data.getBoolean(STICKY_START_KEY, true);
            overlapped = data.getBoolean(OVERLAPPED_KEY, false);
        }

        public static int getOffset(StickyStyle style) {
            return style.offset;
        }

        public static boolean isOverlapped(StickyStyle style) {
            return style.overlapped;
        }

        public static boolean isStickyStart(StickyStyle style) {
            return style.stickyStart;
        }
    }

    /**
     * 吸顶、偏移或重叠设置发生变化
     */
    public final boolean isStickyChanged(BackgroundStyle oldStyle, BackgroundStyle newStyle) {
        // A null pair is unchanged; a single null or another style type is changed. Otherwise
        // stickyStart, offset and overlapped are checked in turn and the first difference decides.
        // For example, old (true, 0, false) against new (true, 8, false) passes the first test and
        // is caught by the offset test.
        boolean flowStyleChanged = false;
        // 可能都为空 属于默认
        if (oldStyle == null && newStyle == null) {
            return flowStyleChanged;
        }
        // 只要不是黏性样式，都认为是Style改变
        if (!(oldStyle instanceof StickyStyle) || !(newStyle instanceof StickyStyle)) {
            return true;
        }
        if (StickyStyle.isStickyStart((StickyStyle) oldStyle) != ((StickyStyle) newStyle).stickyStart) {
            flowStyleChanged = true;
        } else if (((StickyStyle) oldStyle).offset != ((StickyStyle) newStyle).offset) {
            flowStyleChanged = true;
        } else if (((StickyStyle) oldStyle).overlapped != ((StickyStyle) newStyle).overlapped) {
            flowStyleChanged = true;
        }
        return flowStyleChanged;
    }


    public StickyContainer() {

    }

    @Override
    public int getItemCount() {
        // Clamps the bound count to 0 or 1, so extra bound cells are never counted: 0 stays 0, 5
        // gives 1.
        return super.getItemCount() < 1 ? 0 : 1;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper helper, BackgroundStyle style, BackgroundStyle oldStyle) {
        if (helper instanceof FixStickyLayoutHelper) {
            // A null style becomes a default StickyStyle (stick to start, offset 0, not
            // overlapped), so the helper is reset to those values. isStickyChanged then receives
            // that default as the new style.
            if (style == null) {
                style = new StickyStyle();
            }
            if (style instanceof StickyStyle) {
                ((FixStickyLayoutHelper) helper).setStickyStart(StickyStyle.isStickyStart((StickyStyle) style));
                ((FixStickyLayoutHelper) helper).setOffset(((StickyStyle) style).offset);
                ((FixStickyLayoutHelper) helper).setOverlapped(((StickyStyle) style).overlapped);
            }
        }
        // super.applyStyle always runs; the comparison is evaluated only when super returns false,
        // which is harmless because it has no side effects.
        return super.applyStyle(helper, style, oldStyle) || isStickyChanged(oldStyle, style);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper helper) {
        // Any other helper, null included, is swapped for a new FixStickyLayoutHelper, which gets
        // its sticky settings on the next applyStyle.
        if (helper instanceof FixStickyLayoutHelper) {
            return helper;
        }
        return new FixStickyLayoutHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new StickyStyle();
    }
}
