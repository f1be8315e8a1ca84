/*
 * Copies view references for a task group holder from its inflated layout and clears them on
 * unbind. Binding happens once per holder; unbind may run only once after that.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;

public  class TaskListViewHolder_ViewBinding implements Unbinder {
    private TaskListViewHolder target;

    @UiThread
    public TaskListViewHolder_ViewBinding(TaskListViewHolder target, View source) {
        this.target = target;

        // Each view is found by id under source and cast to its field type; a missing or wrongly
        // typed view fails with the quoted field name in the message.
        target.layoutTaskModule = Utils.findRequiredViewAsType(source, R.id.layout_task_module, "field 'layoutTaskModule'", LinearLayout.class);
        target.mlvTask = Utils.findRequiredViewAsType(source, R.id.mlv_task, "field 'mlvTask'", ScrollListView.class);
        target.mRlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'mRlTitle'", RelativeLayout.class);
        target.tvTaskListName = Utils.findRequiredViewAsType(source, R.id.tv_task_list_name, "field 'tvTaskListName'", TextView.class);
        target.mTvExtraRewardTip = Utils.findRequiredViewAsType(source, R.id.tv_extra_reward_tip, "field 'mTvExtraRewardTip'", TextView.class);
        target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TaskListViewHolder target = this.target;
        // Nulling target first makes any later unbind call throw rather than repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references lets the inflated views be released even if the holder object
        // lives on.
        target.layoutTaskModule = null;
        target.mlvTask = null;
        target.mRlTitle = null;
        target.tvTaskListName = null;
        target.mTvExtraRewardTip = null;
        target.mTvCountDown = null;
    }
}
