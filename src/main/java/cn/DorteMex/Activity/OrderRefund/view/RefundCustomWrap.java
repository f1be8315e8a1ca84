/*
 * A LinearLayout that, while product checking is on, validates a given refund amount each time a
 * touch gesture through it ends. The host passes the amount text, its maximum and a
 * RefundTouchListener for tips. An empty, zero or over-maximum amount on ACTION_UP asks the
 * listener for a tip; otherwise state returns to STATE_IDLE. Every event still goes on to the
 * normal LinearLayout dispatch.
 */
package cn.DorteMex.Activity.OrderRefund.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.DorteMex.util.StringUtils;

import listener.RefundTouchListener;

public class RefundCustomWrap extends LinearLayout {
    /**
     * Set to STATE_PRESS by a down, move or cancel while checking. Set to STATE_IDLE only after an
     * up that passes every check. It is 0, neither constant, before the first event.
     */
    private int state;
    private RefundTouchListener refundTouchListener;
    private boolean isProductCheck;
    private boolean isInterceptTouchEvent;
    public static final int STATE_IDLE     = 1;
    public static final int STATE_PRESS    = 2;
    private double refundAmount;
    private String pricesAmount;

    public RefundCustomWrap(Context context) {
        super(context);
    }

    public RefundCustomWrap(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefundCustomWrap(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Clears the flag on every event, before super.dispatchTouchEvent consults
        // onInterceptTouchEvent.
        setInterceptTouchEvent(false);
        if (isProductCheck) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    state = STATE_PRESS;
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_CANCEL:
                    state = STATE_PRESS;
                    break;
                // Only ACTION_UP validates, so a gesture ending in ACTION_CANCEL stays in
                // STATE_PRESS.
                case MotionEvent.ACTION_UP:
                    onTouchEventUp();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (null != refundTouchListener) {
            if (isProductCheck) {
                if (isInterceptTouchEvent) {
                    refundTouchListener.onInterceptTouch(isInterceptTouchEvent);
                }
            }
        }
        return isInterceptTouchEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    // Validates the entered refund amount when the touch ends
    private void onTouchEventUp() {
        // Each tip branch needs a listener, so with none set the chain falls to else and sets
        // STATE_IDLE. Emptiness is tested before parsing. Example: "50" with refundAmount 30 hits
        // the third branch and state stays STATE_PRESS; "20" with 30 sets STATE_IDLE.
        if (null != refundTouchListener && StringUtils.isEmpty(pricesAmount)) {
            refundTouchListener.showTip("退款金额不能为空");
        } else if (null != refundTouchListener && !StringUtils.isEmpty(pricesAmount) && StringUtils.toDouble(pricesAmount) == 0) {
            refundTouchListener.showTip("退款金额不可为0");
        } else if (null != refundTouchListener && !StringUtils.isEmpty(pricesAmount) && StringUtils.toDouble(pricesAmount) > refundAmount) {
            refundTouchListener.showTip("退款金额不可多于最大退款金额");
        } else {
            state = STATE_IDLE;
        }
    }


    public void setInterceptTouchEvent(boolean intercept) {
        isInterceptTouchEvent = intercept;
    }

    /**
     * pricesAmount is the text checked on ACTION_UP, and refundAmount is its inclusive upper
     * bound.
     */
    public void setRefundAmount(String pricesAmount, double refundAmount) {
        this.pricesAmount = pricesAmount;
        this.refundAmount = refundAmount;
    }

    public void setRefundTouchListener(RefundTouchListener refundTouchListener) {
        this.refundTouchListener = refundTouchListener;
    }


    public void setProductCheck(boolean productCheck) {
        isProductCheck = productCheck;
    }
}
