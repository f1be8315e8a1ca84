/*
 * Binds a FlagshipHolder's eight view fields to a view tree, and later releases them. Three of the
 * views (store root, service and store) get a debounced listener that calls target.onClick.
 * FlagshipHolder's onClick then sorts clicks by id: the service view goes to online service, and
 * both store views open the store page. These three views are also kept here so that unbind can
 * clear their listeners. The pattern row is bound only as a field, because FlagshipHolder.bindData
 * sets its click handler.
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

import cn.DorteMex.android.R;

public class FlagshipHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind. A second unbind call detects this and throws.
     */
    private FlagshipHolder target;
    /**
     * Held only so that unbind can detach listeners. Two of the views open the same store page
     * through onClick.
     */
    private View storeRootView;
    private View storeView;
    private View serviceView;

    @UiThread
    public FlagshipHolder_ViewBinding(final FlagshipHolder target, View source) {
        this.target = target;
        target.mIvFlagshipIcon = Utils.findRequiredViewAsType(source, R.id.iv_fragment_tire_info_flagship_icon, "field 'mIvFlagshipIcon'", ImageView.class);
        target.mTvFlagshipTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_tire_info_flagship_name, "field 'mTvFlagshipTitle'", TextView.class);
        target.mTvFlagshipDesc = Utils.findRequiredViewAsType(source, R.id.tv_fragment_tire_info_flagship_desc, "field 'mTvFlagshipDesc'", TextView.class);
        // The description string appears only in the lookup failure message.
        View view = Utils.findRequiredView(source, R.id.rl_fragment_tire_info_flagship_store_root, "field 'mRlFlagshipStoreRoot' and method 'onClick'");
        target.mRlFlagshipStoreRoot = Utils.castView(view, R.id.rl_fragment_tire_info_flagship_store_root, "field 'mRlFlagshipStoreRoot'", RelativeLayout.class);
        this.storeRootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Bound to the field mRlFlagshipPhone, although the id is the service row. Clicks on it
        // lead to online service in FlagshipHolder.onClick.
        View view2 = Utils.findRequiredView(source, R.id.rl_fragment_tire_info_flagship_service, "field 'mRlFlagshipPhone' and method 'onClick'");
        target.mRlFlagshipPhone = Utils.castView(view2, R.id.rl_fragment_tire_info_flagship_service, "field 'mRlFlagshipPhone'", RelativeLayout.class);
        this.serviceView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.rl_fragment_tire_info_flagship_store, "field 'mRlFlagshipStore' and method 'onClick'");
        target.mRlFlagshipStore = Utils.castView(view3, R.id.rl_fragment_tire_info_flagship_store, "field 'mRlFlagshipStore'", RelativeLayout.class);
        this.storeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // No listener is set here. bindData sets one only when the response has a pattern detail.
        target.mRlFlagshipPattern = Utils.findRequiredViewAsType(source, R.id.rl_fragment_tire_info_flagship_pattern, "field 'mRlFlagshipPattern'", RelativeLayout.class);
        // The root is shown by show() and hidden by bindData on failure.
        target.mLlFlagshipRoot = Utils.findRequiredViewAsType(source, R.id.ll_fragment_tire_info_flagship_root, "field 'mLlFlagshipRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlagshipHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.mIvFlagshipIcon = null;
            target.mTvFlagshipTitle = null;
            target.mTvFlagshipDesc = null;
            target.mRlFlagshipStoreRoot = null;
            target.mRlFlagshipPhone = null;
            target.mRlFlagshipStore = null;
            target.mRlFlagshipPattern = null;
            target.mLlFlagshipRoot = null;
            // Clearing each listener releases the anonymous classes that capture target.
            this.storeRootView.setOnClickListener(null);
            this.storeRootView = null;
            this.serviceView.setOnClickListener(null);
            this.serviceView = null;
            this.storeView.setOnClickListener(null);
            this.storeView = null;
            return;
        }
        // Reached when unbind is called a second time, because target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
