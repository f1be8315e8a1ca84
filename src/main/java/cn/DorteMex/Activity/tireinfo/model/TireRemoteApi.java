/*
 * Declares the remote calls behind the tire detail screens, one method per backend request, with
 * TireRemoteApiImpl as the implementation the presenter builds. Callers pass the screen's Context,
 * or a fragment, plus the request values, and get nothing back directly. Each result arrives later
 * through the supplied callback or observer, so a caller must track for itself which request is
 * still pending.
 */
package cn.DorteMex.Activity.tireinfo.model;

import android.content.Context;

import api.base.RequestCallback;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.CommentStatisticData;

import io.reactivex.MaybeObserver;

/**
 * Network contract for the tire detail screens. Callback-style methods deliver a ResponseBean via
 * RequestCallback; the two comment statistic methods instead push a Response into a MaybeObserver
 * bound to a fragment's lifecycle.
 */
public interface TireRemoteApi {
    // 加载胎胎的基本信息
    void fetchProductInfo(Context context, String productId, RequestCallback callback);

    /**
     * The shown implementation forwards the three strings in order to
     * CommentVoteHelper.requestCouponList. TireInfoPresenter.loadGifts fills these slots with its
     * PIDs, from and city values, so only position ties a caller's value to a slot.
     */
    void fetchCouponList(Context context, String productId, String goodsGroup, String shopCodeId, RequestCallback callback);

    /**
     * Submits a comment through the callback path. TireInfoPresenter sends both a successful
     * response and error() of this call to its info view's comment callbacks.
     */
    void submitComment(Context context, String pid, String vehicleId, int star, int emotion, String images, int dimensionID, String voucherID, RequestCallback callback);

    /**
     * Sends only productId and vehicleId in a flat JSON body, with no channel, apiVersion or
     * level-label values. The Maybe is bound to the given fragment before the observer subscribes.
     */
    void fetchCommentStatistic(BaseRxFragment fragment, String pid, String vehicleId, MaybeObserver<Response<CommentStatisticData>> observer);
    // 加载商品收藏的状态
    void fetchCollectStatus(Context context, String productId, String sellerId, RequestCallback callback);

    // 获取商品安装、配送、赠送
    void fetchDeliveryInfo(Context context, String pid, boolean modifyDefaultAddress, String city, String countyId, RequestCallback callback);

    // 获取商品标签和赠品列表
    void fetchTagList(Context context, String PIDs, String from, boolean isFullCoupon, String city, RequestCallback callback);

    /**
     * 获取胎胎文字列表
     */
    void fetchAdWords(Context context, String pid, RequestCallback callback);

    // 带入产品的浏览历史
    void fetchBrowseRecord(Context context, String productId, String couponId, RequestCallback callback);

    // 获取6边雷达图数据
    void fetchRadarMap(Context context, String pid, RequestCallback callback);

    /**
     * 获取胎胎评论列表
     *
     * @param type        分类筛选
     */
    void fetchCommentList(Context context, String PID, boolean isTradeDimension, String type, RequestCallback callback);

    // 获取全面详情数据
    void fetchFullDetail(Context context, String PID, boolean isDisplayInstall, String city, int pageIndex,
                         String pageSize, String sort, int tradeDimension, int sellerID, int CounfirmationReceipt, String orderID,
                         String vehicleID, String rearSpecification, String brandsCallback, String serialsCallback, boolean isOil, RequestCallback callback);

    // 获取5条精选评论
    void fetchTopComments(Context context, String pid, RequestCallback callback);

    // 获取评论小结
    void fetchCommentSummary(Context context, String pid, boolean isTradeDimension, String type, RequestCallback callback);

    // 获取视频数据
    void fetchVideo(Context context, String pid, RequestCallback callback);

    // 获取推荐位
    void fetchRecommend(Context context, String pid, RequestCallback callback);

    // 获取优惠券数据
    void fetchCoupons(Context context, String pid, int count, RequestCallback callback);

    /**
     * Nests productId, vehicleId, needLevelLabels and sceneChannel in an inner postData object
     * beside channel and apiVersion. The result goes to the same observer type as
     * fetchCommentStatistic.
     */
    void fetchCommentStatisticForApi(BaseRxFragment fragment, String pid, String vehicleId, boolean needLevelLabels, String sceneChannel, MaybeObserver<Response<CommentStatisticData>> observer);

    // 获取旗舰店
    void fetchFlagshipInfo(Context context, String pid, String shopCode, RequestCallback callback);

    // 加载单个优惠券
    void fetchOneCoupon(Context context, String couponId, String pid, RequestCallback callback);

    // 插入浏览数据
    void insertBrowseRecord(Context context, String productId, String couponId, String userId, RequestCallback callback);
}
