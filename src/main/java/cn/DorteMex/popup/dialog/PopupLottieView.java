/*
 * Lottie view that ignores the parent's measure specs and sizes itself to the full screen width,
 * with height in a 896:414 ratio.
 */
package cn.DorteMex.popup.dialog;

import android.content.Context;
import android.util.AttributeSet;

import cn.DorteMex.util.AppState;

import com.dortemex.splitview.DialogLottieAnimationView;

public class PopupLottieView extends DialogLottieAnimationView {

    public PopupLottieView(Context context) {
        super(context);
    }

    public PopupLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If AppState.screenWidth is zero or negative, normal measurement applies. Otherwise, for
        // example, 1080 gives a height of (int)(1080*896/414.0F) = 2337.
        int widthSize = AppState.screenWidth;
        if (widthSize <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int height = (int) (widthSize * 896 / 414.0F);
        setMeasuredDimension(widthSize, height);
    }

}
