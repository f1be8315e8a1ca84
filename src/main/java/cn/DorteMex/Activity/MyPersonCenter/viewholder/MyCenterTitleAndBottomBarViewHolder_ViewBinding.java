/*
 * Connects the view holder's llChildContainer field to the ll_child_container view and disconnects
 * it again. The constructor looks the view up in the item's view tree. unbind clears both the
 * field and the stored holder, so a second call throws.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MyCenterTitleAndBottomBarViewHolder_ViewBinding implements Unbinder {

    private MyCenterTitleAndBottomBarViewHolder target;

    @UiThread
    public MyCenterTitleAndBottomBarViewHolder_ViewBinding(MyCenterTitleAndBottomBarViewHolder target, View source) {
        this.target = target;

        // Fails if the view is missing or is not a LinearLayout. The string names the field in
        // that error.
        target.llChildContainer = Utils.findRequiredViewAsType(source, R.id.ll_child_container, "field 'llChildContainer'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyCenterTitleAndBottomBarViewHolder target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The stored holder is cleared before the field, so any later unbind hits the check above.
        this.target = null;

        target.llChildContainer = null;
    }

}
