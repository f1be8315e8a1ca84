/*
 * Screen-side calls that MemberMallPresenterImpl makes once data is ready or a load has failed.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.domain.FuliDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserModel;

import java.util.List;

public interface MemberMallView {
    /**
     * Configs taken from the cached module list after the network reply failed.
     */
    void getConfigsWithModulesSucess(List<MyCenterConfig> myCenterConfigList);
    void bindUserInfo(@Nullable UserModel userModel);

    void bindPopLayer(String popLayerKey, String popLayerId, String gotoWhere, String imgBg);

    void loadGoodsError();

    void loadGoodsSucess(List<FuliDao> lotteryList, List<FuliDao> exchangeList);
    void loadModuleError();
    void loadModuleSucess(List<MyCenterModule> configList);

    /**
     * Called when the server returned no configs, or when the network and both caches all failed.
     */
    void getConfigsErrorOrNull();

    void getConfigsSucess(List<MyCenterConfig> myCenterConfigList);

    void loadUserIntegral(int userIntegral);
}
