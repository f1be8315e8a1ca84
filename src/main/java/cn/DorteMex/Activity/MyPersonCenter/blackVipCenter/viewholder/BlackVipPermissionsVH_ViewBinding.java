/*
 * Finds the four views that BlackVipPermissionsVH uses in its item view and assigns them to the
 * holder's fields; unbind nulls them once and throws if called again. The title and "more" ids
 * come from the cn.dortemex.kf R class, and the scroll view and row ids from
 * cn.DorteMex.android.R, so source must hold views with ids from both.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter.viewholder;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

public class BlackVipPermissionsVH_ViewBinding implements Unbinder {
    private BlackVipPermissionsVH target;

    @UiThread
    public BlackVipPermissionsVH_ViewBinding(BlackVipPermissionsVH target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws an exception naming the field.
        target.tvPermissionTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvPermissionTitle'", TextView.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.hslMemberPermission = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.hsl_member_permissions, "field 'hslMemberPermission'", HorizontalScrollView.class);
        target.llMemberPermission = Utils.findRequiredViewAsType(source, cn.DorteMex.android.R.id.ll_member_permissions, "field 'llMemberPermission'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlackVipPermissionsVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // This binding attaches no listeners, so unbind only clears references.
        target.tvPermissionTitle = null;
        target.tvMore = null;
        target.hslMemberPermission = null;
        target.llMemberPermission = null;
    }
}
