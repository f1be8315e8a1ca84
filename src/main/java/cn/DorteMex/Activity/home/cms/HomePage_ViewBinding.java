/*
 * Binds HomePage's recyclerView to the home_recycler view when constructed and sets it back to
 * null on unbind. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package cn.DorteMex.Activity.home.cms;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.home.view.HomeCmsModularRecyclerView;
import cn.DorteMex.android.R;

public class HomePage_ViewBinding implements Unbinder {
    private HomePage target;

    @UiThread
    public HomePage_ViewBinding(HomePage target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a HomeCmsModularRecyclerView; the quoted
        // description goes into that error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.home_recycler, "field 'mRv'", HomeCmsModularRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any repeat call fail the null check above.
        this.target = null;

        target.recyclerView = null;
    }
}
