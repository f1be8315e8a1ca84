/*
 * Container that shows all of its children as one banner. Every child cell is handed to a single
 * BannerCell of type cell-banner2, created on first use, and the header and footer go to that cell
 * instead of staying in the list. The nested BannerStyle holds the banner options, filled either
 * from JSON in readJson or from BannerStyleBuilder. applyStyle compares the old and new style with
 * isStyleChanged, and on a change updateStyle copies the options onto the cell. Style values and
 * the page listener set before the cell exists are kept and applied when getBannerCell creates it,
 * and adaptLayoutHelper always yields an OffsetNotifyStickyHelper.
 */
package app.ui.layout;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import app.layout.OffsetNotifyStickyHelper;
import app.cell.ExtraData;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.banner2.BannerCell;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseStyle;
import com.dortemex.ui.component.core.StyleUtils;

import java.util.List;

/**
 * banner 容器的具体实现，内部只包含一个 cell-banner2 类型的 {@link BannerCell}。
 */
public class BannerGroup extends WrappingGroup {
    /**
     * JSON keys read by BannerStyle.readJson. KEY_INDICATOR_MARGIN only serves as the shared
     * fallback for the top and bottom margin keys, and KEY_H_GAP fills pageMargin rather than a
     * field of its own name.
     */
    public static final String KEY_INDICATOR_GRAVITY = "indicatorGravity";
    public static final String KEY_INDICATOR_POSITION = "indicatorPosition";
    public static final String KEY_INDICATOR_RADIUS = "indicatorRadius";
    public static final String KEY_INDICATOR_HEIGHT = "indicatorHeight";
    public static final String KEY_INDICATOR_MARGIN = "indicatorMargin";
    public static final String KEY_INDICATOR_MARGIN_TOP = "indicatorMarginTop";
    public static final String KEY_INDICATOR_MARGIN_BOTTOM = "indicatorMarginBottom";
    public static final String KEY_INDICATOR_GAP = "indicatorGap";
    public static final String KEY_INDICATOR_FOCUS_IMG = "indicatorFocusImg";
    public static final String KEY_INDICATOR_NORMAL_IMG = "indicatorNormalImg";
    public static final String KEY_INDICATOR_FOCUS_COLOR = "indicatorFocusColor";
    public static final String KEY_INDICATOR_NORMAL_COLOR = "indicatorNormalColor";
    public static final String KEY_INDICATOR_FOCUS_WIDTH = "indicatorFocusWidth";
    public static final String KEY_INDICATOR_NORMAL_WIDTH = "indicatorNormalWidth";
    public static final String KEY_PAGE_WIDTH = "pageWidth";
    public static final String KEY_PAGE_WIDTH_ARRAY = "pageWidthArray";
    public static final String KEY_ITEM_RATIO = "itemRatio";
    public static final String KEY_H_GAP = "hGap";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_AUTO_SCROLL = "autoScroll";
    public static final String KEY_LOOP = "loop";
    public static final String KEY_LOOP_MIN_COUNT = "loopMinCount";
    public static final String KEY_SCROLL_INTERVAL = "scrollInterval";
    public static final String KEY_SPECIAL_INTERVAL = "specialInterval";
    public static final String KEY_INDICATOR_ENABLE = "indicatorEnable";

    /**
     * Null until getBannerCell first runs. Every method that touches this field directly checks
     * for null first, so a call made before then either does nothing or, as in getCurrentItem,
     * returns a default.
     */
    public BannerCell bannerCell;
    /**
     * Kept here so that updateStyle can hand the listener to a cell that is created or restyled
     * after setOnPageChangeListener was called.
     */
    public ViewPager.OnPageChangeListener onPageChangeListener;

    @NonNull
    @Override
    public BannerStyle createStyle() {
        // A fresh BannerStyle keeps its field initializers, so loop is false, scrollInterval is 0
        // and loopMinCount is 0 here. readJson and the builder default these to true, 3000 and 2.
        return new BannerStyle();
    }

    @Override
    public BannerCell getBannerCell() {
        // Created once and then reused. The cell takes the group's serviceManager as it stands at
        // this first call, and later changes to that field are not copied over.
        if (bannerCell == null) {
            bannerCell = new BannerCell();
            bannerCell.serviceManager = serviceManager;
            bannerCell.stringType = "cell-banner2";
            bannerCell.setFullExpose(false);
            // Runs after bannerCell is assigned, so the null check in updateStyle passes. It
            // pushes the group's current style onto the new cell, including values stored earlier
            // through setPageWidthArray or setSpecialIntervalJson. A null style leaves the cell
            // unstyled.
            updateStyle(style);
        }
        return bannerCell;
    }

    /**
     * Reports whether a style change needs to be applied to the banner. Both null means no change,
     * and a null or non-BannerStyle value on either side always counts as a change. Only the
     * listed fields are compared, so a change in a field such as indicatorRadius
     * alone is not detected here.
     */
    public final boolean isStyleChanged(BaseStyle last, BaseStyle next) {
        if (null == last && null == next) {
            return false;
        } else if (!(last instanceof BannerStyle) || !(next instanceof BannerStyle)) {
            return true;
        }

        // Floats are compared with !=, and NaN != NaN is true in Java, so two styles that both
        // keep the default NaN pageWidth or itemRatio always count as changed. Besides
        // indicatorRadius, these fields are never compared: indicatorHeight, both indicator
        // widths, both resource ids, specialInterval and pageWidthArray. The string fields go
        // through TextUtils.equals, which treats two nulls as equal.
        return ((BannerStyle)last).aspectRatio != ((BannerStyle)next).aspectRatio ||
            BannerStyle.getHeight(((BannerStyle)last)) != ((BannerStyle)next).height ||
            ((BannerStyle)last).autoScroll != ((BannerStyle)next).autoScroll ||
            ((BannerStyle)last).loop != ((BannerStyle)next).loop ||
            ((BannerStyle)last).loopMinCount != ((BannerStyle)next).loopMinCount ||
            ((BannerStyle)last).indicatorGap != ((BannerStyle)next).indicatorGap ||
            ((BannerStyle)last).indicatorMarginTop != ((BannerStyle)next).indicatorMarginTop ||
            ((BannerStyle)last).indicatorMarginBottom != ((BannerStyle)next).indicatorMarginBottom ||
            !TextUtils.equals(((BannerStyle)last).indicatorGravity, ((BannerStyle)next).indicatorGravity) ||
            !TextUtils.equals(((BannerStyle)last).indicatorPosition, ((BannerStyle)next).indicatorPosition) ||
            ((BannerStyle)last).indicatorNormalColor != ((BannerStyle)next).indicatorNormalColor ||
            ((BannerStyle)last).indicatorFocusColor != ((BannerStyle)next).indicatorFocusColor ||
            ((BannerStyle)last).indicatorEnable != ((BannerStyle)next).indicatorEnable ||
            ((BannerStyle)last).pageWidth != ((BannerStyle)next).pageWidth ||
            ((BannerStyle)last).pageMargin != ((BannerStyle)next).pageMargin ||
            ((BannerStyle)last).itemRatio != ((BannerStyle)next).itemRatio ||
            ((BannerStyle)last).scrollInterval != ((BannerStyle)next).scrollInterval ||
            !TextUtils.equals(((BannerStyle)last).indicatorFocusImg, ((BannerStyle)next).indicatorFocusImg) ||
            !TextUtils.equals(((BannerStyle)last).indicatorNormalImg, ((BannerStyle)next).indicatorNormalImg);
    }

    /**
     * Writes the value into the style, and into the cell if the cell already exists. If there is
     * no cell yet, getBannerCell passes the stored value on later through updateStyle. When the
     * group's style is not a BannerStyle the call is dropped entirely, and the cell is not updated
     * either.
     */
    public void setPageWidthArray(JsonObject pageWidthArray) {
        if (style instanceof BannerStyle) {
            BannerStyle.setPageWidthArrayJson((BannerStyle)style, pageWidthArray);
            if (bannerCell != null) {
                bannerCell.setPageWidthArray(pageWidthArray);
            }
        }
    }

    /**
     * Same pattern as setPageWidthArray: the style keeps the value for a cell created later, and
     * nothing happens when the style is not a BannerStyle.
     */
    public void setSpecialIntervalJson(JsonObject specialInterval) {
        if (style instanceof BannerStyle) {
            BannerStyle.setSpecialIntervalJson(((BannerStyle)style), specialInterval);
            if (bannerCell != null) {
                bannerCell.setSpecialInterval(specialInterval);
            }
        }
    }

    /**
     * -1 means no cell has been created yet; otherwise the value comes from the cell.
     */
    public int getCurrentItem() {
        if (bannerCell == null) {
            return -1;
        }
        return bannerCell.getCurrentItem();
    }

    @Override
    public void updateCells(@Nullable List<BaseCell> cells) {
        // Creating the cell first means it exists, already styled, before the header, footer and
        // children are handed to it.
        BannerCell banner = getBannerCell();
        // The header and footer are set on the banner cell and removed from the caller's list, so
        // this method changes that list. For example, [header, a, b, footer] leaves [a, b] to
        // become the cell's children, while the group itself holds only the banner cell.
        if (header != null) {
            banner.setHeaderCell(header);
            if (cells != null && !cells.isEmpty()) {
                cells.remove(header);
            }
        }
        if (footer != null) {
            banner.setFooterCell(footer);
            if (cells != null && !cells.isEmpty()) {
                cells.remove(footer);
            }
        }
        // If removing the header and footer empties the list, WrappingGroup clears the container
        // instead of wrapping.
        super.updateCells(cells);
    }

    @Override
    public void updateStyle(BackgroundStyle style) {
        // Does nothing until the cell exists, which is why getBannerCell calls this again once it
        // has created the cell. A null style also leaves the cell as it is.
        if (bannerCell == null || null == style) {
            return;
        }
        // The aspect ratio and the page listener apply to any BackgroundStyle. The listener is set
        // again on every update, so it also reaches a cell created after setOnPageChangeListener.
        bannerCell.setRatio(style.aspectRatio);
        bannerCell.setOnPageChangeListener(onPageChangeListener);
        // The banner options below are pushed only for a BannerStyle. Every field is sent on each
        // call, not just the ones that changed.
        if (style instanceof BannerStyle) {
            bannerCell.setHeight(BannerStyle.getHeight(((BannerStyle)style)));
            bannerCell.setAutoScrollInternal(((BannerStyle)style).scrollInterval);
            bannerCell.setSpecialInterval(((BannerStyle)style).specialInterval);
            bannerCell.setAutoScroll(((BannerStyle)style).autoScroll);
            bannerCell.setEnableLoop(((BannerStyle)style).loop);
            bannerCell.setLoopMinCount(((BannerStyle)style).loopMinCount);
            bannerCell.setIndicatorRadius(((BannerStyle)style).indicatorRadius);
            bannerCell.setIndicatorFocusColor(((BannerStyle)style).indicatorFocusColor);
            bannerCell.setIndicatorDefaultColor(((BannerStyle)style).indicatorNormalColor);
            bannerCell.setIndicatorImgFocus(((BannerStyle)style).indicatorFocusImg);
            bannerCell.setIndicatorImgDefault(((BannerStyle)style).indicatorNormalImg);
            // The resource ids come only from the builder, because readJson never sets them. A
            // style read from JSON therefore passes whatever they held before, which is 0 on a
            // fresh style.
            bannerCell.setIndicatorResourceIdFocus(((BannerStyle)style).indicatorFocusResId);
            bannerCell.setIndicatorResourceIdDefault(((BannerStyle)style).indicatorNormalResId);
            bannerCell.setIndicatorWidthFocus(((BannerStyle)style).indicatorFocusWidth);
            bannerCell.setIndicatorWidthDefault(((BannerStyle)style).indicatorNormalWidth);
            bannerCell.setIndicatorGravity(((BannerStyle)style).indicatorGravity);
            bannerCell.setIndicatorPos(((BannerStyle)style).indicatorPosition);
            bannerCell.setIndicatorGap(((BannerStyle)style).indicatorGap);
            bannerCell.setIndicatorMarginTop(((BannerStyle)style).indicatorMarginTop);
            bannerCell.setIndicatorMarginBottom(((BannerStyle)style).indicatorMarginBottom);
            bannerCell.setIndicatorHeight(((BannerStyle)style).indicatorHeight);
            bannerCell.setPageWidth(((BannerStyle)style).pageWidth);
            bannerCell.setPageWidthArray(((BannerStyle)style).pageWidthArray);
            bannerCell.setPageMargin(((BannerStyle)style).pageMargin);
            bannerCell.setItemRatio(((BannerStyle)style).itemRatio);
            bannerCell.setIndicatorEnable(((BannerStyle)style).indicatorEnable);
        }
    }

    /**
     * Ignored before the cell exists; the requested page is not stored for later.
     */
    public void setCurrentItem(int item) {
        if (bannerCell != null) {
            bannerCell.setCurrentItem(item);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Stored even without a cell so that updateStyle can attach it later; an existing cell
        // gets it right away.
        onPageChangeListener = listener;
        if (bannerCell != null) {
            bannerCell.setOnPageChangeListener(listener);
        }
    }

    @Override
    public boolean applyStyle(BaseLayoutHelper baseLayoutHelper, BackgroundStyle next, BackgroundStyle last) {
        // With a sticky helper and a null next style, a fresh BannerStyle with its field defaults
        // is used instead, and the parent also receives that object rather than null.
        // isStyleChanged then reports a change whatever last is: null and non-BannerStyle values
        // count as changed, and so do the NaN page fields. As a result the cell is reset to those
        // defaults.
        if (baseLayoutHelper instanceof OffsetNotifyStickyHelper && next == null) {
            next = new BannerStyle();
        }
        // The banner is updated before the parent applies its part. The parent runs whatever the
        // banner result was, and the method reports a change if either side saw one.
        boolean hasChanges = isStyleChanged(last, next);
        if (hasChanges) {
            updateStyle(next);
        }
        boolean parentHasChanges = super.applyStyle(baseLayoutHelper, next, last);
        return hasChanges || parentHasChanges;
    }

    @Nullable
    @Override
    public BaseLayoutHelper adaptLayoutHelper(@Nullable BaseLayoutHelper helper) {
        // An existing OffsetNotifyStickyHelper is reused. Any other helper, or null, is replaced
        // by a new one, so the result is never null.
        if (helper instanceof OffsetNotifyStickyHelper) {
            return helper;
        }
        return new OffsetNotifyStickyHelper();
    }

    @Override
    public boolean supportsHeaderFooter() {
        return true;
    }

    /**
     * Banner options, filled either by readJson from JSON or by the builder constructor. The two
     * paths handle units differently: the builder's dimension setters convert dp with dpToPx,
     * while readJson stores numbers as parsed.
     */
    public static class BannerStyle extends BackgroundStyle {
        public static final String POSITION_INSIDE = "inside";
        public static final String POSITION_OUTSIDE = "outside";
        public boolean autoScroll = false;
        public String indicatorFocusImg = "";
        public String indicatorNormalImg = "";
        public String indicatorGravity = "";
        public String indicatorPosition = "";
        /**
         * -1 is also what readJson stores when neither the shared margin key nor the specific key
         * for that side is given.
         */
        public int indicatorMarginTop = -1;
        public int indicatorMarginBottom = -1;
        public boolean indicatorEnable = true;
        /**
         * NaN until set, and the builder uses the same NaN default.
         */
        public float itemRatio = Float.NaN;
        public float pageWidth = Float.NaN;
        public int indicatorRadius;
        public int indicatorFocusColor;
        public int indicatorNormalColor;
        public int scrollInterval;
        public JsonObject specialInterval;
        /**
         * Fields from here on have no initializer, so a style made with the no-argument
         * constructor starts with 0, false or null for them.
         */
        public boolean loop;
        public int loopMinCount;
        public int indicatorFocusResId;
        public int indicatorNormalResId;
        public int indicatorNormalWidth;
        public int indicatorFocusWidth;
        public int indicatorGap;
        public int indicatorHeight;
        public int pageMargin;
        public int height;
        public JsonObject pageWidthArray;

        public BannerStyle() {
        }

        @Override
        public void readJson(@Nullable JsonObject value) {
            // The base fields are read first. A null value then returns early and leaves every
            // banner field as it was, defaults included.
            super.readJson(value);
            if (value == null) {
                return;
            }

            // Each getter with an Or suffix is passed its own default along with the key, for
            // example 3000 for scrollInterval, true for loop and 2 for loopMinCount.
            ExtraData data = new ExtraData(value);

            String height = data.getString(KEY_HEIGHT);
            // -2 is the fallback handed to parseIntOr for the height. isStyleChanged and
            // updateStyle read this field through getHeight.
            this.height = StyleUtils.parseIntOr(height, -2);
            String indicatorRadius = data.getString(KEY_INDICATOR_RADIUS);
            this.indicatorRadius = StyleUtils.parseIntOr(indicatorRadius, 0);

            this.scrollInterval = data.getIntOr(KEY_SCROLL_INTERVAL, 3000);
            this.specialInterval = data.getJsonObject(KEY_SPECIAL_INTERVAL);
            this.autoScroll = data.getBooleanOr(KEY_AUTO_SCROLL, false);
            this.loop = data.getBooleanOr(KEY_LOOP, true);
            this.loopMinCount = data.getIntOr(KEY_LOOP_MIN_COUNT, 2);

            // A missing color key yields the default color string, and -1 is the fallback if that
            // string cannot be parsed. Both indicator colors follow the same rule.
            String indicatorFocusColor = data.getStringOr(KEY_INDICATOR_FOCUS_COLOR, "#00000000");
            this.indicatorFocusColor = StyleUtils.parseColorOr(indicatorFocusColor, -1);

            String indicatorNormalColor = data.getStringOr(KEY_INDICATOR_NORMAL_COLOR, "#00000000");
            this.indicatorNormalColor = StyleUtils.parseColorOr(indicatorNormalColor, -1);

            this.indicatorFocusImg = data.getString(KEY_INDICATOR_FOCUS_IMG);
            this.indicatorNormalImg = data.getString(KEY_INDICATOR_NORMAL_IMG);
            // Widths are taken as given, unlike the builder's setIndicatorWidths, which converts
            // dp to px.
            this.indicatorFocusWidth  = data.getInt(KEY_INDICATOR_FOCUS_WIDTH);
            this.indicatorNormalWidth = data.getInt(KEY_INDICATOR_NORMAL_WIDTH);

            this.indicatorGravity = data.getString(KEY_INDICATOR_GRAVITY);
            this.indicatorPosition = data.getString(KEY_INDICATOR_POSITION);

            String indicatorGap = data.getString(KEY_INDICATOR_GAP);
            this.indicatorGap = StyleUtils.parseIntOr(indicatorGap, 0);
            // The shared margin is parsed first, with -1 as its fallback, and then serves as the
            // fallback for top and bottom, so a specific key overrides it per side. For example,
            // {indicatorMargin: 8, indicatorMarginTop: 4} gives top 4 and bottom 8, and with no
            // margin keys both sides get -1.
            String indicatorMarginsStr = data.getString(KEY_INDICATOR_MARGIN);
            int indicatorMargins = StyleUtils.parseIntOr(indicatorMarginsStr, -1);
            String indicatorMarginTopStr = data.getString(KEY_INDICATOR_MARGIN_TOP);
            this.indicatorMarginTop = StyleUtils.parseIntOr(indicatorMarginTopStr, indicatorMargins);
            String indicatorMarginBottomStr = data.getString(KEY_INDICATOR_MARGIN_BOTTOM);
            this.indicatorMarginBottom = StyleUtils.parseIntOr(indicatorMarginBottomStr, indicatorMargins);
            String indicatorHeight = data.getString(KEY_INDICATOR_HEIGHT);
            this.indicatorHeight = StyleUtils.parseIntOr(indicatorHeight, 0);
            this.indicatorEnable = data.getBooleanOr(KEY_INDICATOR_ENABLE, true);
            this.pageWidth = data.getFloat(KEY_PAGE_WIDTH);
            // The hGap key fills pageMargin, with 0 as its fallback.
            String hGap = data.getString(KEY_H_GAP);
            this.pageMargin = StyleUtils.parseIntOr(hGap, 0);
            this.itemRatio = data.getFloat(KEY_ITEM_RATIO);
            this.pageWidthArray = data.getJsonObject(KEY_PAGE_WIDTH_ARRAY);
        }

        public BannerStyle(@NonNull BannerStyleBuilder builder) {
            // super(builder) fills the base style first. Then every banner field is copied from
            // the builder, including the resource ids that readJson never sets, so builder
            // defaults such as scrollInterval 3000 carry over.
            super(builder);
            indicatorRadius = builder.indicatorRadius;
            indicatorFocusColor = builder.indicatorFocusColor;
            indicatorNormalColor = builder.indicatorNormalColor;
            scrollInterval = builder.scrollInterval;
            specialInterval = builder.specialInterval;
            autoScroll = builder.autoScroll;

            loop = builder.loop;
            loopMinCount = builder.loopMinCount;

            indicatorFocusImg = builder.indicatorFocusImg;
            indicatorNormalImg = builder.indicatorNormalImg;
            indicatorFocusResId = builder.indicatorFocusResId;
            indicatorNormalResId = builder.indicatorNormalResId;
            indicatorNormalWidth = builder.indicatorNormalWidth;
            indicatorFocusWidth = builder.indicatorFocusWidth;

            indicatorGravity = builder.indicatorGravity;
            indicatorPosition = builder.indicatorPosition;
            indicatorGap = builder.indicatorGap;
            indicatorMarginTop = builder.indicatorMarginTop;
            indicatorMarginBottom = builder.indicatorMarginBottom;
            indicatorHeight = builder.indicatorHeight;

            indicatorEnable = builder.indicatorEnable;
            pageWidth = builder.pageWidth;
            pageMargin = builder.pageMargin;
            itemRatio = builder.itemRatio;
            height = builder.height;
            pageWidthArray = builder.pageWidthArray;
        }

        /**
         * These static accessors take the style as an argument and read the field directly with no
         * null check, so a null style throws NullPointerException.
         */
        public static int getIndicatorMarginBottom(BannerStyle style) {
            return style.indicatorMarginBottom;
        }

        public static int getIndicatorMarginTop(BannerStyle style) {
            return style.indicatorMarginTop;
        }

        public static String getIndicatorPosition(BannerStyle style) {
            return style.indicatorPosition;
        }

        public static int getIndicatorRadius(BannerStyle style) {
            return style.indicatorRadius;
        }

        public static int getIndicatorNormalResId(BannerStyle style) {
            return style.indicatorNormalResId;
        }

        public static int getIndicatorFocusResId(BannerStyle style) {
            return style.indicatorFocusResId;
        }

        public static int getIndicatorNormalWidth(BannerStyle style) {
            return style.indicatorNormalWidth;
        }

        public static int getIndicatorFocusWidth(BannerStyle style) {
            return style.indicatorFocusWidth;
        }

        public static int getLoopMinCount(BannerStyle style) {
            return style.loopMinCount;
        }

        public static int getPageMargin(BannerStyle style) {
            return style.pageMargin;
        }

        public static JsonObject getSpecialInterval(BannerStyle style) {
            return style.specialInterval;
        }

        public static float getPageWidth(BannerStyle style) {
            return style.pageWidth;
        }

        public static JsonObject getPageWidthArray(BannerStyle style) {
            return style.pageWidthArray;
        }

        /**
         * Changes only the style. The cell sees the new value through
         * BannerGroup.setSpecialIntervalJson or at the next updateStyle.
         */
        public static void setSpecialIntervalJson(BannerStyle style, JsonObject specialInterval) {
            style.specialInterval = specialInterval;
        }

        /**
         * Likewise changes only the style; BannerGroup.setPageWidthArray calls this and then
         * updates the cell itself.
         */
        public static void setPageWidthArrayJson(BannerStyle style, JsonObject pageWidthArray) {
            style.pageWidthArray = pageWidthArray;
        }

        /**
         * isStyleChanged and updateStyle both read the height through this getter.
         */
        public static int getHeight(BannerStyle style) {
            return style.height;
        }

        public static boolean isIndicatorEnable(BannerStyle style) {
            return style.indicatorEnable;
        }

        public static float getItemRatio(BannerStyle style) {
            return style.itemRatio;
        }

        public static boolean isAutoScroll(BannerStyle style) {
            return style.autoScroll;
        }

        public static int getScrollInterval(BannerStyle style) {
            return style.scrollInterval;
        }

        public static boolean isLoop(BannerStyle style) {
            return style.loop;
        }

        public static int getIndicatorFocusColor(BannerStyle style) {
            return style.indicatorFocusColor;
        }

        public static int getIndicatorNormalColor(BannerStyle style) {
            return style.indicatorNormalColor;
        }

        public static int getIndicatorGap(BannerStyle style) {
            return style.indicatorGap;
        }

        public static String getIndicatorGravity(BannerStyle style) {
            return style.indicatorGravity;
        }

        public static int getIndicatorHeight(BannerStyle style) {
            return style.indicatorHeight;
        }

        public static String getIndicatorNormalImg(BannerStyle style) {
            return style.indicatorNormalImg;
        }

        public static String getIndicatorFocusImg(BannerStyle style) {
            return style.indicatorFocusImg;
        }

        /**
         * The defaults here match readJson's fallbacks for scrollInterval, loop, loopMinCount, the
         * margins and indicatorEnable, so a built style and one read from JSON without those keys
         * agree. Dimension setters convert dp to px with dpToPx, while height, itemRatio,
         * pageWidth, scrollInterval and loopMinCount are stored as given.
         */
        public static final class BannerStyleBuilder extends BackgroundStyle.StyleBuilder {
            public int indicatorFocusWidth;
            public int indicatorNormalWidth;
            public int indicatorGap;
            public int indicatorHeight;
            public int pageMargin;
            public int height;
            public JsonObject pageWidthArray;
            public JsonObject specialInterval;
            public int indicatorRadius;
            public int indicatorFocusColor;
            public int indicatorNormalColor;
            public int indicatorFocusResId;
            public int indicatorNormalResId;
            public int scrollInterval = 3000;
            public boolean autoScroll = false;
            public boolean loop = true;
            public int loopMinCount = 2;
            public String indicatorFocusImg = "";
            public String indicatorNormalImg = "";
            public String indicatorGravity = "";
            public String indicatorPosition = "";
            public int indicatorMarginTop = -1;
            public int indicatorMarginBottom = -1;
            public float itemRatio = Float.NaN;
            public float pageWidth = Float.NaN;
            public boolean indicatorEnable = true;

            @Override
            public BackgroundStyle.StyleBuilder setPadding(int left, int top, int right, int bottom) {
                // Overridden base setters such as this one only delegate and return the base
                // StyleBuilder type. A chain that calls one of them can no longer reach the banner
                // setters without a cast, so the banner setters need to come first.
                return super.setPadding(left, top, right, bottom);
            }

            public BannerStyleBuilder setSpecialInterval(JsonObject interval) {
                this.specialInterval = interval;
                return this;
            }

            @Override
            public BackgroundStyle.StyleBuilder setCornerRadii(int topLeft, int topRight, int bottomRight, int bottomLeft) {
                return super.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft);
            }

            @Override
            public BackgroundStyle.StyleBuilder setBackgroundImageUrl(String backgroundImage) {
                return super.setBackgroundImageUrl(backgroundImage);
            }

            public BannerStyleBuilder setAutoScroll(boolean autoScroll) {
                this.autoScroll = autoScroll;
                return this;
            }

            public BannerStyleBuilder setScrollInterval(int scrollInterval) {
                this.scrollInterval = scrollInterval;
                return this;
            }

            public BannerStyleBuilder setLoop(boolean loop) {
                this.loop = loop;
                return this;
            }

            public BannerStyleBuilder setHeight(int height) {
                // Stored as given, without dpToPx, unlike the indicator sizes.
                this.height = height;
                return this;
            }

            /**
             * 设置banner圆点颜色
             *
             * @param focusedColor   focus的颜色
             * @param notFocusedColor 普通的颜色
             * @return  this  builder
             */
            public BannerStyleBuilder setIndicatorColors(String focusedColor, String notFocusedColor) {
                // The focus color goes through parseColor with no fallback, while the normal color
                // falls back to -1 through parseColorOr.
                this.indicatorFocusColor = StyleUtils.parseColor(focusedColor);
                this.indicatorNormalColor = StyleUtils.parseColorOr(notFocusedColor, -1);
                return this;
            }

            public BannerStyleBuilder setIndicatorEnable(boolean indicatorEnable) {
                this.indicatorEnable = indicatorEnable;
                return this;
            }

            public BannerStyleBuilder setIndicatorGap(int indicatorGap) {
                this.indicatorGap = StyleUtils.dpToPx(indicatorGap);
                return this;
            }

            public BannerStyleBuilder setIndicatorGravity(String indicatorGravity) {
                this.indicatorGravity = indicatorGravity;
                return this;
            }

            /**
             * @return banner style
             */
            @Override
            public BackgroundStyle build() {
                // Returns a BannerStyle although the declared type is BackgroundStyle, so a cast
                // is needed to reach the banner fields.
                return new BannerStyle(this);
            }

            public BannerStyleBuilder setIndicatorHeight(int indicatorHeight) {
                this.indicatorHeight = StyleUtils.dpToPx(indicatorHeight);
                return this;
            }

            public BannerStyleBuilder setIndicatorImgs(String indicatorFocusImg, String indicatorNormalImg) {
                this.indicatorFocusImg = indicatorFocusImg;
                this.indicatorNormalImg = indicatorNormalImg;
                return this;
            }

            @Override
            public BackgroundStyle.StyleBuilder setAspectRatio(float aspectRatio) {
                return super.setAspectRatio(aspectRatio);
            }

            public BannerStyleBuilder setIndicatorMargin(int indicatorMargins) {
                // The dp value is widened to double before conversion, and both margins get the
                // same result. Whichever of setIndicatorMargin, setIndicatorMarginTop,
                // setIndicatorMarginBottom or setIndicatorMargins runs last decides each side.
                double margin = indicatorMargins;
                this.indicatorMarginTop = StyleUtils.dpToPx(margin);
                this.indicatorMarginBottom = StyleUtils.dpToPx(margin);
                return this;
            }

            @Override
            public BackgroundStyle.StyleBuilder setFullSpan(boolean fullSpan) {
                return super.setFullSpan(fullSpan);
            }

            public BannerStyleBuilder setIndicatorMarginBottom(int indicatorMarginBottom) {
                this.indicatorMarginBottom = StyleUtils.dpToPx(indicatorMarginBottom);
                return this;
            }

            @Override
            public BackgroundStyle.StyleBuilder setBackgroundColor(String backgroundColor) {
                return super.setBackgroundColor(backgroundColor);
            }

            public BannerStyleBuilder setIndicatorMarginTop(int indicatorMarginTop) {
                this.indicatorMarginTop = StyleUtils.dpToPx(indicatorMarginTop);
                return this;
            }

            @Override
            public BackgroundStyle.StyleBuilder setBorderWidth(int borderWidth) {
                return super.setBorderWidth(borderWidth);
            }

            public BannerStyleBuilder setIndicatorPosition(String indicatorPosition) {
                this.indicatorPosition = indicatorPosition;
                return this;
            }

            @Override
            public BackgroundStyle.StyleBuilder setBorderColor(String borderColor) {
                return super.setBorderColor(borderColor);
            }

            /**
             * 设置圆点半径 单位dp
             *
             * @param radius 半径
             * @return this builder
             */
            public BannerStyleBuilder setIndicatorRadius(int radius) {
                this.indicatorRadius = StyleUtils.dpToPx(radius);
                return this;
            }

            @Override
            public BackgroundStyle.StyleBuilder setZIndex(int zIndex) {
                return super.setZIndex(zIndex);
            }

            public BannerStyleBuilder setIndicatorResourceIds(@IdRes int focusedId, @IdRes int defaultId) {
                // The ids are stored as given; this is the only way to set them, since readJson
                // reads none.
                this.indicatorFocusResId = focusedId;
                this.indicatorNormalResId = defaultId;
                return this;
            }

            @Override
            public BackgroundStyle.StyleBuilder setBackgroundResource(@DrawableRes int backgroundResource) {
                return super.setBackgroundResource(backgroundResource);
            }

            public BannerStyleBuilder setIndicatorWidths(int focusWidth, int normalWidth) {
                // Both widths are converted from dp. A later setIndicatorSize or
                // setIndicatorNormalWidth in the same chain overwrites the matching width.
                this.indicatorFocusWidth = StyleUtils.dpToPx(focusWidth);
                this.indicatorNormalWidth = StyleUtils.dpToPx(normalWidth);
                return this;
            }

            /**
             * The width of an unfocused dot, in dp, stored as px.
             */
            public BannerStyleBuilder setIndicatorNormalWidth(int normalWidth) {
                this.indicatorNormalWidth = StyleUtils.dpToPx(normalWidth);
                return this;
            }

            /**
             * Top and bottom margins of the dots, in dp, stored as px.
             */
            public BannerStyleBuilder setIndicatorMargins(int marginTop, int marginBottom) {
                this.indicatorMarginTop = StyleUtils.dpToPx(marginTop);
                this.indicatorMarginBottom = StyleUtils.dpToPx(marginBottom);
                return this;
            }

            /**
             * The size of the focused dot, in dp, stored as px: its width and the dots' height.
             */
            public BannerStyleBuilder setIndicatorSize(int size) {
                // indicatorNormalWidth is left untouched. A later setIndicatorWidths or
                // setIndicatorHeight replaces the value set here.
                this.indicatorFocusWidth = StyleUtils.dpToPx(size);
                this.indicatorHeight = StyleUtils.dpToPx(size);
                return this;
            }

            @Override
            public BackgroundStyle.StyleBuilder setContext(Context context) {
                return super.setContext(context);
            }

            public BannerStyleBuilder setItemRatio(float itemRatio) {
                this.itemRatio = itemRatio;
                return this;
            }

            @Override
            public BackgroundStyle.StyleBuilder setShadowColor(String shadowColor) {
                return super.setShadowColor(shadowColor);
            }

            public BannerStyleBuilder setLoopMinCount(int loopMinCount) {
                this.loopMinCount = loopMinCount;
                return this;
            }

            @Override
            public BackgroundStyle.StyleBuilder setMargin(int left, int top, int right, int bottom) {
                return super.setMargin(left, top, right, bottom);
            }

            public BannerStyleBuilder setPageMargin(int pageMargin) {
                // Converted from dp; when the style is read from JSON, the same field comes from
                // the hGap key without conversion.
                this.pageMargin = StyleUtils.dpToPx(pageMargin);
                return this;
            }

            @Override
            public BackgroundStyle.StyleBuilder setClipChildren(boolean clipChildren) {
                return super.setClipChildren(clipChildren);
            }

            public BannerStyleBuilder setPageWidth(float pageWidth) {
                this.pageWidth = pageWidth;
                return this;
            }

            @Override
            @Deprecated
            public BackgroundStyle.StyleBuilder clippedLegacy(boolean clipped) {
                // Ignores the argument and changes nothing; it only returns the builder so the
                // chain can go on.
                return self();
            }

            public BannerStyleBuilder setPageWidthArray(JsonObject pageWidth) {
                this.pageWidthArray = pageWidth;
                return this;
            }

            /**
             * Static getters on the builder read its fields directly and throw
             * NullPointerException for a null builder.
             */
            public static int getHeight(BannerStyleBuilder builder) {
                return builder.height;
            }

            public static boolean isIndicatorEnable(BannerStyleBuilder builder) {
                return builder.indicatorEnable;
            }

            public static float getItemRatio(BannerStyleBuilder builder) {
                return builder.itemRatio;
            }

            public static boolean isAutoScroll(BannerStyleBuilder builder) {
                return builder.autoScroll;
            }

            public static int getScrollInterval(BannerStyleBuilder builder) {
                return builder.scrollInterval;
            }

            public static boolean isLoop(BannerStyleBuilder builder) {
                return builder.loop;
            }

            public static int getIndicatorNormalColor(BannerStyleBuilder builder) {
                return builder.indicatorNormalColor;
            }

            public static int getIndicatorFocusColor(BannerStyleBuilder builder) {
                return builder.indicatorFocusColor;
            }

            public static int getIndicatorGap(BannerStyleBuilder builder) {
                return builder.indicatorGap;
            }

            public static String getIndicatorGravity(BannerStyleBuilder builder) {
                return builder.indicatorGravity;
            }

            public static int getIndicatorHeight(BannerStyleBuilder builder) {
                return builder.indicatorHeight;
            }

            public static String getIndicatorNormalImg(BannerStyleBuilder builder) {
                return builder.indicatorNormalImg;
            }

            public static String getIndicatorFocusImg(BannerStyleBuilder builder) {
                return builder.indicatorFocusImg;
            }

            public static int getIndicatorMarginBottom(BannerStyleBuilder builder) {
                return builder.indicatorMarginBottom;
            }

            public static int getIndicatorMarginTop(BannerStyleBuilder builder) {
                return builder.indicatorMarginTop;
            }

            public static String getIndicatorPosition(BannerStyleBuilder builder) {
                return builder.indicatorPosition;
            }

            public static int getIndicatorRadius(BannerStyleBuilder builder) {
                return builder.indicatorRadius;
            }

            public static int getIndicatorNormalResId(BannerStyleBuilder builder) {
                return builder.indicatorNormalResId;
            }

            public static int getIndicatorFocusResId(BannerStyleBuilder builder) {
                return builder.indicatorFocusResId;
            }

            public static int getIndicatorNormalWidth(BannerStyleBuilder builder) {
                return builder.indicatorNormalWidth;
            }

            public static int getIndicatorFocusWidth(BannerStyleBuilder builder) {
                return builder.indicatorFocusWidth;
            }

            public static int getLoopMinCount(BannerStyleBuilder builder) {
                return builder.loopMinCount;
            }

            public static int getPageMargin(BannerStyleBuilder builder) {
                return builder.pageMargin;
            }

            public static JsonObject getSpecialInterval(BannerStyleBuilder builder) {
                return builder.specialInterval;
            }

            public static float getPageWidth(BannerStyleBuilder builder) {
                return builder.pageWidth;
            }

            public static JsonObject getPageWidthArray(BannerStyleBuilder builder) {
                return builder.pageWidthArray;
            }

            public BannerStyleBuilder thisBuilder() {
                // Returns the same builder typed as BannerStyleBuilder, whereas self returns it as
                // the base StyleBuilder.
                return this;
            }

            @Override
            public BackgroundStyle.StyleBuilder self() {
                return this;
            }
        }

    }
}
