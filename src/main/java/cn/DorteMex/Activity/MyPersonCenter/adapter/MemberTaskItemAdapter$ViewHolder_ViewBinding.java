/*
 * Binds the six views of a member-task list row to the fields of MemberTaskItemAdapter.ViewHolder,
 * looking each one up by id in the source view, and clears them again in unbind. unbind detaches
 * the holder reference first, so calling it twice throws IllegalStateException.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MemberTaskItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MemberTaskItemAdapter.ViewHolder target;

    @UiThread
    public MemberTaskItemAdapter$ViewHolder_ViewBinding(MemberTaskItemAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is absent from source or the view has a
        // different type.
        target.imgTask = Utils.findRequiredViewAsType(source, R.id.img_task, "field 'imgTask'", ImageView.class);
        target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
        target.tvTaskProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tvTaskProgress'", TextView.class);
        target.layoutTaskPrize = Utils.findRequiredViewAsType(source, R.id.layout_task_prize, "field 'layoutTaskPrize'", LinearLayout.class);
        target.tvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tvTaskDesc'", TextView.class);
        // tvClickComplete has to be assigned here, because the holder's constructor reads its
        // background right after binding.
        target.tvClickComplete = Utils.findRequiredViewAsType(source, R.id.tv_click_complete, "field 'tvClickComplete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberTaskItemAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTask = null;
        target.tvTaskTitle = null;
        target.tvTaskProgress = null;
        target.layoutTaskPrize = null;
        target.tvTaskDesc = null;
        target.tvClickComplete = null;
    }
}
