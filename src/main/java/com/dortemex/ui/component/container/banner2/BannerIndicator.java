/*
 * Shows one dot, bar or image per real page of a BannerViewPager in a LinearLayout row, which is
 * horizontal by default, and highlights the current page. The setters only store style values.
 * initIndicators then picks a style from the first complete pair of settings (colors, then
 * resource ids, then image URLs), works out the item size, and rebuilds the items when the page
 * count changes. setCurrItem and restPosition switch single items between focused and default look
 * through setView, tracking the highlighted index in lastPosition. initIndicators, setCurrItem and
 * restPosition all return early until a BannerViewPager is attached through the constructor or
 * setBannerViewPager.
 */
package com.dortemex.ui.component.container.banner2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.ui.component.core.BaseStyle;

import java.util.ArrayList;
import java.util.List;

import app.imageutil.BackgroundLoader;
import app.imageutil.ResourceUtils;

public class BannerIndicator extends LinearLayout {

    private boolean mIndicatorEnable = true;
    private int mIndicatorHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * The default gap of 6dp becomes each item's right margin, and setIndicatorGap also uses it as
     * the row's left padding.
     */
    private int mIndicatorGap = BaseStyle.dp2px(6.0);
    private int mIndicatorMarginTop = BaseStyle.dp2px(8.0);
    private int mIndicatorMarginBottom = BaseStyle.dp2px(8.0);
    private int mIndicatorRadius;
    private int mIndicatorColorDefault;
    private int mIndicatorColorFocus;
    private int mIndicatorWidthDefault;
    private int mIndicatorWidthFocus;
    private int mIndicatorResourceIdDefault;
    private int mIndicatorResourceIdFocus;
    private String mIndicatorImgDefault;
    private String mIndicatorImgFocus;

    /**
     * Style codes chosen by initIndicators; STYLE_NONE hides the row.
     */
    private final int STYLE_NONE = 0;
    private final int STYLE_RECT = 1;
    private final int STYLE_IMG_URL = 2;
    private final int STYLE_IMG_RES = 3;

    private List<ImageView> mImageViews;
    private int style;
    /**
     * -1 means no item is highlighted. setCurrItem also stores out-of-range positions here, so a
     * repeated call with the same position returns early.
     */
    private int lastPosition = -1;
    private BannerViewPager bannerViewPager;

    public BannerIndicator(Context context) {
        super(context);
    }

    public BannerIndicator(@NonNull BannerViewPager bannerViewPager, Context context) {
        super(context);
        this.bannerViewPager = bannerViewPager;

    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean checkViewPagerNull() {
        if (bannerViewPager == null) {
            return true;
        }
        return false;
    }

    /**
     * Gives the gradient the same color at both ends, which makes a solid rounded rectangle;
     * radius 4 on an 8x8 item draws a circle.
     */
    private GradientDrawable getGradientDrawable(int color, int radius) {
        GradientDrawable mGradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{color, color});
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        mGradientDrawable.setCornerRadius(radius);
        return mGradientDrawable;
    }

    /**
     * Applies the focused or default look to one item for the current style. For STYLE_RECT a
     * width of 0 or less falls back to twice the radius, e.g. radius 4 and focus width 0 gives 8,
     * so focused and default items can differ in width while sharing a height. STYLE_IMG_RES
     * changes the width only when a positive one is set. STYLE_IMG_URL keeps the size set at
     * creation and only loads the image. STYLE_NONE changes nothing.
     */
    private void setView(ImageView view, boolean isSelect) {
        if (style == STYLE_RECT) {
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                int width = isSelect ? mIndicatorWidthFocus : mIndicatorWidthDefault;
                if (width <= 0) {
                    width = mIndicatorRadius * 2;
                }
                if (width > 0) {
                    layoutParams.width = width;
                }
            }
            int color = isSelect ? mIndicatorColorFocus : mIndicatorColorDefault;
            view.setLayoutParams(layoutParams);
            view.setImageDrawable(getGradientDrawable(color, mIndicatorRadius));

        } else if (style == STYLE_IMG_RES) {
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            if (layoutParams != null) {
                int width = isSelect ? mIndicatorWidthFocus : mIndicatorWidthDefault;
                if (width > 0) {
                    layoutParams.width = width;
                }
            }
            int resId = isSelect ? mIndicatorResourceIdFocus : mIndicatorResourceIdDefault;
            view.setLayoutParams(layoutParams);
            view.setImageResource(resId);
        } else if (style == STYLE_IMG_URL) {
            String imgUrl = isSelect ? mIndicatorImgFocus : mIndicatorImgDefault;
            BackgroundLoader.loadImage(view, imgUrl);
        }
    }

    /**
     * Makes no change until the pager exists and has an adapter. With the indicator disabled, or
     * with one page or fewer, the row is hidden.
     */
    public void initIndicators() {
        if (checkViewPagerNull()) {
            return;
        }
        if(bannerViewPager.getAdapter() == null){
            return;
        }
        int pageSize = bannerViewPager.getRealItemCount();
        if (!mIndicatorEnable || pageSize <= 1) {
            setVisibility(GONE);
            return;
        }

        // Colors take priority over resource ids, which take priority over URLs. Each style needs
        // both its default and focus value, so a focus color of 0 on its own falls through to the
        // next check.
        if (mIndicatorColorDefault != 0 && mIndicatorColorFocus != 0) {
            style = STYLE_RECT;
        } else if (mIndicatorResourceIdDefault != 0 && mIndicatorResourceIdFocus != 0) {
            style = STYLE_IMG_RES;
        } else if (!TextUtils.isEmpty(mIndicatorImgDefault) && !TextUtils.isEmpty(mIndicatorImgFocus)) {
            style = STYLE_IMG_URL;
        } else {
            style = STYLE_NONE;
        }

        if (style == STYLE_NONE) {
            setVisibility(GONE);
            return;
        }

        int width;
        int height;
        // Sizes come from ResourceUtils.parseSizeFromName on each URL. When both parse, the item
        // takes the larger width and the larger height, e.g. 10x6 and 20x6 give 20x6, so either
        // image fits. When only one parses, its size is used; when neither does, both stay
        // WRAP_CONTENT. A positive mIndicatorHeight overrides the height in every case.
        if (style == STYLE_IMG_URL) {
            // 下载的图片，需要设置宽高
            Pair<Integer, Integer> default_ = ResourceUtils.parseSizeFromName(mIndicatorImgDefault);
            Pair<Integer, Integer> focuse = ResourceUtils.parseSizeFromName(mIndicatorImgFocus);
            if (default_ != null && focuse != null) {
                width = Math.max(default_.first, focuse.first);
                height = Math.max(default_.second, focuse.second);
            } else {
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
                height = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (focuse != null) {
                    width = focuse.first;
                    height = focuse.second;
                }
                if (default_ != null) {
                    width = default_.first;
                    height = default_.second;
                }
            }

            if (mIndicatorHeight > 0) {
                height = mIndicatorHeight;
            }
        } else {
            // For colors, a missing width or height falls back to twice the radius, so radius 3
            // with no sizes gives 6x6. Resource images use the default width or wrap their
            // content.
            height = mIndicatorHeight > 0 ? mIndicatorHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            if (style == STYLE_IMG_RES) {
                width = mIndicatorWidthDefault > 0 ? mIndicatorWidthDefault : ViewGroup.LayoutParams.WRAP_CONTENT;
            } else if (style == STYLE_RECT) {
                width = mIndicatorWidthDefault > 0 ? mIndicatorWidthDefault : mIndicatorRadius * 2;
                height = mIndicatorHeight > 0 ? height : mIndicatorRadius * 2;
            } else {
                width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }

        // With radius 0 and no explicit sizes the rectangle would have zero size, so in that case
        // the row is hidden.
        if (style == STYLE_RECT && (width == 0 || height == 0)) {
            setVisibility(GONE);
            return;
        }

        if (mImageViews == null) {
            mImageViews = new ArrayList<>();
        }

        // Items are rebuilt only when the page count changes; with the same count the existing
        // views keep their earlier size and look. Each new item starts in its default look.
        if (mImageViews.size() != pageSize) {
            removeAllViews();
            mImageViews.clear();

            for (int i = 0; i < pageSize; i++) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (width > 0) {
                    layoutParams.width = width;
                }
                if (height > 0) {
                    layoutParams.height = height;
                }
                // Every item gets the gap as its right margin. Together with the left padding that
                // setIndicatorGap sets, this leaves a gap's width at both ends of the row.
                layoutParams.setMargins(0, mIndicatorMarginTop, mIndicatorGap, mIndicatorMarginBottom);
                addView(imageView, layoutParams);
                mImageViews.add(imageView);
                setView(imageView, false);
            }
        }

        setVisibility(View.VISIBLE);
    }

    public boolean isIndicatorOutside() {
        return isIndicatorOutside;
    }

    /**
     * Puts the highlighted item back to its default look and clears lastPosition, so the next
     * setCurrItem highlights its index even if it is the same one.
     */
    public void restPosition() {
        if (checkViewPagerNull()) {
            return;
        }
        if (mImageViews != null && lastPosition >= 0 && lastPosition < mImageViews.size()) {
            setView(mImageViews.get(lastPosition), false);
        }
        lastPosition = -1;
    }

    public void setBannerViewPager(BannerViewPager bannerViewPager) {
        this.bannerViewPager = bannerViewPager;
    }

    /**
     * Unfocuses the previous item and focuses the new one, touching only those two views. An
     * out-of-range position is still recorded: position 5 with 4 items stores 5 and changes
     * nothing. A later valid position then skips the stale 5 through the bounds check.
     */
    public void setCurrItem(int position) {
        if (checkViewPagerNull()) {
            return;
        }
        if (lastPosition == position) {
            return;
        }
        if (mImageViews == null || mImageViews.isEmpty() || position < 0 || position >= mImageViews.size()) {
            lastPosition = position;
            return;
        }
        if (lastPosition >= 0 && lastPosition < mImageViews.size()) {
            setView(mImageViews.get(lastPosition), false);
        }
        setView(mImageViews.get(position), true);
        lastPosition = position;
    }

    public void setIndicatorColor(int defaultColor, int focusColor) {
        this.mIndicatorColorDefault = defaultColor;
        this.mIndicatorColorFocus = focusColor;
    }

    public void setIndicatorEnable(boolean enable) {
        this.mIndicatorEnable = enable;
    }

    /**
     * A value of 0 or less keeps the current gap, but the left padding is set either way, so a
     * call with 0 still applies the 6dp default as padding.
     */
    public void setIndicatorGap(int indicatorGap) {
        if (indicatorGap > 0) {
            this.mIndicatorGap = indicatorGap;
        }
        setPadding(mIndicatorGap, 0, 0, 0);
    }

    /**
     * Any text other than "left" or "right", including an empty string, centers the items.
     */
    public void setIndicatorGravity(String gravity) {
        switch (gravity) {
            case "left":
                setGravity(Gravity.LEFT);
                break;
            case "right":
                setGravity(Gravity.RIGHT);
                break;
            default:
                setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }
    }

    /**
     * A value of 0 or less resets to WRAP_CONTENT, which initIndicators treats as no explicit
     * height.
     */
    public void setIndicatorHeight(int height) {
        if (height > 0) {
            this.mIndicatorHeight = height;
        } else {
            this.mIndicatorHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    public void setIndicatorImg(String imgDefault, String imgFocus) {
        this.mIndicatorImgDefault = imgDefault;
        this.mIndicatorImgFocus = imgFocus;
    }

    /**
     * Negative values are ignored, so the current margin (8dp by default) is kept.
     */
    public void setIndicatorMarginBottom(int indicatorMarginBottom) {
        if (indicatorMarginBottom >= 0) {
            this.mIndicatorMarginBottom = indicatorMarginBottom;
        }
    }

    public void setIndicatorMarginTop(int indicatorMarginTop) {
        if (indicatorMarginTop >= 0) {
            this.mIndicatorMarginTop = indicatorMarginTop;
        }
    }

    /**
     * Only "outside" puts the indicator outside; "inside", null and any other text all mean
     * inside.
     */
    public void setIndicatorPos(String indicatorPos) {
        if ("inside".equals(indicatorPos)) {
            isIndicatorOutside = false;
        } else if ("outside".equals(indicatorPos)) {
            isIndicatorOutside = true;
        } else {
            isIndicatorOutside = false;
        }
    }

    /**
     * Also sets any width that is not yet positive to the diameter, e.g. radius 5 gives 10. A
     * later setIndicatorWidth with positive values overrides this, and widths set before this call
     * are kept.
     */
    public void setIndicatorRadius(int indicatorRadius) {
        if (indicatorRadius > 0) {
            this.mIndicatorRadius = indicatorRadius;
            if (mIndicatorWidthDefault <= 0) {
                mIndicatorWidthDefault = mIndicatorRadius * 2;
            }
            if (mIndicatorWidthFocus <= 0) {
                mIndicatorWidthFocus = mIndicatorRadius * 2;
            }
        }
    }

    public void setIndicatorResourceId(int resIdDefault, int resIdFocus) {
        this.mIndicatorResourceIdDefault = resIdDefault;
        this.mIndicatorResourceIdFocus = resIdFocus;
    }

    /**
     * Values of 0 or less keep the earlier width, so a width cannot be cleared with 0.
     */
    public void setIndicatorWidth(int indicatorWidthDefault, int indicatorWidthFocus) {
        if (indicatorWidthDefault > 0) {
            this.mIndicatorWidthDefault = indicatorWidthDefault;
        }
        if (indicatorWidthFocus > 0) {
            this.mIndicatorWidthFocus = indicatorWidthFocus;
        }
    }

    /**
     * Written only by setIndicatorPos; false until that setter is called.
     */
    private boolean isIndicatorOutside;

}
