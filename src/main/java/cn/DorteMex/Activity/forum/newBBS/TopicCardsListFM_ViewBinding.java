/*
 * Binds the product dialog's title and recycler into its fields and wires the close button to its
 * `onClick`. The close button gets no field on the target and is kept only here, so `unbind` can
 * remove its listener after nulling the two fields. `unbind` works once: a second call throws.
 */
package cn.DorteMex.Activity.forum.newBBS;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import cn.dortemex.kf.R;

import butterknife.internal.Utils;

public class TopicCardsListFM_ViewBinding implements Unbinder {
    public TopicCardsListFM target;

    public View iftvClose;

    @UiThread
    public TopicCardsListFM_ViewBinding(final TopicCardsListFM target, View source) {
        this.target = target;

        View view;
        target.tvProductTitle = Utils.findRequiredViewAsType(
          source, R.id.tv_product_title, "field 'tvProductTitle'", TextView.class);
        target.rvProduct = Utils.findRequiredViewAsType(
          source, cn.DorteMex.android.R.id.rv_product, "field 'rvProduct'",
          RecyclerView.class);
        // The description names only the method, since no target field receives this view. The
        // lookup still fails if the id is missing.
        view = Utils.findRequiredView(
          source, R.id.iftv_close, "method 'onClick'");
        iftvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicCardsListFM target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvProductTitle = null;
        target.rvProduct = null;

        // Detaching the listener drops the captured reference to the fragment.
        iftvClose.setOnClickListener(null);
        iftvClose = null;
    }
}
