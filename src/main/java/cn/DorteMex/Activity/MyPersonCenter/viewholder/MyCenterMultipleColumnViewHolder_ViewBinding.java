/*
 * Binds the container view of MyCenterMultipleColumnViewHolder: the constructor finds
 * ll_child_container under the given root, failing if it is missing, and stores it in the holder's
 * field. unbind clears that field and throws if called a second time.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class MyCenterMultipleColumnViewHolder_ViewBinding implements Unbinder {
    private MyCenterMultipleColumnViewHolder target;

    @UiThread
    public MyCenterMultipleColumnViewHolder_ViewBinding(MyCenterMultipleColumnViewHolder target,
                                                        View source) {
        this.target = target;

        target.llChildContainer = Utils.findRequiredViewAsType(source, R.id.ll_child_container, "field 'llChildContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCenterMultipleColumnViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llChildContainer = null;
    }
}
