/*
 * Plays a frame animation as this image view's background. The attribute-set constructor loads the
 * refreshing drawable and keeps it, and start and stop run that drawable.
 */
package welleto.wang.uilibrary.recyclerview.header;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import welleto.wang.uilibrary.R;

public class FrameAnimationView extends AppCompatImageView {

    AnimationDrawable scanningDrawable;

    public FrameAnimationView(Context context) {
        super(context);
    }

    public void start() {
        scanningDrawable.start();
    }

    public void stop() {
        scanningDrawable.stop();
    }

    public FrameAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.rv_pull_refreshing_anim);
        // The cast requires the background resource to be an AnimationDrawable, otherwise
        // construction throws ClassCastException.
        scanningDrawable = (AnimationDrawable) getBackground();
    }
}
