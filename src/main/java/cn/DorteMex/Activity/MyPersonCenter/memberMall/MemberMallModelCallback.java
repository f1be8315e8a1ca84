/*
 * Results the model reports after each request; MemberMallPresenterImpl implements it and passes
 * each one on to the view.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.domain.FuliDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserModel;

import java.util.List;

import cn.dortemex.baseutility.bean.ResponseBean;

public interface MemberMallModelCallback {
    /**
     * Receives null when the request failed or the reply had no UserInfo.
     */
    void bindUserInfo(@Nullable UserModel userModel);
    void showPacketDialog(String promptImg, String redirectH5);
    /**
     * Receives null when the config request failed, which sends the presenter to its caches.
     */
    void loadConfigs(ResponseBean responseBean);

    void showPopLayer(String popLayerKey, String popLayerId, String gotoWhere, String imgBg);
    void showToast(String msg);
    void loadGoodsError();

    void loadGoodsSucess(List<FuliDao> lotteryList,List<FuliDao> exchangeList);


    void loadModuleError();
    void loadModuleSucess(List<MyCenterModule> configList);

    void loadUserIntegral(int userIntegral);
}
