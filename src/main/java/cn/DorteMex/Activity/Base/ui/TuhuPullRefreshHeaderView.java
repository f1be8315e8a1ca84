/*
 * Pull-to-refresh header cell that inflates a layout holding a circular image and spins that image
 * without end while the refresh state is 2, stopping it at state 3. The animator is built only in
 * generateContentLayout, so that call has to happen before any state change reaches
 * onStateChanged. Each turn takes 800 ms at constant speed and repeats until it is ended.
 */
package cn.DorteMex.Activity.Base.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.core.android.R;
import com.dortemex.ui.component.refresh.BasePullRefreshHeaderCellView;

public class TuhuPullRefreshHeaderView extends BasePullRefreshHeaderCellView {
    private ImageView refresh_header_img_circle;
    private ObjectAnimator icon_anim;
    /**
     * Length in milliseconds of one full 0 to 359 degree turn of the icon.
     */
    private static final int DURATION_FINISH = 800;

    public TuhuPullRefreshHeaderView(Context context) {
        super(context);
    }

    public TuhuPullRefreshHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TuhuPullRefreshHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public View generateContentLayout() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.cell_refresh_header_hu, null);
        refresh_header_img_circle = root.findViewById(R.id.refresh_header_img_circle);
        // Animates the image's rotation property from 0 to 359 degrees. The linear interpolator
        // and infinite repeat keep the spin at one steady speed with no easing at each restart.
        icon_anim = ObjectAnimator.ofFloat(refresh_header_img_circle, "rotation", 0, 359);
        icon_anim.setRepeatCount(ObjectAnimator.INFINITE);
        icon_anim.setDuration(DURATION_FINISH);
        icon_anim.setInterpolator(new LinearInterpolator());
        return root;
    }

    /**
     * 状态改变：新状态为 2 时开始旋转，为 3 时停止
     */
    @Override
    protected void onStateChanged(int stateOld, int stateNew) {
        // Only states 2 and 3 touch the animator; any other new state leaves it running or stopped
        // as it was.
        switch (stateNew) {
            case 2:
                if (!icon_anim.isRunning()) icon_anim.start();
                break;
            case 3:
                // end() jumps the rotation to its end value of 359 rather than freezing the icon
                // mid-turn.
                if (icon_anim.isRunning()) icon_anim.end();
                break;
        }
    }
}
