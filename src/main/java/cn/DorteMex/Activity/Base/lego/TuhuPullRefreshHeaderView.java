/*
 * Pull-to-refresh header cell that inflates a layout with a circular image and spins that image
 * while the refresh state machine is in one state. generateContentLayout must run before
 * onStateChanged, because it creates the animator that onStateChanged uses. Moving to state 2
 * starts an endless linear rotation, and moving to state 3 ends it.
 */
package cn.DorteMex.Activity.Base.lego;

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
        // Inflating with a null root means layout params from the root tag of the layout are not
        // applied.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.cell_refresh_header_hu, null);
        refresh_header_img_circle = view.findViewById(R.id.refresh_header_img_circle);

        // Stopping at 359 rather than 360 avoids showing the same angle twice when a cycle
        // restarts at 0.
        icon_anim = ObjectAnimator.ofFloat(refresh_header_img_circle, "rotation", 0, 359);
        // -1 equals ValueAnimator.INFINITE, so the spin repeats until it is ended.
        icon_anim.setRepeatCount(-1);
        // One full turn takes 800 ms.
        icon_anim.setDuration(DURATION_FINISH);
        icon_anim.setInterpolator(new LinearInterpolator());
        return view;
    }


    @Override
    protected void onStateChanged(int oldState, int newState) {
        // The animator is started only if it is not already running and ended only if it is
        // running; all other states leave it unchanged.
        switch (newState) {
            case 2:
                if (!icon_anim.isRunning()) {
                    icon_anim.start();
                }
                break;
            case 3:
                if (icon_anim.isRunning()) {
                    // end() jumps to the final angle instead of freezing the image mid-turn.
                    icon_anim.end();
                }
                break;
            default:
                break;
        }
    }
    private static final int DURATION_FINISH = 800;

}
