/*
 * Turns one view into a flat block of blockColor and can put it back. saveBackground first stores
 * what it is about to replace: text and hint colors, compound drawables and background for a
 * TextView, image and background for an ImageView, and the background for any other view. It then
 * paints over them unless the view's tag matches "colorBlock". restoreBackground writes the stored
 * values back along the same type branches. prepareAnimation starts an endless alpha pulse, and
 * stopBlock cancels it only after restoring.
 */
package cn.DorteMex.Activity.colorblock.block;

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
import java.util.Iterator;
import java.util.Map;

/**
 * description：Block <br>
 * 色块实现类
 */
public class ColorBlock extends BaseBlock<View> {

    /**
     * 施加色块类型
     */
    private String blockTag = "colorBlock";
    /**
     * 原有背景、图片
     */
    private Drawable textBackground, imageDrawable, imageBackground, viewBackground;
    private ColorStateList textColors, hintColors;
    private Context context;
    private ValueAnimator alphaAnimator;
    private int compoundPadding;
    private Drawable[] compoundDrawables = new Drawable[4];
    /**
     * ImageView的背景记录
     */
    private Map<View, Drawable> viewBackgrounds;
    /**
     * 默认背景色块
     */
    private int blockColor = Color.parseColor("#EEEEEE");

    public ColorBlock(Context context, View view) {
        super(view);
        this.context = context;
        viewBackgrounds = new HashMap<>(0);
    }

    private void cancelAnimation() {
        // Nothing happens until prepareAnimation has created the animator, so blocks applied
        // without animation skip this.
        if (context != null
                && alphaAnimator != null
                && viewBackgrounds != null) {
            viewBackgrounds.clear();
            alphaAnimator.clone();
            alphaAnimator.cancel();
        }
    }

    @Override
    public void restoreBackground() {
        // This branch runs only once saveBackground has recorded the TextView's colors.
        if (view instanceof TextView && textColors != null) {
            TextView textView = (TextView) view;
            textView.setTextColor(textColors);
            textView.setHintTextColor(hintColors);
            if (compoundDrawables != null && compoundDrawables.length > 0) {
                // The four slots are left, top, right and bottom as returned by
                // getCompoundDrawables, and intrinsic bounds give each drawable its own size back.
                textView.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
                textView.setCompoundDrawablePadding(compoundPadding);
            }
            textView.setBackground(textBackground);
        } else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            // The image and its background are put back only if they were non-null when saved.
            imageView.clearColorFilter();
            if (imageDrawable != null) {
                imageView.setImageDrawable(imageDrawable);
            }
            if (imageBackground != null) {
                imageView.setBackground(imageBackground);
            }
        } else if (viewBackground != null) {
            view.setBackground(viewBackground);
        } else if (viewBackgrounds.size() > 0) {
            // 按记录的背景还原
            Iterator<Map.Entry<View, Drawable>> iterator = viewBackgrounds.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<View, Drawable> next = iterator.next();
                View key = next.getKey();
                Drawable value = next.getValue();
                if (view == key) {
                    view.setBackground(value);
                }
            }
        } else {
            view.setBackground(viewBackground);
        }
    }

    @Override
    public void saveBackground() {
        // The superclass call stores savedBackground before anything below replaces it.
        super.saveBackground();
        if (view instanceof TextView) {
            final TextView textView = (TextView) view;
            textColors = textView.getTextColors();
            hintColors = textView.getHintTextColors();
            if (textView.getCompoundDrawables() != null && textView.getCompoundDrawables().length > 0) {
                compoundDrawables = textView.getCompoundDrawables();
                compoundPadding = textView.getCompoundDrawablePadding();
            }
            // 清除设置的CompoundDrawable
            textView.setCompoundDrawables(null, null, null, null);
            // Read after the drawables are cleared but before any painting, so it holds the
            // original background.
            textBackground = textView.getBackground();
            // A view tagged "colorBlock", in any letter case, keeps its colors. A tag of another
            // type is compared by its string form.
            if (textView.getTag() == null || !blockTag.equalsIgnoreCase(String.valueOf(textView.getTag()))) {
                // 色块化
                textView.setBackground(new ColorDrawable(blockColor));
                // Text and hint take the block color too, so the letters blend into the block
                // while still taking up their space.
                textView.setTextColor(blockColor);
                textView.setHintTextColor(blockColor);
            }
        } else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            // Both the image drawable and the background are saved.
            if (imageView.getDrawable() != null) {
                imageDrawable = imageView.getDrawable();
            }
            if (imageView.getBackground() != null) {
                imageBackground = imageView.getBackground();
            }
            if (imageView.getTag() != null && blockTag.equalsIgnoreCase(String.valueOf(imageView.getTag()))) {
                // When the tag equals "colorBlock" exactly, it is also stored as a keyed tag under
                // the view's id; the view keeps its look either way.
                if (imageView.getTag().equals(blockTag)) {
                    imageView.setTag(imageView.getId(), blockTag);
                }
            } else if (imageView.getBackground() != null) {
                // With a background present, only the background is recolored and the image stays;
                // otherwise the image itself is swapped for a block-colored drawable.
                imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            } else {
                imageView.setImageDrawable(new ColorDrawable(blockColor));
            }
            viewBackgrounds.put(view, view.getBackground());
        } else {
            // Saved before the tag check, so a tagged view also has its background written back on
            // restore.
            viewBackground = view.getBackground();
            if (view.getTag() == null || !blockTag.equalsIgnoreCase(String.valueOf(view.getTag()))) {
                view.setBackground(new ColorDrawable(blockColor));
            }
        }
    }

    @Override
    public void prepareAnimation() {
        super.prepareAnimation();
        // Pulses alpha between 0.5 and 1.0 over duration milliseconds (1300 by default), reversing
        // each cycle and repeating until cancelled.
        alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1.0f);
        alphaAnimator.setInterpolator(new DecelerateInterpolator());
        alphaAnimator.setDuration(duration);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // With an infinite repeat, the end comes only from a cancel or end call; alpha is
                // reset to 1 so the view is not left half transparent.
                view.setAlpha(1f);
                cancelAnimation();
            }
        });
        alphaAnimator.start();
    }

    @Override
    public void stopBlock() {
        // Restore comes first because cancelAnimation clears viewBackgrounds, which
        // restoreBackground may still read.
        super.stopBlock();
        cancelAnimation();
    }
}
