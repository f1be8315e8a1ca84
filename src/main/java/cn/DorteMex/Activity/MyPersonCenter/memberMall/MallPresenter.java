/*
 * Presenter operations for the member mall. They mirror MallLoadData, but the user info and
 * integral loads take only a path and a token, without the app-link flag.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;

import java.util.List;

public interface MallPresenter {

    void loadMallInfo();

    void loadUserInfo(String path, String token);

    void loadUserIntegral2(String path, String token);

    void loadPopup();

    void loadModules(List<MyCenterConfig> configs, int page, int imgPosition);

    void loadGoods(int page, int tab, String type);

    void receivePacket(String hashKey);
}
