/*
 * Binds the dialog fragment's view fields from the inflated layout and routes clicks on the back
 * view to onViewClicked with ButterKnife's debouncing listener. unbind reverses this by clearing
 * the fields and the listener, and can run only once.
 */
package cn.DorteMex.Activity.Hub.fragmemt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;
import cn.DorteMex.android.R;

public class HubOtherSizeDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private HubOtherSizeDialogFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View backView;

    @UiThread
    public HubOtherSizeDialogFragment_ViewBinding(final HubOtherSizeDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_hub_detail_choose_other_tire_back, "field 'rlHubDetailChooseOtherTireBack' and method 'onViewClicked'");
        target.rlHubDetailChooseOtherTireBack = Utils.castView(view, R.id.rl_hub_detail_choose_other_tire_back, "field 'rlHubDetailChooseOtherTireBack'", RelativeLayout.class);
        backView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each required lookup throws if the id is absent or the view has another type, so a
        // layout mismatch fails at bind time.
        target.rlOtherTireSure = Utils.findRequiredViewAsType(source, R.id.rl_hub_detail_choose_other_tire_sure, "field 'rlOtherTireSure'", RelativeLayout.class);
        target.rlHubDetailChooseOtherTire = Utils.findRequiredViewAsType(source, R.id.rl_hub_detail_choose_other_tire, "field 'rlHubDetailChooseOtherTire'", RelativeLayout.class);
        target.typeIos = Utils.findRequiredViewAsType(source, R.id.type_ios, "field 'typeIos'", LinearLayout.class);
        target.mWheelViewTireWidth = Utils.findRequiredViewAsType(source, R.id.hub_whlee_edtmk, "field 'mWheelViewTireWidth'", TireScaleWheelView.class);
        target.mWheelViewRatio = Utils.findRequiredViewAsType(source, R.id.hub_whlee_edbpb, "field 'mWheelViewRatio'", TireScaleWheelView.class);
        target.mWheelViewDiameter = Utils.findRequiredViewAsType(source, R.id.hub_whlee_zj, "field 'mWheelViewDiameter'", TireScaleWheelView.class);
        target.mOtherTireScrollView = Utils.findRequiredViewAsType(source, R.id.hub_type_scroll, "field 'mOtherTireScrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HubOtherSizeDialogFragment target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlHubDetailChooseOtherTireBack = null;
        target.rlOtherTireSure = null;
        target.rlHubDetailChooseOtherTire = null;
        target.typeIos = null;
        target.mWheelViewTireWidth = null;
        target.mWheelViewRatio = null;
        target.mWheelViewDiameter = null;
        target.mOtherTireScrollView = null;

        // Removes the listener so the view no longer calls back into the fragment.
        backView.setOnClickListener(null);
        backView = null;
    }
}
