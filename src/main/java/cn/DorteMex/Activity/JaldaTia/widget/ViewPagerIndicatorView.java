/*
 * Draws a horizontal row of rounded dots that track the current page of a Banner or ViewPager2,
 * with the selected dot stretched wider. initIndicatorCount builds one TextView per page. Its
 * background is a GradientDrawable, and page-change callbacks later recolour that drawable and
 * animate the dot's width. The size, spacing and colour setters only change fields. Dots pick
 * these up the next time initIndicatorCount builds them, so call the setters first.
 * selectIndicator may also be called directly, and it animates only the dots whose selected state
 * has to change.
 */
package cn.DorteMex.Activity.JaldaTia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import cn.dortemex.util.DisplayUtil;
import cn.talbelix.leftbanner.Banner;

public class ViewPagerIndicatorView extends LinearLayout {
    /**
     * Width in px of the selected dot; the grow animation ends at this value.
     */
    private int mMaxPointWidth;
    /**
     * Width in px of an unselected dot; the shrink animation ends at this value.
     */
    private int mPointWidth;
    private int mPointHeight;

    /**
     * Base unit in px; it sets the corner radius and how far the width changes during an
     * animation.
     */
    private int mPointSize;
    /**
     * Left and right margin in px for every dot, so two neighbouring dots sit 2 * spacing apart.
     */
    private int spacing;
    private int mPointSelectColor;
    private int mPointDefaultColor;

    private OnIndicatorSelectListener mOnIndicatorSelect;
    private ViewPager2.OnPageChangeCallback mOnPageChangeCallback;

    public ViewPagerIndicatorView(Context context) {
        this(context, null);
    }

    public ViewPagerIndicatorView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicatorView(Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mPointSelectColor = Color.GRAY;
        mPointDefaultColor = 0xFF444444;
        // With density 3, dip2px(2) = 6, which gives a max width of 36, a normal width of 12, a
        // height of 12 and a spacing of 6 px.
        mPointSize = dip2px(2);
        mMaxPointWidth = mPointSize * 6;
        mPointWidth = mPointSize * 2;
        mPointHeight = mPointSize * 2;
        spacing = mPointSize;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The view's own height is fixed here from the default point height.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPointHeight));
    }

    /**
     * Each call installs a new listener, and only onPageSelected acts: it forwards the position to
     * mOnIndicatorSelect, then animates the dots.
     */
    public ViewPagerIndicatorView attachBanner(Banner banner) {
        if (banner == null) return this;
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (mOnIndicatorSelect != null) {
                    mOnIndicatorSelect.onPageSelected(position);
                }
                selectIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return this;
    }

    /**
     * The callback is created once and reused across calls, so the unregister below can find the
     * same object on this pager.
     */
    public ViewPagerIndicatorView attachViewPager2(ViewPager2 viewPager2) {
        if (viewPager2 == null) return this;
        if (mOnPageChangeCallback == null) {
            mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    if (mOnIndicatorSelect != null) {
                        mOnIndicatorSelect.onPageSelected(position);
                    }
                    selectIndicator(position);
                }
            };
        }
        // 先移除再注册，避免重复回调
        viewPager2.unregisterOnPageChangeCallback(mOnPageChangeCallback);
        viewPager2.registerOnPageChangeCallback(mOnPageChangeCallback);
        return this;
    }

    public ViewPagerIndicatorView initIndicatorCount(int count) {
        // The row is hidden for 0 or 1 pages, but a single dot is still built when count is 1.
        setVisibility(count > 1 ? VISIBLE : GONE);
        // Earlier dots are cleared so that repeated calls rebuild the row from scratch.
        removeAllViews();
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.leftMargin = spacing;
        lp.rightMargin = spacing;
        for (int i = 0; i < count; i++) {
            TextView indicator = new TextView(getContext());
            GradientDrawable gradientDrawable = new GradientDrawable();
            // The eight values are the x and y radius for each of the four corners; at defaults
            // the radius is half the height, so both ends are fully rounded.
            gradientDrawable.setCornerRadii(new float[]{
                    mPointSize,
                    mPointSize,
                    mPointSize,
                    mPointSize,
                    mPointSize,
                    mPointSize,
                    mPointSize,
                    mPointSize});
            // The first dot starts selected at full width with no animation, matching page 0.
            if (i == 0) {
                indicator.setSelected(true);
                indicator.setWidth(mMaxPointWidth);
                gradientDrawable.setColor(mPointSelectColor);
            } else {
                indicator.setSelected(false);
                indicator.setWidth(mPointWidth);
                gradientDrawable.setColor(mPointDefaultColor);
            }
            indicator.setHeight(mPointHeight);
            indicator.setBackground(gradientDrawable);
            addView(indicator, lp);
        }
        return this;
    }

    /**
     * The result is truncated, so a density of 2.75 with f = 2 gives 5.5, which becomes 5 px.
     */
    private int dip2px(float f) {
        return (int) (getContext().getResources().getDisplayMetrics().density * f);
    }

    /**
     * Grows one dot from mPointWidth towards mMaxPointWidth over 300 ms and gives it the selected
     * colour.
     */
    private void selectIndicator(TextView indicator) {
        if (indicator != null && !indicator.isSelected()) {
            float duration = 300;
            // Width change in px per ms: with mPointSize 4, add = 16 / 300 ≈ 0.053.
            float add = 4f * mPointSize / duration;
            // The cast relies on the GradientDrawable background set in initIndicatorCount.
            GradientDrawable gradientDrawable = (GradientDrawable) indicator.getBackground();
            gradientDrawable.setColor(mPointSelectColor);
            indicator.animate().setDuration((long) duration)
                    .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // With mPointSize 4 and mPointWidth 8, at 150 ms the width is 150 *
                            // 0.053 + 8 = 16; at 300 ms or later it is set to mMaxPointWidth.
                            float width = Math.min(animation.getCurrentPlayTime(), duration) * add + mPointWidth;
                            if (animation.getCurrentPlayTime() >= duration) {
                                width = mMaxPointWidth;
                            }
                            indicator.setWidth((int) width);
                        }
                    }).start();
            // The flag is set at once rather than when the animation ends, so a second select
            // during the animation is skipped by the guard above.
            indicator.setSelected(true);
        }
    }

    /**
     * Mirror of the grow step: shrinks a selected dot back to mPointWidth and gives it the default
     * colour.
     */
    private void unSelectIndicator(TextView indicator) {
        if (indicator != null && indicator.isSelected()) {
            float duration = 300;
            float add = 4f * mPointSize / duration;
            GradientDrawable gradientDrawable = (GradientDrawable) indicator.getBackground();
            gradientDrawable.setColor(mPointDefaultColor);
            indicator.animate().setDuration((long) duration)
                    .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // With mMaxPointWidth 24 and add ≈ 0.053, at 150 ms the width is 24 -
                            // 8 = 16, and the final frame sets it to mPointWidth.
                            float width = mMaxPointWidth - Math.min(animation.getCurrentPlayTime(), duration) * add;
                            if (animation.getCurrentPlayTime() >= duration) {
                                width = mPointWidth;
                            }
                            indicator.setWidth((int) width);
                        }
                    }).start();
            indicator.setSelected(false);
        }
    }

    /**
     * An index outside the built dots, or any index before initIndicatorCount, does nothing;
     * otherwise the target dot grows and every other selected dot shrinks.
     */
    public ViewPagerIndicatorView selectIndicator(int index) {
        int childCount = getChildCount();
        if (index < 0 || index >= childCount) {
            return this;
        }
        for (int i = 0; i < childCount; i++) {
            TextView indicator = (TextView) getChildAt(i);
            if (i == index) {
                selectIndicator(indicator);
            } else {
                unSelectIndicator(indicator);
            }
        }
        return this;
    }

    /**
     * 单个指示小圆点的尺寸
     *
     * @param size dp
     */
    public ViewPagerIndicatorView setSize(int size) {
        // Only the corner radius and the animation step of dots built later change; the widths and
        // spacing derived in the constructor keep their values.
        this.mPointSize = DisplayUtil.dpToPx(getContext(), size);
        return this;
    }

    /**
     * 小圆点之间的间距
     *
     * @param spacing dp
     */
    public ViewPagerIndicatorView setSpacing(int spacing) {
        // Read by the next initIndicatorCount when it sets the margins.
        this.spacing = DisplayUtil.dpToPx(getContext(), spacing);
        return this;
    }

    /**
     * 小圆点 宽度
     *
     * @param pointWidth 宽度 dp，不大于 0 时忽略
     */
    public ViewPagerIndicatorView setPointWidth(int pointWidth) {
        if (pointWidth > 0) {
            this.mPointWidth = DisplayUtil.dpToPx(getContext(), pointWidth);
        }
        return this;
    }

    /**
     * 小圆点选中的颜色
     */
    public ViewPagerIndicatorView setSelectorColor(int mPointSelectColor) {
        // Takes a raw colour int, not dp; it is read when dots are built and on each select.
        this.mPointSelectColor = mPointSelectColor;
        return this;
    }

    /**
     * 小圆点未选择的颜色
     */
    public ViewPagerIndicatorView setUnSelectorColor(int mPointDefaultColor) {
        this.mPointDefaultColor = mPointDefaultColor;
        return this;
    }

    public ViewPagerIndicatorView setHeight(int mPointHeight) {
        // Affects dots built later; the layout height set in the constructor stays the same.
        this.mPointHeight = DisplayUtil.dpToPx(getContext(), mPointHeight);
        return this;
    }

    public ViewPagerIndicatorView setOnIndicatorSelect(OnIndicatorSelectListener onIndicatorSelect) {
        this.mOnIndicatorSelect = onIndicatorSelect;
        return this;
    }

    public ViewPagerIndicatorView setMaxWidth(int maxWidth) {
        // Also the value the last grow frame snaps to, whatever the animation step reached.
        this.mMaxPointWidth = DisplayUtil.dpToPx(getContext(), maxWidth);
        return this;
    }

    public interface OnIndicatorSelectListener {
        void onPageSelected(int position);
    }
}
