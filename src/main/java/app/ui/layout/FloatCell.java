/*
 * Wraps its children in a single floating block whose corner anchor, pixel offset and drag flag
 * come from a Params style filled from JSON or built with Params.Builder. When the container is
 * bound, adaptLayoutHelper makes sure an OffsetNotifyHelper is in place, and applyStyle turns the
 * anchor name into a corner index from 0 to 3. applyStyle then pushes that index, the offsets and
 * the drag flag into the helper and reports whether anything changed. getItemCount reports at most
 * one item however many children there are.
 */
package app.ui.layout;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.FloatLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.StyleUtils;
import app.cell.ExtraData;
import app.layout.OffsetNotifyHelper;

public class FloatCell extends BaseContainer {
    public static final String TOP_LEFT = "topLeft";
    public static final String TOP_RIGHT = "topRight";
    public static final String BOTTOM_LEFT = "bottomLeft";
    public static final String BOTTOM_RIGHT = "bottomRight";

    public static final String ALIGN_TYPE = "alignType";
    public static final String RELATIVE_X = "relativeX";
    public static final String RELATIVE_Y = "relativeY";
    public static final String DRAG_ENABLE = "dragEnable";

    /**
     * Float style; without JSON or builder input it anchors top-left at offset 0,0 with dragging
     * off, and its offsets are held in pixels.
     */
    public static class Params extends BackgroundStyle {
        public String alignType = TOP_LEFT;
        public int relativeX = 0;
        public int relativeY = 0;
        public boolean dragEnable = false;

        public Params() {
            super();
        }

        @Override
        public void readJson(@Nullable JsonObject json) {
            // The base style is read before the null check, so a null json still reaches the
            // parent, while the four float fields keep their current values.
            super.readJson(json);
            if (json == null) return;
            ExtraData extraData = new ExtraData(json);
            alignType = extraData.getString(ALIGN_TYPE, TOP_LEFT);
            // Offsets go through parseSize with fallback 0, so a missing or unparsable value gives
            // 0; the builder setters instead take dp and convert them.
            relativeX = StyleUtils.parseSize(extraData.getString(RELATIVE_X), 0);
            relativeY = StyleUtils.parseSize(extraData.getString(RELATIVE_Y), 0);
            dragEnable = extraData.getBoolean(DRAG_ENABLE);
        }

        /**
         * Copies values the builder setters have already converted, so no further unit conversion
         * happens here.
         */
        public Params(@NonNull Builder builder) {
            super(builder);
            this.alignType = builder.alignType;
            this.relativeX = builder.relativeX;
            this.relativeY = builder.relativeY;
            this.dragEnable = builder.dragEnable;
        }

        public static final class Builder extends BackgroundStyle.StyleBuilder {

            public String alignType = TOP_LEFT;
            public int relativeX = 0;
            public int relativeY = 0;
            public boolean dragEnable = false;

            public Builder() {
                super();
            }

            @Override
            public BackgroundStyle build() {
                // The result is always a Params, which is what lets applyStyle cast it and read
                // the float fields.
                return new Params(this);
            }

            @Override
            public Builder self() {
                return this;
            }

            // Not supported by this layout; the flag is ignored.
            @Override
            @Deprecated
            public BackgroundStyle.StyleBuilder clippedLegacy(boolean flag) {
                return self();
            }

            public Builder setAlignType(String alignType) {
                this.alignType = alignType;
                return this;
            }

            public Builder setDragEnable(boolean dragEnable) {
                this.dragEnable = dragEnable;
                return this;
            }

            public Builder setRelativeX(int relativeX) {
                // Converts at set time, so the field holds pixels: setRelativeX(10) stores
                // dpToPx(10), not 10.
                this.relativeX = StyleUtils.dpToPx(relativeX);
                return this;
            }

            public Builder setRelativeY(int relativeY) {
                this.relativeY = StyleUtils.dpToPx(relativeY);
                return this;
            }
        }
    }

    /**
     * Compares only the four float fields; two nulls count as unchanged, two Params count as
     * changed if any of alignType, relativeX, relativeY or dragEnable differ, and TextUtils.equals
     * treats two null alignTypes as equal.
     */
    public final boolean differs(BackgroundStyle oldS, BackgroundStyle newS) {
        if (oldS == null && newS == null) return false;
        if (oldS instanceof Params && newS instanceof Params) {
            return !TextUtils.equals(((Params) oldS).alignType, ((Params) newS).alignType)
                    || ((Params) oldS).relativeX != ((Params) newS).relativeX
                    || ((Params) oldS).relativeY != ((Params) newS).relativeY
                    || ((Params) oldS).dragEnable != ((Params) newS).dragEnable;
        }
        // Reached when exactly one style is null or either one is not a Params, and that is always
        // reported as a change.
        return true;
    }

    @Override
    public int getItemCount() {
        // Any positive count from the parent becomes 1, so three children still give 1, while no
        // children give 0.
        return super.getItemCount() > 0 ? 1 : 0;
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper helper, BackgroundStyle newStyle, BackgroundStyle oldStyle) {
        if (helper instanceof OffsetNotifyHelper) {
            FloatLayoutHelper floatHelper = (OffsetNotifyHelper) helper;
            // A missing style is replaced by defaults, so the helper is reset to top-left, 0,0 and
            // no drag, and the same default object is what super.applyStyle and differs receive.
            if (newStyle == null) newStyle = new Params();
            if (newStyle instanceof Params) {
                Params params = (Params) newStyle;
                // 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right
                int alignType = 0;
                // Strings not matched by a case, including topLeft, keep the default 0, and so
                // does a null alignType.
                switch (params.alignType == null ? TOP_LEFT : params.alignType) {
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

                // For example "bottomRight" arrives here as 3 and "topLeft" as 0.
                floatHelper.setAlignType(alignType);
                floatHelper.setX(params.relativeX);
                floatHelper.setY(params.relativeY);
                floatHelper.setDragEnable(params.dragEnable);
            }
        }
        // True when either the base style or one of the float fields changed; because of
        // short-circuiting, differs runs only when the parent reports no change.
        return super.applyStyle(helper, newStyle, oldStyle) || differs(oldStyle, newStyle);
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper baseLayoutHelper) {
        // An existing helper of the right type is reused, keeping its state across rebinds; any
        // other helper, or null, is replaced by a new one.
        if (baseLayoutHelper instanceof OffsetNotifyHelper) return baseLayoutHelper;
        return new OffsetNotifyHelper();
    }

    @NonNull
    @Override
    public BackgroundStyle createStyle() {
        return new Params();
    }
}
