/*
 * A layout that inflates a loading image and starts or stops the frame animation held as that
 * image's drawable, driven by a single flag or by direct calls.
 */
package cn.DorteMex.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.core.android.R;

public class LoadingInitView extends RelativeLayout {
    private final AnimationDrawable mAnimationDrawable;

    public LoadingInitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_init_loading, this);
        ImageView mImageView = findViewById(R.id.img_init_loading);
        // The image in the inflated layout must already carry an AnimationDrawable, or this cast
        // throws.
        mAnimationDrawable = (AnimationDrawable) mImageView.getDrawable();
    }

    /**
     * A true flag starts the animation and a false flag stops it.
     */
    public void loading(boolean isLoading) {
        if (isLoading) {
            startLoading();
        } else {
            stopLoading();
        }
    }

    public void startLoading() {
        mAnimationDrawable.start();
    }

    public void stopLoading() {
        mAnimationDrawable.stop();
    }

}
