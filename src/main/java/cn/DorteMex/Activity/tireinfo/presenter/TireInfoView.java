/*
 * Lists the requests a tire screen can make of its presenter, implemented here by
 * TireInfoPresenter. Every method returns void, and results come back later through the view
 * object the presenter was built with.
 */
package cn.DorteMex.Activity.tireinfo.presenter;

import cn.DorteMex.Activity.Base.BaseRxFragment;

/**
 * Shares its simple name with the view-side TireInfoView, so code that uses both must qualify one
 * of them.
 */
public interface TireInfoView {
    // 获取商品安装、配送、赠送
    void loadDeliveryInfo(String shopCode, boolean modifyDefaultAddress, String PIDs, String city);

    void loadCommentSummary(String pid, boolean isDisplayInstall, String city);

    // 获取产品基本信息
    void loadProductInfo(String pid);

    // 获取赠品数据
    void loadGifts(String PIDs, String from, String city);

    // 获取产品规格和活动信息
    void loadFullDetail(String pid, boolean isDisplayInstall, String city, int pageIndex, String pageSize, String sort, int tradeDimension, int sellerID, int CounfirmationReceipt, String orderID, String vehicleID, String rearSpecification, String brandsCallback, String serialsCallback, boolean isOil);

    void loadTags(String PIDs, String from, boolean isFullCoupon, String city);

    void loadOneCoupon(String couponId, String goodsGroup);

    // 获取推荐商品
    void loadRecommend(String goodsGroup);

    void loadFlagshipInfo(String shopCode, String spkey);

    void loadCoupons(String pid, int sellerID);

    /**
     * Sends a comment rather than loading data. The presenter reports both its success and its
     * failure to the info view.
     */
    void submitComment(String PID, String vehicleId, int star, int emotion, String images, int dimensionID, String voucherID);

    // 获取评论
    void loadCommentList(String PID, boolean isTradeDimension, String type);

    // 获取全面评论
    void loadCommentStatisticBrief(BaseRxFragment fragment, String pid, String vehicleId);

    /**
     * A fuller variant of loadCommentStatisticBrief that adds needLevelLabels and sceneChannel.
     * Both deliver to the same view callback in TireInfoPresenter.
     */
    void loadCommentStatistic(BaseRxFragment fragment, String pid, String vehicleId, boolean needLevelLabels, String sceneChannel);

    // 获取视频数据
    void loadVideo(String pid);

    void loadBBSQaList(int count,String pid,String vehicleId,  int supLabel,int pageIndex);

    /**
     * 获取胎胎文字列表
     */
    void loadAdWords(String pid);

    /**
     * 带入产品的浏览历史
     */
    void loadBrowseRecord(String pid, String sellerId);

    /**
     * 加载商品收藏的状态
     */
    void loadCollectStatus(String pid, String sellerId);

    /**
     * 带入产品的浏览历史
     */
    void recordBrowse(String PID, String sellerId, String counpid);

    /**
     * 获取6边雷达图数据
     */
    void loadRadarMap(String pid);

    /**
     * 5条精选评论
     */
    void loadTopComments(String pid);

}
