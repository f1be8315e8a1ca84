/*
 * Connects the four annotated fields of MemberPermissionAdapter.ViewHolder to views found under a
 * row's root, and clears them again on unbind. Construction belongs on the UI thread, and unbind
 * works only once per binding.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

public class MemberPermissionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MemberPermissionAdapter.ViewHolder target;

    @UiThread
    public MemberPermissionAdapter$ViewHolder_ViewBinding(MemberPermissionAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name labels that error. Three ids come from the cn.dortemex.kf resources and the mark id
        // from cn.DorteMex.android, matching the annotations in ViewHolder.
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.tvTopRightMark = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.tv_top_right_mark, "field 'tvTopRightMark'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberPermissionAdapter.ViewHolder target = this.target;
        // A repeated call fails here rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgIcon = null;
        target.tvTopRightMark = null;
        target.tvTitle = null;
        target.tvDescription = null;
    }
}
