/*
 * Callbacks from MallLoadDataImpl to the mall screen. onMallLoaded and onUserInfo signal failure
 * with null, while module and goods loads use separate error methods. showPopup also receives the
 * preference key the popup was filtered by.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.domain.FuliDao;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.domain.UserModel;
import cn.dortemex.baseutility.bean.Response;

import java.util.List;

public interface MallLoadDataListener {
    void onMallLoaded(Response response);

    void onUserInfo(@Nullable UserModel user);

    void loadUserIntegral(int integral);

    void onPacketMessage(String message);

    void showPopup(String hashPopupId, String popupId, String route, String image);

    void loadModuleError();

    void loadModuleSucess(List<MyCenterModule> modules);

    void loadGoodsError();

    void loadGoodsSucess(List<FuliDao> lottery, List<FuliDao> exchange);

    void showPacketPrompt(String img, String h5);
}
