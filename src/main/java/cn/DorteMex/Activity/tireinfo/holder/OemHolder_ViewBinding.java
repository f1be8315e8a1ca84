/*
 * Fills the three view fields of an OemHolder from an inflated view tree, and sets them back to
 * null on unbind.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

/**
 * OemHolder 的视图绑定
 **/
public class OemHolder_ViewBinding implements Unbinder {
    private OemHolder target;

    @UiThread
    public OemHolder_ViewBinding(OemHolder target, View source) {
        this.target = target;

        // Each lookup finds the id inside source and casts it to the given class. The quoted field
        // name is used in the exception thrown when the view is missing or has the wrong type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", ViewGroup.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        OemHolder target = this.target;
        // Unbinding twice throws, because target is cleared before the holder's fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvDesc = null;
        target.ll_root = null;
    }
}
