/*
 * A tip banner holding a text and a price, whose inner LinearLayout animates its width. setData
 * must run before show, because it fills both texts and stores the measured width that show grows
 * to from 60px. disMiss shrinks the row back to 60px and hides it when the animation ends.
 */
package cn.DorteMex.Activity.AutomotiveProducts.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

/**
 * 拼团tips组件
 */

public class PingTuanTagLayout extends LinearLayout {

    /**
     * Stays 0 until setData runs; calling show before that animates from 60 down to 0.
     */
    private int width = 0;
    private TextView textView;
    private TextView priceView;
    private LinearLayout layout;

    /* 拼团tips消失动画 */
    private void disMiss() {
        ValueAnimator valueAnimator = createDropAnimator(layout, width, 60);
        valueAnimator.setDuration(500);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // The row is hidden only after the shrink finishes, so the collapse can be seen.
                layout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        valueAnimator.start();
    }

    /* 拼团tips显示动画 */
    public void show() {
        // The row is made visible before the animation starts, so the width changes are drawn.
        layout.setVisibility(VISIBLE);
        ValueAnimator valueAnimator = createDropAnimator(layout, 60, width);
        valueAnimator.setDuration(500);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        valueAnimator.start();
    }

    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        // Each frame writes the animated value, in pixels, into the layout width and sets the
        // params again to trigger a new layout.
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            int value = (int) valueAnimator1.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = value;
            view.setLayoutParams(layoutParams);
        });
        return valueAnimator;
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.pingtuan_tip_layout,this);
        layout = (LinearLayout) findViewById(R.id.pingtuan_tip_ll);
        textView = (TextView) findViewById(R.id.pingtuan_tip_tv);
        priceView = (TextView) findViewById(R.id.pingtuan_tip_price);
    }

    public PingTuanTagLayout(Context context) {
        this(context,null);
    }

    public PingTuanTagLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setData(String tipStr, String tipPrice){
        textView.setText(tipStr);
        priceView.setText(tipPrice);
        // A 0 spec is MeasureSpec.UNSPECIFIED, so the measured width is the content's natural
        // width, not limited by the parent.
        layout.measure(0,0);
        //背景的宽度
        int w = layout.getMeasuredWidth();
        width = w;
    }
}
