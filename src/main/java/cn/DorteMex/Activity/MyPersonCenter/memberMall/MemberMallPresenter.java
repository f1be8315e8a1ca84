/*
 * Calls the member mall screen makes into its presenter; each one starts a model request or a
 * cache fallback, with results returning through MemberMallView.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;

import java.util.List;

public interface MemberMallPresenter {
    void loadUserInfo(String endTime, String userId);

    void loadUserIntegral2(String url, String userId);

    void loadModules(List<MyCenterConfig> myCenterConfigList, int level, int type);
    void loadGoods(int level, int type,String endTag);
    void loadPopLayer();
    void receivePacket(String hashKey);
    void getConfigInfo();
}
