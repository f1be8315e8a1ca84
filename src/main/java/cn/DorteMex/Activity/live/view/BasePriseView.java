/*
 * Spawns floating "like" icons in the bottom-right corner of this layout. addLoveView picks one of
 * 18 drawables and adds an ImageView. It first fades and scales the icon in, then moves it along a
 * random Bezier curve toward the top edge while it shrinks and fades. The view removes itself when
 * the animation ends. Curve points come from the size cached in onMeasure, so icons can only be
 * spawned after the layout has been measured.
 */
package cn.DorteMex.Activity.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BasePriseView extends RelativeLayout {
    /**
     * Holds exactly 18 drawables, the count that addLoveView's random index relies on.
     */
    private List<Drawable> mLikeDrawables;
    /**
     * One of these four is picked at random per icon, so icons move along their curves at varied
     * speed profiles.
     */
    private Interpolator[] interpolators = new Interpolator[4];
    private int mWidth;
    private int mHeight;
    /**
     * A single shared params object is reused by every spawned icon, so changing it affects all
     * later icons.
     */
    private RelativeLayout.LayoutParams params;
    private Context context;

    public BasePriseView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public BasePriseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public BasePriseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private Drawable generateDrawable(final int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }

    private void initView() {
        mLikeDrawables = new ArrayList<>();
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise1));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise2));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise3));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise4));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise5));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise6));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise7));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise8));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise9));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise10));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise11));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise12));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise13));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise14));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise15));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise16));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise17));
        mLikeDrawables.add(generateDrawable(R.drawable.icon_live_prise18));
        interpolators[0] = new AccelerateDecelerateInterpolator();
        interpolators[1] = new AccelerateInterpolator();
        interpolators[2] = new DecelerateInterpolator();
        interpolators[3] = new LinearInterpolator();
        // Icons are 32dp square.
        int width = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(32.0F);
        int height = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(32.0F);
        params = new RelativeLayout.LayoutParams(width, height);
        // Rules 11 and 12 are passed as raw ints together with TRUE to anchor the icon within the
        // parent.
        params.addRule(11, TRUE);
        params.addRule(12, TRUE);
        int bottom = DensityUtil.dp2px(context, 32.0F);
        // Both values come from 32dp, so if each converts to 96px the margin is 96 - 48 = 48px.
        params.rightMargin = bottom - width / 2;

    }

    public void addLoveView() {
        final ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        // nextInt(18) yields indices 0 to 17, matching the list size, so adding or removing
        // drawables needs this bound changed too.
        imageView.setImageDrawable(mLikeDrawables.get(new Random().nextInt(18)));
        addView(imageView);

        // The set must be built after measurement: getWidth(), mWidth and mHeight feed
        // Random.nextInt, which requires positive bounds.
        AnimatorSet animatorSet = getAnimatorSet(imageView);
        animatorSet.start();
        // The listener is attached after start(), which still works because the end callback fires
        // later on the animation thread. Removal keeps the layout from accumulating finished
        // icons.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeView(imageView);
            }
        });
    }

    private AnimatorSet getAnimatorSet(final ImageView imageView) {
        //属性1, 透明度 0.3-1
        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.3f, 1f);
        //属性2, 缩小放大 0.2-1
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.2f, 1f);
        //属性3, 按照贝塞尔曲线
        ObjectAnimator scaleSXX = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0.5f);
        // scaleSXX and scaleSYY run for 3000ms alongside the 3000ms curve, so the shrink and the
        // motion finish together.
        scaleSXX.setDuration(3000);
        ObjectAnimator scaleSYY = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 0.5f);
        scaleSYY.setDuration(3000);
        AnimatorSet s1 = new AnimatorSet();
        s1.playTogether(alpha, scaleX, scaleY);
        // The 500ms set duration overrides its three children, giving the fade-in phase a fixed
        // length.
        s1.setDuration(500);

        ValueAnimator bezierValueAnimator = getBzierAnimator(imageView);
        AnimatorSet s2 = new AnimatorSet();
        s2.playTogether(scaleSXX, scaleSYY, bezierValueAnimator);

        AnimatorSet s = new AnimatorSet();
        // The 500ms entrance runs first, then the 3000ms flight, so each icon lives about 3.5
        // seconds.
        s.playSequentially(s1, s2);
        s.setTarget(imageView);
        return s;
    }

    private ValueAnimator getBzierAnimator(final ImageView iv) {
        // The control points differ by scale: pointF2 uses y / 2 and lies in the upper half of the
        // usable range, while pointF1 spans the full range. Both are handed to BezierEvaluator in
        // that order.
        PointF pointF2 = getPointF(2);
        PointF pointF1 = getPointF(1);

        //为帧动画赋值，改变imageView位置
        BezierEvaluator evaluator = new BezierEvaluator(pointF2, pointF1);
        int size = 22;

        // The curve starts near the horizontal middle, offset by the icon width and 22dp, at the
        // bottom row. With mWidth 300, an icon width of 96 and 22dp = 66px, integer division gives
        // x = (300+96+66)/2 = 231 and y = mHeight - 96. It ends at a random x on the top edge (y
        // 0).
        ValueAnimator animator = ValueAnimator.ofObject(evaluator,
                new PointF((mWidth + params.width + com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(size)) / 2,
                        mHeight - params.height),
                new PointF(new Random().nextInt(getWidth()), 0));

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                iv.setX(pointF.x);
                iv.setY(pointF.y);
                // 将贝塞尔曲线计算出来的 x y 值赋给 ImageView，使其沿曲线移动
                iv.setAlpha(1 - animation.getAnimatedFraction());
            }
        });

        animator.setTarget(iv);
        animator.setDuration(3000);
        // The random interpolator changes only the pace along the curve, not its shape.
        Interpolator interpolator = interpolators[new Random().nextInt(4)];
        animator.setInterpolator(interpolator);
        return animator;
    }

    private PointF getPointF(int scale) {
        PointF pointF = new PointF();
        // 0-控件宽度
        pointF.x = new Random().nextInt(mWidth);
        // 0-(控件高度-100)，再除以 scale
        pointF.y = new Random().nextInt(mHeight - 100) / scale;
        return pointF;
    }

    private PointF[] getPointFs(final ImageView iv) {
        //初始化贝塞尔曲线的各个点
        PointF[] pointF = new PointF[4];
        // Builds a four-point path: a bottom-centered start, one point in the lower half offset by
        // the icon height, one in the upper half, and a random point on the top edge.
        pointF[0] = new PointF();//初始位置
        pointF[0].x = (mWidth - params.width) / 2;
        pointF[0].y = mHeight - params.height;

        pointF[1] = new PointF();
        pointF[1].x = new Random().nextInt(mWidth);
        pointF[1].y = new Random().nextInt(mHeight / 2) + mHeight / 2 + params.height;

        pointF[2] = new PointF();
        pointF[2].x = new Random().nextInt(mWidth);
        pointF[2].y = new Random().nextInt(mHeight / 2);

        pointF[3] = new PointF();
        pointF[3].x = new Random().nextInt(mWidth);
        pointF[3].y = 0;
        return pointF;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Caches the measured size each pass, so the curve geometry follows the latest layout
        // size.
        mWidth = getMeasuredWidth();
        mHeight = getMeasuredHeight();
    }
}
