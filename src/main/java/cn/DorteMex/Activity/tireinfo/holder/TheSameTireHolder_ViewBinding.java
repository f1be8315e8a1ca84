/*
 * Binds three views of a tire-info layout into a TheSameTireHolder. The constructor looks up a
 * RecyclerView, a RelativeLayout and a LinearLayout by resource id and writes them into the
 * holder's fields. unbind clears those fields along with its own target reference.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;

/**
 * 同款轮胎 Holder 视图绑定。
 */
public class TheSameTireHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can reach the holder's fields; it becomes null after the first unbind.
     */
    private TheSameTireHolder target;

    @UiThread
    public TheSameTireHolder_ViewBinding(TheSameTireHolder target, View view) {
        this.target = target;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name appears only in that error message.
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_fragment_tire_info_host, "field 'mRecyclerView'", RecyclerView.class);
        target.mRlCarHostHint = Utils.findRequiredViewAsType(view, R.id.rl_fragment_tire_info_car_host_hint, "field 'mRlCarHostHint'", RelativeLayout.class);
        target.mLlCarHost = Utils.findRequiredViewAsType(view, R.id.ll_fragment_tire_info_car_host, "field 'mLlCarHost'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TheSameTireHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before clearing the fields makes any second unbind fail at the check
        // above.
        this.target = null;
        target.mRecyclerView = null;
        target.mRlCarHostHint = null;
        target.mLlCarHost = null;
    }
}
