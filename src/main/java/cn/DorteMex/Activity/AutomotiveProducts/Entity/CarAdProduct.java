package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.GoodsDetailsVideoInfo;
import cn.DorteMex.domain.draderex.Label;

import java.util.List;

/**
 * Product detail answer: the product entity with the parts that arrive beside it (flash sale,
 * video, price, countdown, group buy, maintenance adaptation and its child products, oil tabs)
 * and the server's current time for the flash sale countdown.
 */
public class CarAdProduct extends BaseBean {

    private CarAdProductEntity productEntity;
    private FlashSale flashSale;
    private GoodsDetailsVideoInfo videoInfo;
    private PriceModule priceModule;
    private CountdownVOData countdownVO;
    private Adaptation adaptation;
    private List<ChildrenProducts> childrenProducts;
    private List<Label> oilTabs;
    private GroupBuyInfo groupBuyInfo;
    private long nowTime;

    public CarAdProductEntity getProductEntity() {
        return productEntity;
    }

    public void setProductEntity(CarAdProductEntity productEntity) {
        this.productEntity = productEntity;
    }

    public FlashSale getFlashSale() {
        return flashSale;
    }

    public void setFlashSale(FlashSale flashSale) {
        this.flashSale = flashSale;
    }

    public GoodsDetailsVideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(GoodsDetailsVideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public PriceModule getPriceModule() {
        return priceModule;
    }

    public void setPriceModule(PriceModule priceModule) {
        this.priceModule = priceModule;
    }

    public CountdownVOData getCountdownVO() {
        return countdownVO;
    }

    public void setCountdownVO(CountdownVOData countdownVO) {
        this.countdownVO = countdownVO;
    }

    public Adaptation getAdaptation() {
        return adaptation;
    }

    public void setAdaptation(Adaptation adaptation) {
        this.adaptation = adaptation;
    }

    public List<ChildrenProducts> getChildrenProducts() {
        return childrenProducts;
    }

    public void setChildrenProducts(List<ChildrenProducts> childrenProducts) {
        this.childrenProducts = childrenProducts;
    }

    public List<Label> getOilTabs() {
        return oilTabs;
    }

    public void setOilTabs(List<Label> oilTabs) {
        this.oilTabs = oilTabs;
    }

    public GroupBuyInfo getGroupBuyInfo() {
        return groupBuyInfo;
    }

    public void setGroupBuyInfo(GroupBuyInfo groupBuyInfo) {
        this.groupBuyInfo = groupBuyInfo;
    }

    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }
}
