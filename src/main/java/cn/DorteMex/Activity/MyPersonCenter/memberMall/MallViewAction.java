/*
 * Callbacks the member mall presenter calls to update the screen: config results from the server
 * or cache, module and goods outcomes, user info, integral points and the pop-up layer.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.domain.FuliDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserModel;

import java.util.List;

public interface MallViewAction {

    void getConfigsSucess(List<MyCenterConfig> configs);

    void getConfigsWithModulesSucess(List<MyCenterConfig> configs);

    void loadModuleSucess(List<MyCenterModule> modules);

    void loadModuleError();

    void loadGoodsSucess(List<FuliDao> hots, List<FuliDao> moduleGoods);

    void loadGoodsError();

    /**
     * Receives null for a logged-out user, and whenever the loader's onUserInfo passes null.
     */
    void bindUserInfo(@Nullable UserModel userData);

    void loadUserIntegral(int integral);

    void bindPopLayer(String bgImg, String fontImg, String targetUrl, String tagText);

    void getConfigsErrorOrNull();
}
