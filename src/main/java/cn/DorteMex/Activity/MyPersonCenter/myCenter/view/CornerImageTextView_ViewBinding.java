/*
 * Binds and releases the child views of a CornerImageTextView. The constructor looks up each view
 * by id in the source view and stores it in the target's public fields, and unbind clears those
 * fields again. Unbind may run only once per binding.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.dortemex.kf.R;

import butterknife.internal.Utils;

public class CornerImageTextView_ViewBinding implements Unbinder {
    public CornerImageTextView target;

    @UiThread
    public CornerImageTextView_ViewBinding(CornerImageTextView target) {
        // Uses the target itself as the view hierarchy to search.
        this(target, target);
    }

    @UiThread
    public CornerImageTextView_ViewBinding(CornerImageTextView target, View source) {
        this.target = target;

        // Each lookup throws an exception if the id is missing or the view has a different type,
        // so the layout must contain all five views.
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'rlContainer'", LinearLayout.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.tvMark = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_top_right_mark, "field 'tvMark'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CornerImageTextView target = this.target;
        // A second call to unbind fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContainer = null;
        target.imgIcon = null;
        target.tvMark = null;
        target.tvTitle = null;
        target.tvDescription = null;
    }
}
