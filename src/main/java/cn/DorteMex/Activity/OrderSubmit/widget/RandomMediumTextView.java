package cn.DorteMex.Activity.OrderSubmit.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import cn.DorteMex.Activity.forum.view.RandomTextView;

/**
 * 中等字重的数字滚动 TextView，用于下单页底部的总价
 */
public class RandomMediumTextView extends RandomTextView {

    public RandomMediumTextView(Context context) {
        super(context);
        init();
    }

    public RandomMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RandomMediumTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
