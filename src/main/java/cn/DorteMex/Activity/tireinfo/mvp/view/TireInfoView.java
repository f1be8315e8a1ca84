/*
 * Callback contract through which a presenter hands parsed tire-info results back to its screen.
 * Each method receives one response object, and the share-id and collect-state callbacks also
 * carry back a boolean the caller supplied, which tells the screen what to do next.
 */
package cn.DorteMex.Activity.tireinfo.mvp.view;

import cn.DorteMex.Activity.TirChoose.mvp.view.ITireBaseView;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.IntegralData;
import cn.DorteMex.domain.tireInfo.ShareIdData;
import cn.DorteMex.domain.tireInfo.VipKefuData;

public interface TireInfoView extends ITireBaseView {

    void tireInfoVipKefuSuccess(VipKefuData data);

    void tireInfoNotifySuccess(IntegralData data);

    void tireInfoGetShareIdSuccess(ShareIdData data, boolean isProcessShare);

    void tireInfoGetCollectStateSuccess(CollectionData data, boolean isShare);

    void tireInfoProcessCollectSuccess(CollectionData data);

}
