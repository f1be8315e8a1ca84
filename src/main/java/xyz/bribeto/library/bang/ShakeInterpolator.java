/*
 * Declares an Interpolator type. Its two constructors and getInterpolation each throw a
 * RuntimeException, so creating or calling one fails at run time.
 */
package xyz.bribeto.library.bang;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BaseInterpolator;

@SuppressLint("NewApi")
public class ShakeInterpolator extends BaseInterpolator {

    public ShakeInterpolator(Context context, AttributeSet attrs) {
    	throw new RuntimeException("Stub!");
    }

    public ShakeInterpolator() {
    	throw new RuntimeException("Stub!");
    }

    @Override
    public float getInterpolation(float t) {
    	throw new RuntimeException("Stub!");
    }
}
