/*
 * Binds BBSEmptyViewHolder's emptyViewGlobalManager to its layout view and clears it on unbind, in
 * ButterKnife's binding form. Each binding can be unbound only once.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.forum.view.EmptyViewGlobalManager;
import cn.DorteMex.android.R;

public class BBSEmptyViewHolder_ViewBinding implements Unbinder {
    private BBSEmptyViewHolder target;

    @UiThread
    public BBSEmptyViewHolder_ViewBinding(BBSEmptyViewHolder target, View source) {
        this.target = target;

        // Throws if the view is missing or of another type; the quoted string names the field in
        // that error.
        target.emptyViewGlobalManager = Utils.findRequiredViewAsType(source, R.id.layout_empty_list_view_global_manager, "field 'emptyViewGlobalManager'", EmptyViewGlobalManager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BBSEmptyViewHolder target = this.target;
        // A second unbind throws, because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.emptyViewGlobalManager = null;
    }
}
