/*
 * ButterKnife binding for the Q&A holder. It stores the "view all" layout and the title text view
 * in the holder and sends the layout's clicks to the holder's onClick. On unbind it clears both
 * fields and removes the listener.
 */
package cn.DorteMex.Activity.AutomotiveProducts.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dortemex.kf.R;

public class GoodsInfoAskRidersHolder_ViewBinding implements Unbinder {
    private GoodsInfoAskRidersHolder target;

    /**
     * Kept so that unbind can remove the click listener after the target's field has been cleared.
     */
    private View viewAllView;

    @UiThread
    public GoodsInfoAskRidersHolder_ViewBinding(final GoodsInfoAskRidersHolder target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView fetches the view once so that the same instance is both stored in the field and
        // given the listener.
        view = Utils.findRequiredView(source, R.id.view_all, "field 'view_parent_all' and method 'onClick'");
        target.view_parent_all = Utils.castView(view, R.id.view_all, "field 'view_parent_all'", LinearLayout.class);
        viewAllView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // previous one, then forwards each accepted click to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.all_tv = Utils.findRequiredViewAsType(source, R.id.tv_all_qa, "field 'all_tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsInfoAskRidersHolder target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view_parent_all = null;
        target.all_tv = null;

        viewAllView.setOnClickListener(null);
        viewAllView = null;
    }
}
