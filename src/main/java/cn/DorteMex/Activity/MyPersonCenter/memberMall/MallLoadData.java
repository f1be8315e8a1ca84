/*
 * Requests for the member mall screen. Implementations return nothing directly and report outcomes
 * through a MallLoadDataListener.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;

import java.util.List;

public interface MallLoadData {

    void loadMallInfo();

    void loadUserInfo(String path, String token, boolean isAppLinkRedirectH5);

    void loadUserIntegral(String module, String token, boolean isAppLink);

    void loadPopup();

    void loadModules(List<MyCenterConfig> configs, int page, int imgPosition);

    void loadGoods(int page, int tab, String type);

    void receivePacket(String hashKey);
}
