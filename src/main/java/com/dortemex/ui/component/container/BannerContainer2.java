/*
 * Wraps every child cell of this container into one BannerCell page carousel and configures it
 * from a BannerStyle. The style is filled either by readJson from JSON keys or by
 * BannerStyleBuilder. createWrapperCell makes the cell once and then calls updateStyle, which
 * copies each BannerStyle field into the cell. The special interval and page-change listener are
 * kept on this object when no cell exists yet, so updateStyle can hand them over once the cell is
 * made. updateCells moves the header and footer into the banner cell before passing the remaining
 * cells on, and layout always goes through a BannerLayoutHelper.
 */
package com.dortemex.ui.component.container;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.banner2.BannerCell;
import com.dortemex.ui.component.container.fixed.BannerLayoutHelper;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.StyleBase;
import com.dortemex.ui.component.json.JsonParser;

import java.util.List;

public class BannerContainer2 extends SingleCellContainer {
    /**
     * JSON keys read by BannerStyle.readJson, one per banner style field; the shown code uses them
     * nowhere else.
     */
    private static final String KEY_INDICATOR_GAP = "indicatorGap";
    private static final String KEY_INDICATOR_FOCUS_IMG = "indicatorFocusImg";
    private static final String KEY_INDICATOR_NORMAL_IMG = "indicatorNormalImg";
    private static final String KEY_INDICATOR_FOCUS_COLOR = "indicatorFocusColor";
    private static final String KEY_INDICATOR_NORMAL_COLOR = "indicatorNormalColor";
    private static final String KEY_INDICATOR_FOCUS_WIDTH = "indicatorFocusWidth";
    private static final String KEY_INDICATOR_NORMAL_WIDTH = "indicatorNormalWidth";
    private static final String KEY_PAGE_WIDTH = "pageWidth";
    private static final String KEY_ITEM_RATIO = "itemRatio";
    private static final String KEY_H_GAP = "hGap";
    private static final String KEY_HEIGHT = "height";

    private static final String KEY_AUTO_SCROLL = "autoScroll";
    private static final String KEY_LOOP = "loop";
    private static final String KEY_LOOP_MIN_COUNT = "loopMinCount";
    private static final String KEY_SCROLL_INTERVAL = "scrollInterval";
    private static final String KEY_SPECIAL_INTERVAL = "specialInterval";

    private static final String KEY_INDICATOR_ENABLE = "indicatorEnable";
    private static final String KEY_INDICATOR_GRAVITY = "indicatorGravity";
    private static final String KEY_INDICATOR_POSITION = "indicatorPosition";
    private static final String KEY_INDICATOR_RADIUS = "indicatorRadius";
    private static final String KEY_INDICATOR_HEIGHT = "indicatorHeight";
    private static final String KEY_INDICATOR_MARGIN = "indicatorMargin";


    /**
     * Returning a BannerStyle lets updateStyle and setSpecialInterval take their BannerStyle
     * branches when this object is the style they receive.
     */
    @NonNull
    @Override
    public BannerStyle createStyle() {
        return new BannerStyle();
    }

    /**
     * Null until createWrapperCell first runs, which is why every method that forwards to the cell
     * checks it first.
     */
    private BannerCell bannerCell;

    public BannerContainer2() {
    }


    /**
     * Creates the cell only on the first call and returns that same instance afterwards.
     * updateStyle runs only after the field is assigned, because it returns at once while
     * bannerCell is null. serviceManager is copied once here, so a later change to the container's
     * field does not reach the cell.
     */
    @Override
    protected BannerCell createWrapperCell() {
        if (bannerCell == null) {
            bannerCell = new BannerCell();
            bannerCell.serviceManager = serviceManager;
            bannerCell.stringType = "cell-banner2";
            bannerCell.setFullExpose(false);
            updateStyle(style);
        }
        return bannerCell;
    }



    /**
     * Does nothing at all unless style is a BannerStyle, which also covers a null style. The value
     * is stored in the style so that a cell created later still receives it through updateStyle.
     */
    public void setSpecialInterval(JsonObject object) {
        if (style instanceof BannerStyle) {
            ((BannerStyle) style).specialInterval = object;
            if (bannerCell != null) {
                bannerCell.setSpecialInterval(object);
            }
        }

    }

    /**
     * Returns -1 before the cell exists; afterwards the cell's own index is returned unchanged.
     */
    public int getCurrentItem() {
        return bannerCell == null ? -1 : bannerCell.getCurrentItem();
    }

    /**
     * Header and footer cells are handed to the banner cell and removed from the given list, so
     * they are not passed to super.updateCells with the page cells. This mutates the caller's
     * list. The local variable shadows the field but holds the same object, because
     * createWrapperCell returns the field.
     */
    @Override
    public void updateCells(@Nullable List<BaseCell> cells) {
        BannerCell bannerCell = createWrapperCell();
        if (header != null) {
            bannerCell.setHeaderCell(header);
            if (cells != null && !cells.isEmpty()) {
                cells.remove(header);
            }
        }
        if (footer != null) {
            bannerCell.setFooterCell(footer);
            if (cells != null && !cells.isEmpty()) {
                cells.remove(footer);
            }
        }
        super.updateCells(cells);
    }

    /**
     * Returns without effect while there is no cell or the style is null. Aspect ratio and the
     * stored listener are applied for any BackgroundStyle. The banner settings are applied only
     * for a BannerStyle, and all of them are pushed on every call, even fields that did not
     * change.
     */
    @Override
    public void updateStyle(BackgroundStyle style) {
        if (null == bannerCell || null == style) {
            return;
        }
        bannerCell.setRatio(style.aspectRatio);
        bannerCell.setOnPageChangeListener(pageChangeListener);
        if (style instanceof BannerStyle) {
            bannerCell.setHeight(((BannerStyle) style).height);
            bannerCell.setAutoScrollInternal(((BannerStyle) style).scrollInterval);
            bannerCell.setSpecialInterval(((BannerStyle) style).specialInterval);
            bannerCell.setAutoScroll(((BannerStyle) style).autoScroll);
            bannerCell.setEnableLoop(((BannerStyle) style).loop);
            bannerCell.setLoopMinCount(((BannerStyle) style).loopMinCount);
            bannerCell.setIndicatorRadius(((BannerStyle) style).indicatorRadius);
            bannerCell.setIndicatorFocusColor(((BannerStyle) style).focusColor);
            bannerCell.setIndicatorDefaultColor(((BannerStyle) style).normalColor);
            bannerCell.setIndicatorImgFocus(((BannerStyle) style).focusImg);
            bannerCell.setIndicatorImgDefault(((BannerStyle) style).normalImg);
            bannerCell.setIndicatorResourceIdFocus(((BannerStyle) style).focusResId);
            bannerCell.setIndicatorResourceIdDefault(((BannerStyle) style).normalResId);
            bannerCell.setIndicatorWidthFocus(((BannerStyle) style).focusWidth);
            bannerCell.setIndicatorWidthDefault(((BannerStyle) style).normalWidth);
            bannerCell.setIndicatorGravity(((BannerStyle) style).gravity);
            bannerCell.setIndicatorPos(((BannerStyle) style).position);
            bannerCell.setIndicatorGap(((BannerStyle) style).indicatorGap);
            bannerCell.setIndicatorMargin(((BannerStyle) style).indicatorMargin);
            bannerCell.setIndicatorHeight(((BannerStyle) style).indicatorHeight);
            bannerCell.setPageWidth(((BannerStyle) style).pageWidth);
            bannerCell.setPageMargin(((BannerStyle) style).hGap);
            bannerCell.setItemRatio(((BannerStyle) style).itemRatio);
            bannerCell.setIndicatorEnable(((BannerStyle) style).indicatorEnabled);
        }
    }

    /**
     * Dropped silently when the cell does not exist yet; unlike the listener, the index is not
     * remembered for later.
     */
    public void setCurrentItem(int item) {
        if (bannerCell != null) {
            bannerCell.setCurrentItem(item);
        }
    }


    /**
     * Stored in the field so that updateStyle can attach it to a cell created after this call.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
        if (bannerCell != null) {
            bannerCell.setOnPageChangeListener(listener);
        }
    }

    /**
     * Adds nothing of its own; all work is done by the superclass.
     */
    @Override
    public boolean applyStyle(BaseLayoutHelper layoutHelper, BackgroundStyle oldStyle, BackgroundStyle newStyle) {
        return super.applyStyle(layoutHelper, oldStyle, newStyle);
    }

    /**
     * Keeps an existing BannerLayoutHelper. Any other helper, or null, is replaced by a new
     * BannerLayoutHelper, so the result is never null despite the annotation.
     */
    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper layoutHelper) {
        if (layoutHelper instanceof BannerLayoutHelper) {
            return layoutHelper;
        }
        return new BannerLayoutHelper();
    }

    /**
     * Returning true allows header and footer cells, which updateCells then moves into the banner
     * cell.
     */
    @Override
    public boolean supportsHeaderFooter() {
        return true;
    }

    /**
     * Last listener given to setOnPageChangeListener; it is re-applied by every updateStyle call.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Holds the banner settings. The no-arg constructor leaves loop false and scrollInterval and
     * loopMinCount at 0. The builder and readJson instead fall back to 3000, true and 2. For
     * example, new BannerStyle() has scrollInterval 0, but readJson on JSON without scrollInterval
     * sets it to 3000.
     */
    public static class BannerStyle extends BackgroundStyle {

        public static final String POSITION_INSIDE = "inside";
        public static final String POSITION_OUTSIDE = "outside";

        /**
         * Filled from the builder's height3 or by readJson, which falls back to -2 when the key
         * yields nothing parseable.
         */
        private int height;
        private int indicatorRadius;
        private int focusColor;
        private int normalColor;

        private int scrollInterval;
        private JsonObject specialInterval;
        private boolean autoScroll = false;
        private boolean loop;
        private int loopMinCount;
        private int focusResId;
        private int normalResId;
        private int focusWidth;
        private int normalWidth;
        private String focusImg = "";
        private String normalImg = "";

        private String gravity = "";
        private String position = "";
        private int indicatorMargin;
        private int indicatorGap;
        private int indicatorHeight;
        private boolean indicatorEnabled = true;
        private int hGap;

        /**
         * Both float fields start as NaN on every construction path. Only setItemRatio,
         * setPageWidth or readJson replace them.
         */
        private float itemRatio = Float.NaN;

        private float pageWidth = Float.NaN;


        public BannerStyle() {
        }

        /**
         * Copies the builder values as they are. The dimension setters have already turned dips
         * into pixels, while height, pageWidth, itemRatio and the resource ids come through
         * unconverted.
         */
        public BannerStyle(@NonNull BannerStyleBuilder builder) {
            super(builder);
            indicatorRadius = builder.indicatorRadius;
            focusColor = builder.focusColor;
            normalColor = builder.normalColor;
            scrollInterval = builder.scrollInterval;
            specialInterval = builder.specialInterval;
            autoScroll = builder.autoScroll;
            loop = builder.loop;
            loopMinCount = builder.loopMinCount;
            focusImg = builder.focusImg;
            normalImg = builder.normalImg;
            focusResId = builder.focusResId;
            normalResId = builder.normalResId;
            normalWidth = builder.normalWidth;
            focusWidth = builder.focusWidth;
            gravity = builder.gravity;
            position = builder.position;
            indicatorGap = builder.indicatorGap;
            indicatorMargin = builder.indicatorMargin;
            indicatorHeight = builder.indicatorHeight;
            indicatorEnabled = builder.indicatorEnabled;
            pageWidth = builder.pageWidth;
            hGap = builder.hGap;
            itemRatio = builder.itemRatio;
            height = builder.height3;
        }

        /**
         * Each setter stores one value and returns the same builder for chaining. Gap, height,
         * margin, radius, widths and hGap are given in dips and converted with dipToPx when set.
         * For example, setIndicatorGap(4) stores StyleBase.dipToPx(4), not 4. setHeight stores its
         * argument without conversion.
         */
        public static final class BannerStyleBuilder extends StyleBuilder<BannerStyleBuilder> {
            private int height3;
            private int indicatorRadius;
            private int focusColor;
            private int normalColor;
            /**
             * These defaults match the readJson fallbacks for scrollInterval, loop and
             * loopMinCount.
             */
            private int scrollInterval = 3000;
            private JsonObject specialInterval;
            private boolean autoScroll = false;
            private boolean loop = true;
            private int loopMinCount = 2;
            private int focusResId;
            private int normalResId;
            private int focusWidth;
            private int normalWidth;
            private String focusImg = "";
            private String normalImg = "";

            private String gravity = "";
            private String position = "";
            private int indicatorMargin;
            private int indicatorGap;
            private int indicatorHeight;
            private boolean indicatorEnabled = true;
            private int hGap;
            private float pageWidth = Float.NaN;
            private float itemRatio = Float.NaN;

            public BannerStyleBuilder setAutoScroll(boolean autoScroll) {
                this.autoScroll = autoScroll;
                return self();
            }

            public BannerStyleBuilder setScrollInterval(int scrollInterval) {
                this.scrollInterval = scrollInterval;
                return self();
            }

            public BannerStyleBuilder setLoop(boolean loop) {
                this.loop = loop;
                return self();
            }

            /**
             * Returns this rather than self(). Both give the same object, since self() returns
             * this.
             */
            public BannerStyleBuilder setHeight(int height) {
                this.height3 = height;
                return this;
            }

            /**
             * Colour strings are parsed here, so the builder and the style hold int colours rather
             * than strings.
             */
            public BannerStyleBuilder setIndicatorColors(String focusColor, String normalColor) {
                this.focusColor = StyleBase.parseColor(focusColor);
                this.normalColor = StyleBase.parseColor(normalColor);
                return self();
            }

            public BannerStyleBuilder setIndicatorEnabled(boolean indicatorEnabled) {
                this.indicatorEnabled = indicatorEnabled;
                return self();
            }

            public BannerStyleBuilder setIndicatorGap(int indicatorGap) {
                this.indicatorGap = StyleBase.dipToPx(indicatorGap);
                return self();
            }


            public BannerStyleBuilder setIndicatorGravity(String gravity) {
                this.gravity = gravity;
                return self();
            }

            public BannerStyleBuilder setIndicatorHeight(int indicatorHeight) {
                this.indicatorHeight = StyleBase.dipToPx(indicatorHeight);
                return self();
            }

            public BannerStyleBuilder setIndicatorImgs(String focus, String normal) {
                focusImg = focus;
                normalImg = normal;
                return self();
            }

            public BannerStyleBuilder setIndicatorMargin(int indicatorMargin) {
                this.indicatorMargin = StyleBase.dipToPx(indicatorMargin);
                return self();
            }

            public BannerStyleBuilder setIndicatorPosition(String position) {
                this.position = position;
                return self();
            }

            public BannerStyleBuilder setIndicatorRadius(int indicatorRadius) {
                this.indicatorRadius = StyleBase.dipToPx(indicatorRadius);
                return self();
            }

            /**
             * Resource ids are kept as given, with no conversion.
             */
            public BannerStyleBuilder setIndicatorResIds(@IdRes int focus, @IdRes int normal) {
                focusResId = focus;
                normalResId = normal;
                return self();
            }

            public BannerStyleBuilder setIndicatorWidths(int focus, int normal) {
                this.focusWidth = StyleBase.dipToPx(focus);
                this.normalWidth = StyleBase.dipToPx(normal);
                return self();
            }

            public BannerStyleBuilder setItemRatio(float itemRatio) {
                this.itemRatio = itemRatio;
                return self();
            }

            public BannerStyleBuilder setLoopMinCount(int loopMinCount) {
                this.loopMinCount = loopMinCount;
                return self();
            }

            public BannerStyleBuilder setHGap(int hGap) {
                this.hGap = StyleBase.dipToPx(hGap);
                return self();
            }

            public BannerStyleBuilder setPageWidth(float pageWidth) {
                this.pageWidth = pageWidth;
                return self();
            }

            public BannerStyleBuilder setSpecialInterval(JsonObject specialInterval) {
                this.specialInterval = specialInterval;
                return self();
            }

            /**
             * Returns a BannerStyle, typed as BackgroundStyle to match the override.
             */
            @Override
            public BackgroundStyle build() {
                return new BannerStyle(this);
            }

            @Override
            public BannerStyleBuilder self() {
                return this;
            }
        }

        /**
         * The superclass reads its own keys first. A null json then leaves every banner field as
         * it was. Otherwise every banner field is overwritten, and keys that are missing take the
         * fallbacks given in the calls below.
         */
        @Override
        public void readJson(@Nullable JsonObject json) {
            super.readJson(json);
            if (json == null) {
                return;
            }
            JsonParser parser = new JsonParser(json);
            // Dimensions arrive as strings and are parsed with parseDimension; height falls back
            // to -2 and the other dimensions to 0.
            height = StyleBase.parseDimension(parser.getString(KEY_HEIGHT), -2);
            indicatorRadius = StyleBase.parseDimension(parser.getString(KEY_INDICATOR_RADIUS), 0);
            // Interval, loop flag and minimum count fall back to the same defaults the builder
            // uses.
            scrollInterval = parser.getInt(KEY_SCROLL_INTERVAL, 3000);
            // Fetched with no fallback, so whatever the parser returns for an absent key replaces
            // any earlier value.
            specialInterval = parser.getObject(KEY_SPECIAL_INTERVAL);
            autoScroll = parser.getBoolean(KEY_AUTO_SCROLL, false);
            loop = parser.getBoolean(KEY_LOOP, true);
            loopMinCount = parser.getInt(KEY_LOOP_MIN_COUNT, 2);
            // The colour keys fall back to the given string before parsing, so parseColor always
            // receives a string.
            focusColor = StyleBase.parseColor(parser.getString(KEY_INDICATOR_FOCUS_COLOR, "#00000000"));
            normalColor = StyleBase.parseColor(parser.getString(KEY_INDICATOR_NORMAL_COLOR, "#00000000"));
            focusImg = parser.getString(KEY_INDICATOR_FOCUS_IMG);
            normalImg = parser.getString(KEY_INDICATOR_NORMAL_IMG);
            // Indicator widths are read as plain ints with no dip conversion, unlike
            // setIndicatorWidths in the builder.
            focusWidth = parser.getInt(KEY_INDICATOR_FOCUS_WIDTH);
            normalWidth = parser.getInt(KEY_INDICATOR_NORMAL_WIDTH);
            gravity = parser.getString(KEY_INDICATOR_GRAVITY);
            position = parser.getString(KEY_INDICATOR_POSITION);
            indicatorGap = StyleBase.parseDimension(parser.getString(KEY_INDICATOR_GAP), 0);
            indicatorMargin = StyleBase.parseDimension(parser.getString(KEY_INDICATOR_MARGIN), 0);
            indicatorHeight = StyleBase.parseDimension(parser.getString(KEY_INDICATOR_HEIGHT), 0);
            indicatorEnabled = parser.getBoolean(KEY_INDICATOR_ENABLE, true);
            // pageWidth and itemRatio are read as raw floats. Whatever getFloat returns for an
            // absent key replaces the NaN starting value.
            pageWidth = parser.getFloat(KEY_PAGE_WIDTH);
            hGap = StyleBase.parseDimension(parser.getString(KEY_H_GAP), 0);
            itemRatio = parser.getFloat(KEY_ITEM_RATIO);
        }


    }
}
