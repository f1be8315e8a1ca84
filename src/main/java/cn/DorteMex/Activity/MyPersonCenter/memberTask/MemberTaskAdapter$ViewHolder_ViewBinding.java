/*
 * Copies view references from an inflated task row into the adapter's row holder, and clears them
 * again on unbind. The constructor runs once per holder with the row's root view; unbind may run
 * only once after that.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public  class MemberTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MemberTaskAdapter.ViewHolder target;

    @UiThread
    public MemberTaskAdapter$ViewHolder_ViewBinding(MemberTaskAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the expected type; a
        // missing or wrongly typed view fails here, and the quoted field name identifies it in
        // that error.
        target.imgTask = Utils.findRequiredViewAsType(source, R.id.img_task, "field 'imgTask'", ImageView.class);
        target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
        target.layoutTaskPrize = Utils.findRequiredViewAsType(source, R.id.layout_task_prize, "field 'layoutTaskPrize'", LinearLayout.class);
        target.tvTaskDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_desc, "field 'tvTaskDesc'", TextView.class);
        target.tvClickComplete = Utils.findRequiredViewAsType(source, R.id.tv_click_complete, "field 'tvClickComplete'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MemberTaskAdapter.ViewHolder target = this.target;
        // Clearing target before nulling the fields makes a second unbind call throw instead of
        // silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTask = null;
        target.tvTaskTitle = null;
        target.layoutTaskPrize = null;
        target.tvTaskDesc = null;
        target.tvClickComplete = null;
    }
}
