/*
 * Row holding a button that leaves the cart for the home screen. The constructor wires
 * tv_jump_home once; a click navigates through RouterNavigator to the home route, then finishes
 * the hosting ShoppingCartActThree when the holder's context is that activity, and records the
 * click with the analytics SDK.
 */
package cn.DorteMex.Activity.shoppingcar.holder;

import android.view.View;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.shoppingcar.ui.ShoppingCartActThree;
import cn.DorteMex.android.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class JumpHomeHolder extends BaseViewHolder {

    public JumpHomeHolder(View itemView) {
        super(itemView);
        getView(R.id.tv_jump_home).setOnClickListener(view -> onJumpHomeClick(view));
    }

    @SensorsDataInstrumented
    private void onJumpHomeClick(View v){
        RouterNavigator.of(FilterRouterAtivityEnums.home.getFormat()).navigate(context);
        if (context instanceof ShoppingCartActThree && context!=null){
            ((ShoppingCartActThree) context).finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
