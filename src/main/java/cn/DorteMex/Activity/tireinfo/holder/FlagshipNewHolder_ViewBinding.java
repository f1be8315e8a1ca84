/*
 * Copies the flagship card's seven views from the inflated layout into FlagshipNewHolder's fields,
 * and routes debounced clicks on the two store rows to its onClick. unbind clears all of this, and
 * only once. The pattern row gets no listener here because FlagshipNewHolder sets or clears that
 * listener itself in bindData. Construction must run on the UI thread before the holder's initView
 * reads mLlFlagshipRoot.
 */
package cn.DorteMex.Activity.tireinfo.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.tire.R;

public class FlagshipNewHolder_ViewBinding implements Unbinder {
    private FlagshipNewHolder target;

    /**
     * Both clickable rows are kept so unbind can remove their listeners.
     */
    private View viewStoreRoot;

    private View viewStore;

    @UiThread
    public FlagshipNewHolder_ViewBinding(final FlagshipNewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the quoted field if the id is absent or
        // the view has the wrong type.
        target.mIvFlagshipIcon = Utils.findRequiredViewAsType(source, R.id.iv_fragment_tire_info_flagship_icon, "field 'mIvFlagshipIcon'", ImageView.class);
        target.mTvFlagshipTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_tire_info_flagship_name, "field 'mTvFlagshipTitle'", TextView.class);
        target.mTvFlagshipDesc = Utils.findRequiredViewAsType(source, R.id.tv_fragment_tire_info_flagship_desc, "field 'mTvFlagshipDesc'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_fragment_tire_info_flagship_store_root, "field 'mRlFlagshipStoreRoot' and method 'onClick'");
        target.mRlFlagshipStoreRoot = Utils.castView(view, R.id.rl_fragment_tire_info_flagship_store_root, "field 'mRlFlagshipStoreRoot'", RelativeLayout.class);
        viewStoreRoot = view;
        // Both listeners call the same onClick, which tells the two rows apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view1;
        view1 = Utils.findRequiredView(source, R.id.rl_fragment_tire_info_flagship_store, "field 'mRlFlagshipStore' and method 'onClick'");
        target.mRlFlagshipStore = Utils.castView(view1, R.id.rl_fragment_tire_info_flagship_store, "field 'mRlFlagshipStore'", RelativeLayout.class);
        viewStore = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mRlFlagshipPattern = Utils.findRequiredViewAsType(source, R.id.rl_fragment_tire_info_flagship_pattern, "field 'mRlFlagshipPattern'", RelativeLayout.class);
        target.mLlFlagshipRoot = Utils.findRequiredViewAsType(source, R.id.ll_fragment_tire_info_flagship_root, "field 'mLlFlagshipRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlagshipNewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeat unbind throw above.
        this.target = null;

        target.mIvFlagshipIcon = null;
        target.mTvFlagshipTitle = null;
        target.mTvFlagshipDesc = null;
        target.mRlFlagshipStoreRoot = null;
        target.mRlFlagshipStore = null;
        target.mRlFlagshipPattern = null;
        target.mLlFlagshipRoot = null;

        // Removing the listeners drops their references to the holder from views that may outlive
        // it.
        viewStoreRoot.setOnClickListener(null);
        viewStoreRoot = null;
        viewStore.setOnClickListener(null);
        viewStore = null;
    }
}
