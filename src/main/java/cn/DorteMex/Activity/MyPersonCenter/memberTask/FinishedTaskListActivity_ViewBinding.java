/*
 * Binds FinishedTaskListActivity's back button, title, empty-state layout and task list by id into
 * its fields, and nulls them on unbind. Every lookup is required, so a layout missing one of these
 * ids fails as soon as binding starts.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class FinishedTaskListActivity_ViewBinding implements Unbinder {
    private FinishedTaskListActivity target;

    @UiThread
    public FinishedTaskListActivity_ViewBinding(FinishedTaskListActivity target) {
        // With no root given, the lookups search the activity window's decor view, which holds the
        // whole content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FinishedTaskListActivity_ViewBinding(FinishedTaskListActivity target, View source) {
        this.target = target;

        target.btnTopLeft = Utils.findRequiredViewAsType(source, R.id.btn_top_left, "field 'btnTopLeft'", ImageView.class);
        target.textTopCenter = Utils.findRequiredViewAsType(source, R.id.text_top_center, "field 'textTopCenter'", TextView.class);
        target.layoutTasksNull = Utils.findRequiredViewAsType(source, R.id.layout_tasks_null, "field 'layoutTasksNull'", LinearLayout.class);
        target.lvTasks = Utils.findRequiredViewAsType(source, R.id.lv_tasks, "field 'lvTasks'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinishedTaskListActivity target = this.target;
        // A second unbind throws, because the first one dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.btnTopLeft = null;
        target.textTopCenter = null;
        target.layoutTasksNull = null;
        target.lvTasks = null;
    }
}
