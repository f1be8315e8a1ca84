package cn.DorteMex.Activity.tireinfo.fragments;

import cn.DorteMex.domain.ProductDetailParam;
import cn.DorteMex.domain.tireInfo.CustomerServiceBean;
import cn.DorteMex.domain.tireInfo.FlashSaleBean;
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean;
import cn.DorteMex.domain.tireInfo.LabelBean;
import cn.DorteMex.domain.tireInfo.PreSaleBean;
import cn.DorteMex.domain.tireInfo.RecommendBuyBean;
import cn.DorteMex.domain.tireInfo.TireShopService;
import cn.DorteMex.domain.tireList.TireProductDetailBean;

import java.util.List;

/**
 * 轮胎详情页的商品页（TireInfoFragment / TireInfoDetailFragment）回调给宿主 TireInfoUI 的事件：
 * 标题栏样式、弹窗显隐、商品与活动数据、浮层、推荐与跳转请求
 */
public interface FragmentCallback {

    void onTitleAlphaChanged(float alpha);

    void onTextColorChanged(int index);

    /**
     * 商品图滑到最后一张后继续拖动，切到详情页
     */
    void onLastImage();

    void onBuyButtonShow();

    /**
     * 有弹窗显示或关闭；关闭后宿主可再展示场景营销
     */
    void onDialogShowChanged(boolean show);

    void onDetailRefresh();

    void onLoginRequested(int requestCode);

    void onProductDetailLoaded(TireProductDetailBean detail, String img);

    void onSimilarTiresLoaded(List<ForceRecommendTireBean> similarTires);

    /**
     * 秒杀/限时购信息变化
     */
    void onFlashSaleUpdated(FlashSaleBean flashSale);

    void onRecommendChanged(ForceRecommendTireBean forceRecommendTire, RecommendBuyBean recommendBuy, boolean showRecommendTire);

    void onPreSaleLoaded(PreSaleBean preSale);

    void onPreSaleFlashSale(FlashSaleBean flashSale);

    void onPreSaleIndexChanged(int index);

    /**
     * 选好门店和服务后购买
     */
    void onShopInfoLoaded(String favourableRate, List<LabelBean> flowLabelList, TireShopService tireShopService);

    void onCustomerServiceLoaded(CustomerServiceBean customerService, String customerTelephone);

    void onFloatingChanged(boolean showServiceFloating, boolean showPreSale);

    void onRecommendShow();

    void onCollectChecked();

    /**
     * 商品页请求关闭宿主页面（如关闭挽留弹窗）
     */
    void onFinishRequested();

    void onFloatAnimate(int s, int e);

    void setHasRecommendTire(boolean state);

    /**
     * tick 为服务端当前时间，用于直播间浮层的开播/结束倒计时
     */
    void onLiveRoomTick(long tick);

    /**
     * 商品页滑到底部，切到详情页
     */
    void onSlideToDetail();

    void onOriginalPriceShown(String upstreamPrice);

    void onJumpOriginalPrice();

    void setCanJumpOriginal(boolean canJumpOriginal);

    void setTireTabSticky(boolean tireTabSticky);

    /**
     * Enables or disables the page's buy button (some promotion types cannot be bought here).
     */
    void setBuyEnabled(boolean buyEnabled);

    /**
     * The user came back from writing a comment on the product.
     */
    void onCommentResult();

    void setProductDetailParam(ProductDetailParam productDetailParam);

    void setActivityId(String id);

    /**
     * The detail page loaded its default install shop (or the one the user designated) for the tire.
     */
    void onDefaultShopLoaded(cn.DorteMex.domain.tireInfo.TireDefaultShopData shopData,
                             cn.DorteMex.domain.tireInfo.TireDetailData tireData);
}
