/*
 * Makes a container that pins a single item using a StickyLayoutHelper. adaptLayoutHelper supplies
 * the helper, reusing the old one when it has the right type. applyStyle copies stickyStart,
 * offset and overlapped from a StickyCellStyle into it, filling in defaults when no style is
 * given. Change detection compares against the style the caller actually passed, not the default
 * that was filled in. StickyCellStyle is filled either through its builder, which converts the
 * offset with a stored context, or through readJson.
 */
package com.dortemex.ui.component.container;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.fixed.StickyLayoutHelper;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.StyleBase;
import com.dortemex.ui.component.json.JsonParser;

public class StickyLayoutCell extends BaseContainer {

    private static final String KEY_STICKY_START = "stickyStart";
    private static final String KEY_OFFSET = "offset";
    private static final String KEY_OVERLAPPED = "overlapped";

    // A sticky container shows at most a single item.
    @Override
    public int getItemCount() {
        // Any number of children is clamped to one, for example 3 becomes 1, and 0 stays 0.
        return super.getItemCount() < 1 ? 0 : 1;
    }

    @Override
    protected boolean applyStyle(@NonNull BaseLayoutHelper helper, @Nullable BackgroundStyle style, @Nullable BackgroundStyle oldStyle) {
        // The caller's style is kept before the null default replaces it, so change detection and
        // the final check see whether a style was really given.
        final BackgroundStyle givenStyle = style;
        if (helper instanceof StickyLayoutHelper) {
            StickyLayoutHelper layoutHelper = ((StickyLayoutHelper) helper);
            // Without a style the helper is reset to the defaults.
            if (style == null) {
                // The default pins to the start with offset 0 and no overlap.
                style = new StickyCellStyle();
            }
            if (style instanceof StickyCellStyle) {
                layoutHelper.setStickyStart(((StickyCellStyle) style).stickyStart);
                layoutHelper.setOffset(((StickyCellStyle) style).offset);
                layoutHelper.setOverlapped(((StickyCellStyle) style).overlapped);
            }

        }
        // Reports a change when the base style changed or any sticky field differs, so a swap to
        // or from null also counts; two null styles report none.
        final boolean changed = super.applyStyle(helper, style, oldStyle) || isStyleChanged(oldStyle, givenStyle);
        return changed && (givenStyle != null || oldStyle != null);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper old) {

        BaseLayoutHelper helper = null;
        // A helper that already has the sticky type is reused with its settings; anything else,
        // null included, gets a new helper.
        if (old instanceof StickyLayoutHelper) {
            helper = old;
        } else {
            helper = new StickyLayoutHelper();
        }
        return helper;
    }

    private boolean isStyleChanged(BackgroundStyle oldStyle, BackgroundStyle newStyle) {
        if (oldStyle == null && newStyle == null) {
            return false;
        }
        // The three sticky fields are compared only when both styles have this type; any other mix
        // counts as changed.
        if (oldStyle instanceof StickyCellStyle && newStyle instanceof StickyCellStyle) {
            StickyCellStyle oldActual = (StickyCellStyle) oldStyle;
            StickyCellStyle newActual = (StickyCellStyle) newStyle;
            return oldActual.stickyStart != newActual.stickyStart || oldActual.offset != newActual.offset || oldActual.overlapped != newActual.overlapped;
        }
        return true;
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new StickyCellStyle();
    }

    public static class StickyCellStyle extends BackgroundStyle {
        private int offset;
        private boolean stickyStart;
        private boolean overlapped;

        public StickyCellStyle() {
            super();
            offset = 0;
            // Sticking to the start is the default here, in the builder and in readJson.
            stickyStart = true;
            overlapped = false;
        }

        public StickyCellStyle(@NonNull StickyCellStyleBuilder builder) {
            super(builder);
            this.offset = builder.offset;
            this.stickyStart = builder.stickyStart;
            this.overlapped = builder.overlapped;
        }

        public static final class StickyCellStyleBuilder extends StyleBuilder<StickyCellStyleBuilder> {

            private int offset;
            private boolean stickyStart;
            private boolean overlapped;

            /**
             * Holds the context that setOffset reads when it converts the offset to pixels.
             */
            private Context context;

            public StickyCellStyleBuilder() {
                offset = 0;
                stickyStart = true;
                overlapped = false;
            }

            @Override
            public StickyCellStyleBuilder setContext(Context context) {
                this.context = context;
                return self();
            }

            /**
             * The conversion uses the context stored at the time of the call, so setContext must
             * come first; a later setContext does not reconvert an offset that is already set.
             */
            public StickyCellStyleBuilder setOffset(int offset) {
                this.offset = StyleBase.toPixels(context, offset);
                return self();
            }

            public StickyCellStyleBuilder setOverlapped(boolean overlapped) {
                this.overlapped = overlapped;
                return self();
            }

            public StickyCellStyleBuilder setStickyStart(boolean stickyStart) {
                this.stickyStart = stickyStart;
                return self();
            }


            @Override
            public StickyCellStyleBuilder self() {
                return this;
            }

            @Override
            public BackgroundStyle build() {
                return new StickyCellStyle(this);
            }
        }

        @Override
        public void readJson(@Nullable JsonObject jsonObject) {
            super.readJson(jsonObject);
            if (jsonObject == null) {
                return;
            }
            // The offset from JSON is taken as read, with no pixel conversion. A missing
            // stickyStart falls back to true and a missing overlapped falls back to false.
            offset = new JsonParser(jsonObject).getInt(KEY_OFFSET);
            stickyStart = new JsonParser(jsonObject).getBoolean(KEY_STICKY_START, true);
            overlapped = new JsonParser(jsonObject).getBoolean(KEY_OVERLAPPED, false);
        }
    }
}
