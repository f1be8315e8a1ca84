/*
 * ButterKnife view binding for StoreDetailNotMoreViewHolder: the constructor finds the three views
 * in the item view and assigns them to the holder's public fields, and unbind releases them.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import butterknife.internal.Utils;

public class StoreDetailNotMoreViewHolder_ViewBinding implements Unbinder {
    public StoreDetailNotMoreViewHolder target;

    /**
     * Must run on the UI thread; a missing id or a view of the wrong type makes the lookup throw,
     * naming the field from the description string.
     */
    @UiThread
    public StoreDetailNotMoreViewHolder_ViewBinding(StoreDetailNotMoreViewHolder target, View source) {
        this.target = target;

        target.tv_no_more = Utils.findRequiredViewAsType(source, R.id.non_more_text , "field 'tv_no_more'", TextView.class);
        target.btn_click_more = Utils.findRequiredViewAsType(source, R.id.click_more, "field 'btn_click_more'", IconFontTextView.class);
        target.topDivider = Utils.findRequiredView(source,R.id.top_divider,"field 'topDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreDetailNotMoreViewHolder target = this.target;
        // Target is cleared on the first call, so a second unbind throws instead of nulling fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_no_more = null;
        target.btn_click_more = null;
        target.topDivider = null;
    }
}
