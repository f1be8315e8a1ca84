/*
 * Fills the six view fields of a MemberFinishTaskAdapter row holder from a row view and clears
 * them on unbind. Five lookups check the view's type; bottom_border is fetched as a plain View,
 * since the holder only toggles its visibility. Each lookup is required, so a row layout without
 * one of these ids fails when the holder is built.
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

public class MemberFinishTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MemberFinishTaskAdapter.ViewHolder target;

    @UiThread
    public MemberFinishTaskAdapter$ViewHolder_ViewBinding(MemberFinishTaskAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imgTask = Utils.findRequiredViewAsType(source, R.id.img_task, "field 'imgTask'", ImageView.class);
        target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
        target.layoutTaskPrize = Utils.findRequiredViewAsType(source, R.id.layout_task_prize, "field 'layoutTaskPrize'", LinearLayout.class);
        target.tvTaskProgress = Utils.findRequiredViewAsType(source, R.id.tv_task_progress, "field 'tvTaskProgress'", TextView.class);
        target.tvClickComplete = Utils.findRequiredViewAsType(source, R.id.tv_click_complete, "field 'tvClickComplete'", TextView.class);
        // No cast is needed here because the field is declared as a plain View.
        target.bottomBorder = Utils.findRequiredView(source, R.id.bottom_border, "field 'bottomBorder'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberFinishTaskAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.imgTask = null;
        target.tvTaskTitle = null;
        target.layoutTaskPrize = null;
        target.tvTaskProgress = null;
        target.tvClickComplete = null;
        target.bottomBorder = null;
    }
}
