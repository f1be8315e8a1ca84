/*
 * Looks up the four views that MyCenterMembersOnlyVH declares with @BindView and assigns them to
 * its fields, and unbind sets them back to null. The ids used here must match the holder's
 * annotations.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

/**
 * Binds the coupon section views; title and more come from the kf R class, while the scroll view
 * and list come from cn.DorteMex.android.R.
 */
public class MyCenterMembersOnlyVH_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MyCenterMembersOnlyVH target;

    @UiThread
    public MyCenterMembersOnlyVH_ViewBinding(MyCenterMembersOnlyVH target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws IllegalStateException, and the quoted
        // text names the field in that message.
        target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvPermissionTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        // The full package is spelled out because the unqualified R in this file is the imported
        // kf class.
        target.hslMemberPermission = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.hsl_member_permissions, "field 'hslMemberPermission'", HorizontalScrollView.class);
        target.llMemberPermission = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_member_permissions, "field 'llMemberPermission'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCenterMembersOnlyVH target = this.target;
        // Calling unbind a second time throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvPermissionTitle = null;
        target.tvMore = null;
        target.hslMemberPermission = null;
        target.llMemberPermission = null;
    }
}
