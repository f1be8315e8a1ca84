/*
 * Describes how a background looks: its color, an image URL or drawable resource, corner rounding,
 * height, alignment, margin, padding, aspect ratio and clipping. A style is filled either from a
 * JSON object or from a chained builder. readJson overwrites only the properties whose keys it
 * finds, except alignTop, which it sets on every call. The builder converts dp arguments to pixels
 * as each setter runs, using the context it holds at that moment, so context(...) must come before
 * the sizing setters. build() copies the builder's values into a new style, and isSameStyle
 * compares two styles field by field.
 */
package com.dortemex.ui.component.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cell.ExtraData;
import app.imageutil.ErrorLogger;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

public class BackgroundStyle extends BaseStyle {
    /**
     * readJson sets this from the raw integer under bgHeight, while the builder passes its value
     * through scaleSize first.
     */
    public int backgroundHeight = 0;
    /**
     * Defaults to true; readJson makes it true when bgAlignTop is missing or 0.
     */
    public boolean alignTop = true;
    public String imageUrl;
    @DrawableRes public int imageRes;
    public int backgroundRadius;
    /**
     * Corner order is top-left, top-right, bottom-right, bottom-left, the same order as the
     * builder's radius(...) arguments. The array is final, so only its elements are ever replaced.
     */
    public final int[] radii = new int[] { 0, 0, 0, 0 };
    public boolean clipped = false;

    public BackgroundStyle() {}

    /**
     * Returns true when exactly one style is null or when any property of the two styles differs.
     * Returns false when both are null.
     */
    public static boolean isSameStyle(BackgroundStyle item1, BackgroundStyle item2) {
        if (item1 == null && item2 == null) {
            return false;
        }

        if (item1 == null || item2 == null) {
            return true;
        }

        // Margin, padding and radii are compared by index 0 to 3. Aspect ratio counts only when
        // both are set, so NaN against 1.5 is not treated as a difference.
        return item1.color != item2.color ||
                !TextUtils.equals(item1.imageUrl,item2.imageUrl) ||
                item1.imageRes != item2.imageRes ||
                item1.backgroundRadius != item2.backgroundRadius ||
                item1.backgroundHeight != item2.backgroundHeight ||
                item1.alignTop != item2.alignTop ||
                    item1.margin[0] != item2.margin[0] ||
                    item1.margin[1] != item2.margin[1] ||
                    item1.margin[2] != item2.margin[2] ||
                    item1.margin[3] != item2.margin[3] ||
                    item1.padding[0] != item2.padding[0] ||
                    item1.padding[1] != item2.padding[1] ||
                    item1.padding[2] != item2.padding[2] ||
                    item1.padding[3] != item2.padding[3] ||
                item1.radii[0] != item2.radii[0] ||
                    item1.radii[1] != item2.radii[1] ||
                    item1.radii[2] != item2.radii[2] ||
                    item1.radii[3] != item2.radii[3] ||

                (!Float.isNaN(item1.aspectRatio) && !Float.isNaN(item2.aspectRatio) && item1.aspectRatio != item2.aspectRatio) ||
                item1.clipped != item2.clipped;
    }

    public static final String BG_HEIGHT_KEY = "bgHeight";
    public static final String BG_ALIGN_TOP_KEY = "bgAlignTop";
    public static final String BG_IMG_KEY = "bgImg";
    public static final String BG_RADIUS_KEY = "bgRadius";
    public static final String RADIUS_KEY = "radius";

    @Override
    public void readJson(@Nullable JsonObject json) {
        // With null input every field keeps its current value.
        if (json == null) {
            return;
        }

        ExtraData extraData = new ExtraData(json);

        String colorStr = extraData.getString("bgColor");
        // Color changes only when bgColor is non-empty; a string that cannot be parsed falls back
        // to the 0xFFFFFFFF default.
        if (!TextUtils.isEmpty(colorStr))
            color = BaseStyle.parseColorOrDefault(colorStr, 0xFFFFFFFF);
        String imageUrl = extraData.getString(BG_IMG_KEY);
        // A missing or empty bgImg keeps the existing imageUrl, so JSON cannot clear a URL that is
        // already set.
        if (!TextUtils.isEmpty(imageUrl)) {
            this.imageUrl = imageUrl;
        }

        // Presence is tested on the raw object; the value is read as a string and parsed with 0 as
        // the fallback.
        if (json.has(BG_RADIUS_KEY)) {
            backgroundRadius = BaseStyle.parseSize(extraData.getString(BG_RADIUS_KEY), 0);
        }

        if (json.has(BG_HEIGHT_KEY))
            backgroundHeight = new ExtraData(json).getInt(BG_HEIGHT_KEY);
        // This runs on every call: a missing key or 0 gives true and any other integer gives
        // false, so bgAlignTop 1 turns alignTop off.
        alignTop = new ExtraData(json).optInt(BG_ALIGN_TOP_KEY, 0) == 0;
        if (json.has(BG_HEIGHT_KEY))
            backgroundHeight = new ExtraData(json).getInt(BG_HEIGHT_KEY);

        if (json.has("aspectRatio")) {
            this.aspectRatio = extraData.getFloat("aspectRatio");
        }

        // In array form, up to four entries are read in left, top, right, bottom order and any
        // extras are ignored, so [a, b] yields a, b, b, b. An empty array has length 0 and leaves
        // the margin unchanged.
        JsonArray array = extraData.getJsonArray("margin");
        if (array != null) {
            int length = Math.min(margin.length, array.size());
            for (int i = 0; i < length; ++i) {
                try {
                    this.margin[i] = BaseStyle.parseSize(array.get(i).getAsString(), 0);
                } catch (Exception e) {
                    // An element that fails to parse is logged and keeps its previous value; if it
                    // is the last element read, the fill below copies that previous value.
                    ErrorLogger.logException(e);
                    e.printStackTrace();
                }
            }
            // missing trailing values repeat the last given one
            if (length > 0) {
                Arrays.fill(margin, length, margin.length, margin[length - 1]);
            }
        } else {
            // Used only when margin is not an array; parseMargin handles the string.
            String margin = extraData.getString("margin");
            if (!TextUtils.isEmpty(margin)) {
                this.parseMargin(margin);
            }
        }

        // Padding follows the same array and string rules as margin.
        array = extraData.getJsonArray("padding");
        if (array != null) {
            int length = Math.min(padding.length, array.size());
            for (int i = 0; i < length; ++i) {
                try {
                    this.padding[i] = BaseStyle.parseSize(array.get(i).getAsString(), 0);
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                    e.printStackTrace();
                }
            }
            if (length > 0) {
                Arrays.fill(padding, length, padding.length, padding[length - 1]);
            }
        } else {
            String padding = extraData.getString("padding");
            if (!TextUtils.isEmpty(padding)) {
                this.parsePadding(padding);
            }
        }

        // Radius entries follow the corner order of radii, so [r] rounds all four corners with r.
        array = extraData.getJsonArray(RADIUS_KEY);
        if (array != null) {
            int length = Math.min(radii.length, array.size());
            for (int i = 0; i < length; ++i) {
                try {
                    this.radii[i] = BaseStyle.parseSize(array.get(i).getAsString(), 0);
                } catch (Exception e) {
                    ErrorLogger.logException(e);
                    e.printStackTrace();
                }
            }
            if (length > 0) {
                Arrays.fill(radii, length, radii.length, radii[length - 1]);
            }
        } else {
            String radius = extraData.getString(RADIUS_KEY);
            if (!TextUtils.isEmpty(radius)) {
                // parseSizes writes straight into the radii array.
                this.parseSizes(radius, radii);
            }
        }
    }

    /**
     * Array elements are copied one by one, so editing the builder afterwards does not reach the
     * style. Width, height, zIndex and clipChildren are not copied either.
     */
    public BackgroundStyle(@NonNull StyleBuilder builder) {
        color = builder.color;
        imageUrl = builder.imageUrl;
        imageRes = builder.imageRes;
        backgroundRadius = builder.backgroundRadius;
        backgroundHeight = builder.bgHeight;
        alignTop = builder.alignTop;
        aspectRatio = builder.aspectRatio;

        radii[0] = builder.radius[0];
        radii[1] = builder.radius[1];
        radii[2] = builder.radius[2];
        radii[3] = builder.radius[3];

        margin[0] = builder.margin[0];
        margin[1] = builder.margin[1];
        margin[2] = builder.margin[2];
        margin[3] = builder.margin[3];

        padding[0] = builder.padding[0];
        padding[1] = builder.padding[1];
        padding[2] = builder.padding[2];
        padding[3] = builder.padding[3];

        context = builder.context;
        clipped = builder.clipped;
    }

    /**
     * Self-typed builder: T is the concrete subclass, so every chained setter returns that type
     * through self(). Sizes are stored already converted, using the context held when each setter
     * was called.
     */
    public static abstract class StyleBuilder<T extends StyleBuilder<T>> {
        public int color = 0;
        public String imageUrl;
        @DrawableRes public int imageRes;
        public int backgroundRadius;
        public int bgHeight = 0;
        public boolean alignTop = true;

        /**
         * These arrays are final and filled in place; the static getters below hand out these same
         * arrays.
         */
        public final int[] margin = new int[]{ 0, 0, 0, 0 };
        public final int[] padding = new int[]{ 0, 0, 0, 0 };
        public final int[] radius = new int[]{ 0, 0, 0, 0 };

        /**
         * NaN means no ratio was given, which is also how isSameStyle treats it.
         */
        public float aspectRatio = Float.NaN;
        /**
         * MATCH_PARENT and WRAP_CONTENT are the defaults and also the fallbacks when width(...) or
         * height(...) cannot parse their input.
         */
        public int width = ViewGroup.LayoutParams.MATCH_PARENT, height =
                ViewGroup.LayoutParams.WRAP_CONTENT;

        public boolean clipped;

        public Context context;

        /**
         * Each value is converted with the context held now, which is null until context(...) has
         * been called.
         */
        public T margin(int left, int top, int right, int bottom) {
            margin[0] = dpToPx(context, left);
            margin[1] = dpToPx(context, top);
            margin[2] = dpToPx(context, right);
            margin[3] = dpToPx(context, bottom);
            return self();
        }

        public T padding(int left, int top, int right, int bottom) {
            padding[0] = dpToPx(context, left);
            padding[1] = dpToPx(context, top);
            padding[2] = dpToPx(context, right);
            padding[3] = dpToPx(context, bottom);
            return self();
        }

        /**
         * Arguments run clockwise from the top-left corner and are stored at indexes 0 to 3, the
         * same order as BackgroundStyle.radii.
         */
        public T radius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
            radius[0] = dpToPx(context, topLeft);
            radius[1] = dpToPx(context, topRight);
            radius[2] = dpToPx(context, bottomRight);
            radius[3] = dpToPx(context, bottomLeft);
            return self();
        }

        public T width(String width) {
            this.width = BaseStyle.parseSize(width, ViewGroup.LayoutParams.MATCH_PARENT);
            return self();
        }

        public T height(String height) {
            this.height = BaseStyle.parseSize(height, ViewGroup.LayoutParams.WRAP_CONTENT);
            return self();
        }

        public T aspectRatio(float ratio) {
            this.aspectRatio = ratio;
            return self();
        }

        public T clipped(boolean clipped) {
            this.clipped = clipped;
            return self();
        }

        /** Has no effect. */
        @Deprecated
        public T clippedLegacy(boolean clipped) {
            return self();
        }

        /**
         * Uses the one-argument parseColor, unlike setBorderColor and setShadowColor, which pass 0
         * as a default.
         */
        public T color(String color) {
            this.color = BaseStyle.parseColor(color);
            return self();
        }

        public T imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return self();
        }

        public T imageRes(@DrawableRes int imageRes) {
            this.imageRes = imageRes;
            return self();
        }

        public T context(Context context) {
            this.context = context;
            return self();
        }

        public T alignTop(boolean alignTop) {
            this.alignTop = alignTop;
            return self();
        }

        /**
         * Converted from dp immediately, so a context set later does not change the stored value.
         */
        public T backgroundRadius(int backgroundRadius) {
            this.backgroundRadius = BaseStyle.dpToPx(context, backgroundRadius);
            return self();
        }

        public T bgHeight(int bgHeight) {
            // scaleSize needs no context, so this setter can run before context(...).
            this.bgHeight = BaseStyle.scaleSize(bgHeight);
            return self();
        }

        /**
         * Border, shadow, visibility and full-span settings are kept on the builder only;
         * BackgroundStyle does not draw them.
         */
        public int borderWidth;
        public int borderColor;
        public int shadowColor;
        public boolean enabled = true;
        public boolean visible = true;
        public boolean fullSpan;

        /**
         * Each set* alias delegates to its short form, so conversion and return value are the
         * same.
         */
        public T setPadding(int left, int top, int right, int bottom) {
            return padding(left, top, right, bottom);
        }

        public T setMargin(int left, int top, int right, int bottom) {
            return margin(left, top, right, bottom);
        }

        public T setCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
            return radius(topLeft, topRight, bottomRight, bottomLeft);
        }

        public T setBackgroundColor(String color) {
            return color(color);
        }

        public T setAspectRatio(float ratio) {
            return aspectRatio(ratio);
        }

        public T setBackgroundImageUrl(String imageUrl) {
            return imageUrl(imageUrl);
        }

        public T setBorderRadius(int radius) {
            return backgroundRadius(radius);
        }

        public T setBackgroundResource(@DrawableRes int imageRes) {
            return imageRes(imageRes);
        }

        public T setContext(Context context) {
            return context(context);
        }

        /**
         * Width in dp, converted with the context held at call time.
         */
        public T setBorderWidth(int borderWidth) {
            this.borderWidth = dpToPx(context, borderWidth);
            return self();
        }

        public T setBorderColor(String borderColor) {
            // A color that cannot be parsed becomes 0.
            this.borderColor = BaseStyle.parseColor(borderColor, 0);
            return self();
        }

        public T setShadowColor(String shadowColor) {
            this.shadowColor = BaseStyle.parseColor(shadowColor, 0);
            return self();
        }

        public T setEnabled(boolean enabled) {
            this.enabled = enabled;
            return self();
        }

        public T setVisible(boolean visible) {
            this.visible = visible;
            return self();
        }

        public T setFullSpan(boolean fullSpan) {
            this.fullSpan = fullSpan;
            return self();
        }

        /**
         * Like the border and shadow fields, zIndex and clipChildren are held only on the builder.
         */
        public int zIndex;
        public boolean clipChildren = true;

        public T setZIndex(int zIndex) {
            this.zIndex = zIndex;
            return self();
        }

        public T setClipChildren(boolean clipChildren) {
            this.clipChildren = clipChildren;
            return self();
        }

        /**
         * Concrete builders create the style here; DefaultStyleBuilder returns a new instance on
         * each call.
         */
        public abstract BackgroundStyle build();

        /**
         * Must return this builder itself, typed as T, for chaining to work.
         */
        public abstract T self();

        /* Getters */

        public static int getColor(StyleBuilder builder) {
            // These static getters accept a raw builder and read its fields directly.
            return builder.color;
        }

        public static String getImageUrl(StyleBuilder builder) {
            return builder.imageUrl;
        }

        public static int getImageRes(StyleBuilder builder) {
            return builder.imageRes;
        }

        public static boolean getAlignTop(StyleBuilder builder) {
            return builder.alignTop;
        }

        public static int getBackgroundRadius(StyleBuilder builder) {
            return builder.backgroundRadius;
        }

        public static int getBgHeight(StyleBuilder builder) {
            return builder.bgHeight;
        }

        public static int[] getMargin(StyleBuilder builder) {
            // Returns the live array, so writing into it changes the builder and any style built
            // afterwards.
            return builder.margin;
        }

        public static int[] getPadding(StyleBuilder builder) {
            return builder.padding;
        }

        public static int[] getRadius(StyleBuilder builder) {
            return builder.radius;
        }

        public static float getAspectRatio(StyleBuilder builder) {
            return builder.aspectRatio;
        }

        public static Context getContext(StyleBuilder builder) {
            return builder.context;
        }

        public static boolean isClipped(StyleBuilder builder) {
            return builder.clipped;
        }
    }

    /**
     * Concrete builder for plain BackgroundStyle instances; DefaultStyleBuilder is its own T.
     */
    public static final class DefaultStyleBuilder extends StyleBuilder<DefaultStyleBuilder> {
        @Override
        public BackgroundStyle build() {
            return new BackgroundStyle(this);
        }

        public DefaultStyleBuilder selfAsBuilder() {
            return this;
        }

        @Override
        public DefaultStyleBuilder self() {
            // Delegates to selfAsBuilder, which returns this.
            return selfAsBuilder();
        }
    }
}
