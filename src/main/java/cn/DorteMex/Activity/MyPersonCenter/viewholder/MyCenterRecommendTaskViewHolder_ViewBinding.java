/*
 * Looks up the holder's annotated views by id and assigns them to its fields. Taps on the task
 * layout are forwarded to the holder's onClick through a debouncing listener. unbind clears those
 * fields and the listener, and it may run only once.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MyCenterRecommendTaskViewHolder_ViewBinding implements Unbinder {
    /**
     * The target is non-null from construction until unbind, so null means the bindings are
     * already cleared.
     */
    private MyCenterRecommendTaskViewHolder target;

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View viewLayoutRecommendTask;

    @UiThread
    public MyCenterRecommendTaskViewHolder_ViewBinding(final MyCenterRecommendTaskViewHolder target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent or has the wrong view type, and the quoted text names the
        // field in the message.
        target.imgRecommendTask = Utils.findRequiredViewAsType(source, R.id.img_task_recommend, "field 'imgRecommendTask'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_recommend, "field 'progressBar'", ProgressBar.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.tvToComplete = Utils.findRequiredViewAsType(source, R.id.tv_click_complete, "field 'tvToComplete'", TextView.class);
        // The layout is both a field and a click source, so it is found once as a View and then
        // cast.
        view = Utils.findRequiredView(source, R.id.layout_recommend_task, "field 'layoutRecommendTask' and method 'onClick'");
        target.layoutRecommendTask = Utils.castView(view, R.id.layout_recommend_task, "field 'layoutRecommendTask'", LinearLayout.class);
        viewLayoutRecommendTask = view;
        // The debouncing listener ignores clicks that follow before the current one has been
        // processed, so a fast double tap opens one screen.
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
        MyCenterRecommendTaskViewHolder target = this.target;
        // A second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgRecommendTask = null;
        target.progressBar = null;
        target.tvProgress = null;
        target.tvToComplete = null;
        target.layoutRecommendTask = null;

        // Removing the listener also drops the anonymous class's hold on the old target.
        viewLayoutRecommendTask.setOnClickListener(null);
        viewLayoutRecommendTask = null;
    }
}
