package cn.DorteMex.Activity.tireinfo.detail.view;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.TirChoose.mvp.view.MvpView;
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

import java.util.List;

/**
 * View contract for the tire detail page. Each show method receives the data for one section of
 * the page. The defaultResponseDataJson arguments carry a raw JSON string alongside the parsed
 * data.
 */
public interface TireInfoView extends MvpView {

    /**
     * 显示轮胎详情
     *
     * @param detailData 详情数据
     */
    void showTireDetail(TireDetailData detailData);

    /**
     * 显示优惠信息
     *
     * @param discount 优惠信息
     */
    void showDiscount(Discount discount);

    /**
     * 显示价格
     *
     * @param deliveredPriceData      价格数据
     */
    void showDeliveredPrice(TireDeliveredPriceData deliveredPriceData,
            String defaultResponseDataJson);

    /**
     * 显示评论信息
     * @param commentData 信息
     */
    void showComments(TireCommentData commentData);

    /**
     * 显示降价通知开关状态
     *
     * @param data 信息
     */
    void showNotificationStatus(NotificationStatus data);

    /**
     * 展示属性描述
     * @param data 信息
     */
    void showAdWord(ProductAdWordData data);

    /**
     * 展示是否收藏
     *
     * @param collectState 是否收藏
     */
    void showCollectState(boolean collectState);

    /**
     * 展示分期
     *
     * @param data 信息
     */
    void showHuabeiStages(HuabeiStageData data);

    /**
     * 展示浮层
     *
     * @param data 信息
     */
    void showFloatLayer(ShowFloatLayerData data);

    /**
     * 展示旗舰品牌
     *
     * @param brandData 信息
     */
    void showFlagshopBrand(FlagshopBrandData brandData);

    /**
     * 展示默认商店
     */
    void showDefaultShops(List<TireDefaultShopData> shops, String defaultResponseDataJson);

    /**
     * 展示默认商店
     */
    void showDefaultShop(TireDefaultShopData shop, String defaultResponseDataJson);

    /**
     * Receives a plain BaseBean rather than a typed payload.
     */
    void tireOneCouponSuccess(BaseBean baseBean);

    /**
     * Receives a plain BaseBean result, separate from the coupon callback above.
     */
    void showBaseResult(BaseBean baseBean);
}
