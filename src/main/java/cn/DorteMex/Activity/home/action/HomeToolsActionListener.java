/*
 * Handles a tap on a home-page module item by handing the item and its link URL to the shared jump
 * helper, which navigates from the activity held here.
 */
package cn.DorteMex.Activity.home.action;

import android.app.Activity;

import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels;
import cn.DorteMex.Activity.home.impl.IonAction;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.android.models.ModelsManager;

public class HomeToolsActionListener implements IonAction {
    private Activity activity;
    private PriviRaDetailModel priviRaDetail;

    public HomeToolsActionListener(Activity activity, PriviRaDetailModel priviRaDetail) {
        this.activity = activity;
        this.priviRaDetail = priviRaDetail;
    }

    @Override
    public void onModuleAction(int position, HomePageModuleContentConfigModels contentModel) {
        // When no detail model was passed in, the current car from ModelsManager is taken instead,
        // and it is kept for later taps.
        if (priviRaDetail == null){
            priviRaDetail = ModelsManager.getInstance().getCurrentCar();
        }
        // contentModel must be non-null, since its link URL is read here.
        MyHomeJumpUtil.getInstance().jumpFromContentModel(contentModel,activity,contentModel.getLinkUrl());
    }
}
