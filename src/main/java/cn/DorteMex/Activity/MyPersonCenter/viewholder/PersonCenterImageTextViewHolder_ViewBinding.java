/*
 * Binds and clears the five annotated view fields of PersonCenterImageTextViewHolder.
 * ButterKnife.bind in that holder's constructor locates this class by its name and creates it, so
 * renaming either class breaks binding.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.dortemex.kf.R;
import butterknife.internal.Utils;

public class PersonCenterImageTextViewHolder_ViewBinding implements Unbinder {
    public PersonCenterImageTextViewHolder target;

    @UiThread
    public PersonCenterImageTextViewHolder_ViewBinding(PersonCenterImageTextViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing from the inflated layout or the
        // view has a different type, so both holder layouts must contain all five ids.
        target.rlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'rlContainer'", LinearLayout.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonCenterImageTextViewHolder target = this.target;
        // A second unbind fails because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's view references; any use of them afterwards throws
        // a NullPointerException.
        target.rlContainer = null;
        target.imgIcon = null;
        target.tvNum = null;
        target.tvTitle = null;
        target.tvDescription = null;
    }
}
