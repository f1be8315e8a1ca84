/*
 * Binds the three views of MemberGrowthTaskVH by id into its fields and clears them again on
 * unbind. Each lookup is required, so a layout lacking tv_title, tv_more or ll_task_container
 * fails at bind time instead of leaving a null field.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberCenter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public class MemberGrowthTaskVH_ViewBinding implements Unbinder {
    private MemberGrowthTaskVH target;

    @UiThread
    public MemberGrowthTaskVH_ViewBinding(MemberGrowthTaskVH target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", IconFontTextView.class);
        target.llTaskContainer = Utils.findRequiredViewAsType(source, R.id.ll_task_container, "field 'llTaskContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberGrowthTaskVH target = this.target;
        // A second unbind is rejected, since the target reference is dropped on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tvTitle = null;
        target.tvMore = null;
        target.llTaskContainer = null;
    }
}
