package cn.DorteMex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical container of a coupon card's rule and discount blocks; the adapter switches its
 * background between the usable and the greyed-out look.
 */
public class CouponLinearView extends LinearLayout {

    public CouponLinearView(Context context) {
        this(context, null);
    }

    public CouponLinearView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponLinearView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
