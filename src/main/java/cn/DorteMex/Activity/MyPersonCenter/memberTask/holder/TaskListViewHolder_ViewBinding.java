/*
 * Looks up each view of TaskListViewHolder inside the inflated source view and stores it in the
 * holder's matching field. Some ids come from cn.DorteMex.android.R and others from
 * cn.dortemex.kf.R, and every one must be present in the layout. Only the expand footer gets a
 * click listener, which forwards taps to the holder's onClick. unbind nulls all nine fields and
 * detaches that listener, and it throws if called again.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;

import com.core.android.widget.iconfont.IconFontTextView;

public class TaskListViewHolder_ViewBinding implements Unbinder {
  private TaskListViewHolder target;

  /**
   * The expand footer view, kept so unbind can remove the listener set on it.
   */
  private View view;

  @UiThread
  public TaskListViewHolder_ViewBinding(final TaskListViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if its id is missing from source, so the holder never sees a
    // partly bound field set.
    target.mlvTask = Utils.findRequiredViewAsType(source, R.id.mlv_task, "field 'mlvTask'", ScrollListView.class);
    target.mRlTitle = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
    target.tvTaskListName = Utils.findRequiredViewAsType(source, R.id.tv_task_list_name, "field 'tvTaskListName'", TextView.class);
    target.mRlExtraRewardTip = Utils.findRequiredViewAsType(source, R.id.rl_extra_reward_tip, "field 'mRlExtraRewardTip'", RelativeLayout.class);
    target.mTvExtraRewardTip = Utils.findRequiredViewAsType(source, R.id.tv_extra_reward_tip, "field 'mTvExtraRewardTip'", TextView.class);
    target.mTvCountDown = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.tvBottomExpand = Utils.findRequiredViewAsType(source, R.id.tv_bottom_expand, "field 'tvBottomExpand'", TextView.class);
    target.arrowBottomExpand = Utils.findRequiredViewAsType(source, R.id.arrow_bottom_expand, "field 'arrowBottomExpand'", IconFontTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_bottom_expand, "field 'rlBottomExpand' and method 'onClick'");
    target.rlBottomExpand = Utils.castView(view, R.id.rl_bottom_expand, "field 'rlBottomExpand'", RelativeLayout.class);
    this.view = view;
    // The debouncing wrapper drops rapid repeat taps before they reach the holder's expand toggle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListViewHolder target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlvTask = null;
    target.mRlTitle = null;
    target.tvTaskListName = null;
    target.mRlExtraRewardTip = null;
    target.mTvExtraRewardTip = null;
    target.mTvCountDown = null;
    target.tvBottomExpand = null;
    target.arrowBottomExpand = null;
    target.rlBottomExpand = null;

    // Removing the listener drops the footer's reference to the holder, which the anonymous class
    // captured.
    view.setOnClickListener(null);
    view = null;
  }
}
