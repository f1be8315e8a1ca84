/*
 * Greys one view according to its kind and later puts it back. applyGrey saves a TextView's
 * colors, compound drawables and background, an ImageView's image and background, or another
 * view's background. It then paints flat light grey over the view unless its String tag matches
 * greyTag ignoring case. prepareGrey starts an endless alpha pulse, and restore writes saved state
 * back through resetView before cancelling the pulse through stopAnimation.
 */
package cn.DorteMex.Activity.Preloaded.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 功能描述：组View,统一当前view下的所在的子View的样式
 */
public class GroupView extends GreyState<View> {
    private ColorStateList savedTextColors, savedHintColors;
    /**
     * 原背景
     */
    private Drawable savedViewBackground;

    /***
     * 文字背景
     * */
    private Drawable savedTextBackground;

    /**
     * 原图资源
     */
    private Drawable savedImage;
    /**
     * 原图背景
     */
    private Drawable savedImageBackground;

    /**
     * 设置过的四周的图标
     */
    private Drawable[] savedCompoundDrawables;
    /**
     * 四周的图标间距
     */
    private int savedDrawablePadding;

    /**
     * 灰色的颜色
     */
    private int greyColor;


    private ValueAnimator greyAnimator;


    private Context context;
    private String greyTag;
    /**
     * 已经灰色化处理的背景View<br>
     * View backgrounds that are already grayed out
     */
    private Map<View, Drawable> savedBackgrounds;


    public GroupView(Context context, View view) {
        super(view);

        // Marker tag: a view whose String tag equals this ignoring case counts as already greyed,
        // so applyGrey saves its state but does not paint it grey.
        greyTag = "colorBlock";
        // Four slots matching left, top, right and bottom as returned by getCompoundDrawables.
        savedCompoundDrawables = new Drawable[4];
        greyColor = Color.parseColor("#EEEEEE");
        this.context = context;
        savedBackgrounds = new HashMap<>(0);
    }

    private void stopAnimation() {
        if (context == null) {
            return;
        }
        if (greyAnimator == null) {
            return;
        }
        //保存背景的集合不为空才进行操作
        if (savedBackgrounds == null) {
            return;
        }
        savedBackgrounds.clear();
        greyAnimator.clone();
        // Cancelling a running animator also fires the listener's onAnimationEnd, which sets alpha
        // back to 1.
        greyAnimator.cancel();
    }


    @Override
    public void applyGrey() {
        super.applyGrey();
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            savedTextColors = tv.getTextColors();
            savedHintColors = tv.getHintTextColors();
            Drawable[] compoundDrawables = tv.getCompoundDrawables();
            if (compoundDrawables != null && compoundDrawables.length > 0) {
                savedCompoundDrawables = tv.getCompoundDrawables();
                savedDrawablePadding = tv.getCompoundDrawablePadding();
            }
            // Drawables are removed here and later put back with
            // setCompoundDrawablesWithIntrinsicBounds, so their bounds are recomputed from
            // intrinsic size.
            tv.setCompoundDrawables(null, null, null, null);
            savedTextBackground = tv.getBackground();
            // Only a String tag is compared; a view carrying any other tag counts as not greyed.
            if (tv.getTag() instanceof String &&
                    greyTag.equalsIgnoreCase((String)
                            tv.getTag())) {
                // 已经被灰色化处理

            } else {
                // Background, text and hint share one grey, so the text disappears into a plain
                // block.
                tv.setBackground(new ColorDrawable(greyColor));
                tv.setTextColor(greyColor);
                tv.setHintTextColor(greyColor);
            }
        } else if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            // Image and background are saved only when present, so resetView never sets them to
            // null.
            if (iv.getDrawable() != null) {
                savedImage = iv.getDrawable();
            }
            if (iv.getBackground() != null) {
                savedImageBackground = iv.getBackground();
            }
            if (iv.getTag() instanceof String &&
                    greyTag.equalsIgnoreCase((String)
                            iv.getTag())) {
                // Only an exact-case match stores the keyed tag; a tag differing only in case
                // counts as greyed but stores nothing.
                if (iv.getTag().equals(greyTag)) {
                    iv.setTag(iv.getId(), greyTag);
                }
            } else {
                // With a background, only the background turns grey and the image stays; without
                // one, the image itself becomes a grey ColorDrawable.
                if (iv.getBackground() != null) {
                    iv.setBackgroundColor(Color.parseColor("#EEEEEE"));
                } else {
                    iv.setImageDrawable(new ColorDrawable(greyColor));
                }
            }
            //保存背景,兼容存在背景和未含有背景的View
            //save background,Compatible with backgrounds and no background views
            savedBackgrounds.put(view, view.getBackground());
        } else {
            savedViewBackground = view.getBackground();
            if (view.getTag() instanceof String &&
                    greyTag.equalsIgnoreCase((String)
                            view.getTag())) {
                // 已经被灰色化处理
            } else {
                view.setBackground(new ColorDrawable(greyColor));
            }
        }

    }

    /**
     * 启动透明度渐变的循环动画
     * Starts the repeating alpha animation
     */

    @Override
    public void prepareGrey() {
        super.prepareGrey();
        // Pulses alpha from 0.5 to 1 and back indefinitely. It ends through cancel in
        // stopAnimation or when prepareGrey runs again.
        if (greyAnimator != null) {
            // If the old pulse is still running, cancelling it runs its listener, which resets
            // alpha and calls stopAnimation while greyAnimator still points at it, also clearing
            // savedBackgrounds.
            greyAnimator.cancel();
        }
        greyAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f);
        greyAnimator.setInterpolator(new DecelerateInterpolator());
        // The 1300 ms from GreyState covers one direction; with REVERSE a full 0.5 to 1 to 0.5
        // cycle takes 2600 ms.
        greyAnimator.setDuration(duration);
        greyAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        greyAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        greyAnimator.addListener(new AnimatorListenerAdapter() {
            @Override

            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Alpha goes back to 1 so a cancelled pulse does not leave the view half
                // transparent.
                view.setAlpha(1);
                stopAnimation();
            }
        });
        greyAnimator.start();
    }

    @Override
    public void restore() {
        // resetView must run before stopAnimation, which clears the savedBackgrounds that
        // resetView reads for plain views.
        resetView();
        stopAnimation();
    }

    @Override
    public void resetView() {
        // With savedTextColors null, a TextView skips this branch and the ImageView one, and is
        // handled by the last branch like a plain view.
        if (view instanceof TextView && savedTextColors != null) {
            TextView tv = (TextView) view;
            tv.setTextColor(savedTextColors);
            tv.setHintTextColor(savedHintColors);
            Drawable[] drawables = savedCompoundDrawables;
            if (drawables != null && drawables.length > 0) {
                tv.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2],
                        drawables[3]);
                tv.setCompoundDrawablePadding(savedDrawablePadding);
            }
            tv.setBackground(savedTextBackground);
        } else if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            iv.clearColorFilter();
            if (savedImage != null) {
                iv.setImageDrawable(savedImage);
            }
            if (savedImageBackground != null) {
                iv.setBackground(savedImageBackground);
            }
        } else {
            // A background saved by applyGrey takes precedence over savedBackgrounds.
            if (savedViewBackground != null) {
                view.setBackground(savedViewBackground);
            } else if (savedBackgrounds.size() > 0) {

                Set<Entry<View, Drawable>> entrySet = savedBackgrounds.entrySet();
                for (Entry<View, Drawable> entry : entrySet) {
                    View key = entry.getKey();
                    Drawable value = entry.getValue();
                    // Only the entry whose key is this instance's own view is applied.
                    if (view == key) {
                        view.setBackground(value);
                    }
                }
            } else {
                // With nothing saved, the background is cleared.
                view.setBackground(null);
            }

        }
    }
}
