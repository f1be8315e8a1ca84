/*
 * Binds Ask2RidersNewHolder's view-all row and its title text into the holder's fields, and
 * forwards debounced clicks on the row to the holder's onClick. unbind undoes both, and it may be
 * called only once.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;

public class Ask2RidersNewHolder_ViewBinding implements Unbinder {

    private Ask2RidersNewHolder target;

    /**
     * Kept so unbind can remove the click listener after the holder's field is nulled.
     */
    private View viewAll;

    @UiThread
    public Ask2RidersNewHolder_ViewBinding(final Ask2RidersNewHolder target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the quoted field if the id is absent from source.
        view = Utils.findRequiredView(source, R.id.view_all, "field 'view_all' and method 'onClick'");
        target.view_all = Utils.castView(view, R.id.view_all, "field 'view_all'", LinearLayout.class);
        viewAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAllQa = Utils.findRequiredViewAsType(source, R.id.tv_all_qa, "field 'tvAllQa'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Ask2RidersNewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw above.
        this.target = null;

        target.view_all = null;
        target.tvAllQa = null;

        viewAll.setOnClickListener(null);
        viewAll = null;
    }
}
