/*
 * Builds a tab row in code: an optional small outlined label on the left, then a title with a red
 * bar under it inside a RelativeLayout. init creates every child view once through the constructor
 * chain, and the other methods only restyle those views, so they need init to have run. initTab
 * sets the texts and always resets the tab to the unselected look before applying selection.
 * selectTab and unSelectTab switch the title's weight, size and color and show or hide the bar.
 * Two private animations scale the title between 1.0 and TEXT_SCALE_BIG around its center.
 */
package cn.DorteMex.Activity.NewMaintenance.manual;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.DensityUtil;

/**
 * 车辆保养手册tab
 */
public class MaintenanceManualTabView extends LinearLayout {
    /**
     * Scale the grow animation reaches: 14sp times 1.14 is about 15.96sp, close to the 16sp that
     * the selected style sets.
     */
    private static final float TEXT_SCALE_BIG = 1.14f;
    private TextView tag, textView;
    /**
     * Bar that marks the selected tab; it is hidden with INVISIBLE rather than GONE, so it still
     * reserves its width in the wrap-content container.
     */
    private View indicator;

    public MaintenanceManualTabView(Context context) {
        this(context, null);
    }

    public MaintenanceManualTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs once per instance before any public method can
     * reach the child views.
     */
    public MaintenanceManualTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Creates the label, title and bar and stores them in the fields the style methods use; the
     * tab itself asks for wrap-content width and a fixed dp2px(44) height.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int p = DensityUtil.dp2px(getContext(), 12.0f);
        setPadding(p, 0, p, 0);
        setBackgroundColor(Color.WHITE);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dp2px(getContext(), 44.0f)));
        tag = new TextView(getContext());
        LayoutParams tagParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tagParams.rightMargin = DensityUtil.dp2px(getContext(), 4.0f);
        tag.setLayoutParams(tagParams);
        tag.setTextColor(ColorUtil.getColor(getContext(), "#4B5466"));
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0f);
        // Single line with an end ellipsis, so a long label is cut short instead of wrapping and
        // growing the row.
        tag.setLines(1);
        tag.setEllipsize(TextUtils.TruncateAt.END);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(DensityUtil.dp2px(getContext(), 0.5f), ColorUtil.getColor(getContext(),
                "#4B5466"));
        // The radius of 8 is in raw pixels, unlike the stroke width, which goes through dp2px.
        gradientDrawable.setCornerRadius(8.0f);
        tag.setPadding(DensityUtil.dp2px(getContext(), 1.0f), 0, DensityUtil.dp2px(getContext(), 1.0f), 0);
        tag.setBackground(gradientDrawable);
        addView(tag);

        // The title and bar share a container as tall as the row, so the bar can be pinned to the
        // bottom while the title stays vertically centered.
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dp2px
                (getContext(), 44.0f)));
        addView(relativeLayout);
        textView = new TextView(getContext());
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textView.setLayoutParams(textViewParams);
        textView.setId(generateViewId());
        textView.setTextColor(ColorUtil.getColor(getContext(), "#4B5466"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        indicator = new View(getContext());
        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(DensityUtil.dp2px(getContext(), 30.0f),
                DensityUtil.dp2px(getContext(), 4.0f));
        // The bar sits at the container's bottom with a margin and is centered under the title;
        // the wrap-content container is as wide as the wider of the title and the bar.
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = DensityUtil.dp2px(getContext(), 4.0f);
        indicator.setLayoutParams(indicatorParams);
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(ColorUtil.getColor(getContext(), "#FF270A"));
        // A radius of 180 is larger than half the bar's height, and GradientDrawable limits it to
        // that half, which gives fully rounded ends.
        gradientDrawable1.setCornerRadius(180.0f);
        indicator.setBackground(gradientDrawable1);
        indicator.setVisibility(INVISIBLE);
        // The title is added before the bar, so the bar draws on top wherever the two overlap.
        relativeLayout.addView(textView);
        relativeLayout.addView(indicator);

    }

    /**
     * Measures the title with unspecified specs so its natural size is known even before layout,
     * then puts the pivot at its center so it grows evenly on both sides; both axes animate
     * together over 200 ms, slowing down toward the end.
     */
    private void scaleBiggerAnim() {
        textView.measure(0, 0);
        textView.setPivotX(textView.getMeasuredWidth() / 2.0f);
        textView.setPivotY(textView.getMeasuredHeight() / 2.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXObj = ObjectAnimator.ofFloat(textView, "scaleX", 1.0f, TEXT_SCALE_BIG);
        ObjectAnimator scaleYObj = ObjectAnimator.ofFloat(textView, "scaleY", 1.0f, TEXT_SCALE_BIG);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleXObj).with(scaleYObj);
        animatorSet.start();
    }


    /**
     * Shrinks from TEXT_SCALE_BIG back to 1.0 with the same timing; it sets no pivot of its own
     * and uses whatever pivot the title already has.
     */
    private void scaleNormalAnim() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXObj = ObjectAnimator.ofFloat(textView, "scaleX", TEXT_SCALE_BIG, 1.0f);
        ObjectAnimator scaleYObj = ObjectAnimator.ofFloat(textView, "scaleY", TEXT_SCALE_BIG, 1.0f);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleXObj).with(scaleYObj);
        animatorSet.start();
    }

    /**
     * Selected look: the bar shows and the title becomes bold, red and 16sp, because
     * setTextSize(float) takes sp like the 14sp set in init.
     */
    private void selectEnd() {
        indicator.setVisibility(View.VISIBLE);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextSize(16.0f);
        textView.setTextColor(ColorUtil.getColor(getContext(), "#FF270A"));
    }

    /**
     * Restores the title look that init sets (normal weight, 14sp, gray) and hides the bar again.
     */
    private void unSelectEnd() {
        indicator.setVisibility(INVISIBLE);
        textView.setTypeface(Typeface.DEFAULT);
        textView.setTextSize(14.0f);
        textView.setTextColor(ColorUtil.getColor(getContext(), "#4B5466"));
    }

    /**
     * A null or empty tagStr hides the label with GONE so it takes no width. The style is reset
     * first, so a reused tab that was selected before does not keep the red bold look when
     * isSelect is false.
     */
    public void initTab(String tagStr, String title, boolean isSelect) {
        textView.setText(title);
        if (!TextUtils.isEmpty(tagStr)) {
            tag.setVisibility(VISIBLE);
            tag.setText(tagStr);
        } else {
            tag.setVisibility(GONE);
        }
        unSelectEnd();
        if (isSelect) {
            selectTab();
        }
    }

    /**
     * Applies the selected look at once, with no animation; calling it again changes nothing.
     */
    public void selectTab() {
        selectEnd();
    }

    public void unSelectTab() {
        unSelectEnd();
    }
}
