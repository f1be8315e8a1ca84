package cn.DorteMex.Activity.tireinfo.contract.view;

import java.util.List;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.TirChoose.mvp.view.ITireBaseView;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.reducePrice.NotificationStatus;
import cn.DorteMex.domain.tireInfo.FlagshopBrandData;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ShowFloatLayerData;
import cn.DorteMex.domain.tireInfo.TireCommentData;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireDetailData;
import cn.DorteMex.domain.tireList.TireDeliveredPriceData;

/**
 * Callbacks of the tire detail fragment: each one receives the result of one presenter request,
 * or null when the request failed.
 */
public interface TireInfoView extends ITireBaseView {

    void tireOneCouponSuccess(BaseBean baseBean);

    /**
     * errorMessage is empty on success and carries the failure text otherwise.
     */
    void onDeliveredPriceLoaded(TireDeliveredPriceData data, String errorMessage);

    void onTireAdapterChecked(boolean isAdapter);

    void onTireDetailLoaded(TireDetailData data);

    void onShopListLoaded(List<TireDefaultShopData> tireDefaultShopData, String errorMessage);

    void onDefaultShopLoaded(TireDefaultShopData response, String errorMessage);

    void onFloatLayerLoaded(ShowFloatLayerData response);

    void onNotificationStatusLoaded(NotificationStatus notificationStatus);

    void onDiscountLoaded(Discount response);

    void onCommentDataLoaded(TireCommentData response);

    void onBaseBeanResult(BaseBean response);

    void onHuabeiStageLoaded(HuabeiStageData response);

    void onAdWordLoaded(ProductAdWordData response);

    void onFlagshipBrandLoaded(FlagshopBrandData response);
}
