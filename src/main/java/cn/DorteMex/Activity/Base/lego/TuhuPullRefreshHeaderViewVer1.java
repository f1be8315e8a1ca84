/*
 * Provides the header of a pull-to-refresh list: a Lottie loading animation and a shadowed tip
 * bubble that respond to refresh-state changes from the base class. generateContentLayout must run
 * before onStateChanged, because it assigns the views and the fade animator that the state handler
 * uses. On state 3, the base class's finishLoadParam may carry a finishTip string. When that
 * string is non-empty, the tip fades in and the animation is hidden and rewound. State 0 shows the
 * animation again, paused.
 */
package cn.DorteMex.Activity.Base.lego;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cell.ExtraData;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.R;
import com.dortemex.ui.component.refresh.BasePullRefreshHeaderCellView;

public class TuhuPullRefreshHeaderViewVer1 extends BasePullRefreshHeaderCellView {
    private static final String TAG = "BBSPullRefreshHeaderCellView ";
    /**
     * Fade-in length, in milliseconds, of the finish tip bubble.
     */
    private static final int DURATION_FINISH = 200;
    private LottieAnimationView refresh_header_img_circle;
    private ShadowLayout refresh_header_tip_parent;
    private TextView refresh_header_tip;
    /**
     * Key looked up in finishLoadParam on state 3; its string value becomes the tip text.
     */
    public static final String LOAD_PARAM_FINISH_TIP = "finishTip";
    private ObjectAnimator tip_anim;

    public TuhuPullRefreshHeaderViewVer1(Context context) {
        super(context);
    }

    public TuhuPullRefreshHeaderViewVer1(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TuhuPullRefreshHeaderViewVer1(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public View generateContentLayout() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.cell_refresh_header_tiger_tip, null);
        refresh_header_img_circle = rootView.findViewById(R.id.aeLoading);
        refresh_header_tip_parent = rootView.findViewById(R.id.refresh_header_tip_parent);
        refresh_header_tip = rootView.findViewById(R.id.refresh_header_tip);
        // Fades the bubble's alpha from 0 to 1. It is created once per inflated layout and
        // restarted each time a tip is shown.
        tip_anim = ObjectAnimator.ofFloat(refresh_header_tip_parent, "alpha", 0f, 1f);
        tip_anim.setDuration(DURATION_FINISH);
        return rootView;
    }

    @Override
    public void onStateChanged(int preState, int state) {
        // Every state change hides the tip first, so a tip shown on state 3 disappears on the next
        // transition.
        refresh_header_tip_parent.setVisibility(View.GONE);
        switch (state) {
            case 2:
                refresh_header_img_circle.playAnimation();
                break;
            case 3:
                // Set only when a non-empty tip is actually shown; with no tip, the loading
                // animation is left untouched.
                boolean resetView = false;
                if (this.finishLoadParam != null && this.finishLoadParam.has(LOAD_PARAM_FINISH_TIP)) {
                    ExtraData extraData = new ExtraData(this.finishLoadParam);
                    String tip = extraData.getString(LOAD_PARAM_FINISH_TIP);
                    if (!TextUtils.isEmpty(tip)) {
                        resetView = true;
                        refresh_header_tip.setText(tip);
                        refresh_header_tip_parent.setVisibility(View.VISIBLE);
                        tip_anim.start();
                    }
                }
                if (resetView) {
                    // The animation is hidden, rewound to progress 0 and stopped so the tip takes
                    // its place; state 0 makes it visible again.
                    refresh_header_img_circle.setVisibility(GONE);
                    refresh_header_img_circle.setProgress(0);
                    refresh_header_img_circle.pauseAnimation();
                    refresh_header_img_circle.cancelAnimation();
                }
                break;
            case 0:
                refresh_header_img_circle.setVisibility(VISIBLE);
                refresh_header_img_circle.pauseAnimation();
                break;
        }
    }
}
