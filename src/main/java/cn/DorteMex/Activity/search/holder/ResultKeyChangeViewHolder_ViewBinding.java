/*
 * Looks up the single prompt TextView by id for ResultKeyChangeViewHolder, and clears that
 * reference on unbind(). A second unbind() throws IllegalStateException.
 */
package cn.DorteMex.Activity.search.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

public class ResultKeyChangeViewHolder_ViewBinding implements Unbinder {

    private ResultKeyChangeViewHolder target;

    @UiThread
    public ResultKeyChangeViewHolder_ViewBinding(ResultKeyChangeViewHolder target, View source) {
        this.target = target;
        // This fails at construction if the layout lacks a TextView with this id.
        target.tvKeywordChange = Utils.findRequiredViewAsType(source, R.id.tv_keyword_change, "field 'tvKeywordChange'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ResultKeyChangeViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvKeywordChange = null;
    }
}
