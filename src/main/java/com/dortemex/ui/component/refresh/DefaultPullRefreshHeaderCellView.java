/*
 * Default header that inflates cell_item_refresh_header and reflects each state with an arrow, a
 * progress bar and a status text. The base class calls generateContentLayout during its
 * constructor, which finds the views and creates two 200 ms arrow rotations. onStateChanged flips
 * the arrow up on entering READY and back down when returning to NORMAL from READY. While
 * REFRESHING it shows the progress bar in place of the arrow.
 */
package com.dortemex.ui.component.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortemex.ui.R;

/**
 * 实现刷新UI
 */

public class DefaultPullRefreshHeaderCellView extends BasePullRefreshHeaderCellView {

    /**
     * These fields are assigned in generateContentLayout, which runs inside the super constructor;
     * they have no initializers, so those values survive.
     */
    private ImageView mArrowImageView;
    private TextView mStatusTextView;
    private ProgressBar mProgressBar;

    private RotateAnimation mRotateUpAnim;
    private RotateAnimation mRotateDownAnim;

    @Override
    @NonNull
    public View generateContentLayout() {
        //内容View
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.cell_item_refresh_header, null);
        mArrowImageView = headerView.findViewById(R.id.ivHeaderArrow);
        mStatusTextView = headerView.findViewById(R.id.tvRefreshStatus);
        mProgressBar = headerView.findViewById(R.id.refreshProgress);
        //inits the animations
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f, 1, 0.5f, 1, 0.5f);
        mRotateUpAnim.setDuration(200L);
        mRotateUpAnim.setFillAfter(true);
        // Inverse of the up rotation, going from -180 back to 0 degrees.
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        mRotateDownAnim.setDuration(200L);
        mRotateDownAnim.setFillAfter(true);
        return headerView;
    }

    public DefaultPullRefreshHeaderCellView(Context context) {
        super(context);
    }

    public DefaultPullRefreshHeaderCellView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultPullRefreshHeaderCellView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onStateChanged(int beforeState, int AfterState) {
        switch (AfterState) {
            case PullRefreshHeader.STATE_NORMAL:
                // Turns back only when coming from READY, where the arrow was flipped. Coming from
                // REFRESHING, the arrow was hidden and its animation is cleared.
                if (beforeState == STATE_READY) {
                    mArrowImageView.startAnimation(mRotateDownAnim);
                }
                if (beforeState == STATE_REFRESHING) {
                    mArrowImageView.clearAnimation();
                }
                mArrowImageView.setVisibility(VISIBLE);
                mProgressBar.setVisibility(INVISIBLE);
                mStatusTextView.setText("下拉刷新");
                break;
            case PullRefreshHeader.STATE_READY:
                mArrowImageView.setVisibility(VISIBLE);
                mProgressBar.setVisibility(INVISIBLE);
                // Flips the arrow and changes the text only when arriving from a different state.
                if (beforeState != STATE_READY) {
                    mArrowImageView.clearAnimation();
                    mArrowImageView.startAnimation(mRotateUpAnim);
                    mStatusTextView.setText("释放立即刷新");
                }
                break;
            case PullRefreshHeader.STATE_REFRESHING:
                mArrowImageView.clearAnimation();
                mArrowImageView.setVisibility(INVISIBLE);
                mProgressBar.setVisibility(VISIBLE);
                //滚动到顶部并显示 loading 效果
                smoothScrollToFull();
                mStatusTextView.setText("正在刷新...");
                break;
            case PullRefreshHeader.STATE_DONE:
                // Both indicators are hidden, so only the done text shows during the 200 ms before
                // the base class resets to NORMAL.
                mArrowImageView.setVisibility(INVISIBLE);
                mProgressBar.setVisibility(INVISIBLE);
                mStatusTextView.setText("刷新完成");
                break;
            default:
                break;
        }

    }
}
