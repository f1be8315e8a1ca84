/*
 * Connects the tire detail fragment's view to TireInfoFragmentModelImpl. Each public method starts
 * one model request, passing the stored fragment and the caller's arguments unchanged, and sends
 * the outcome to one view callback. Most requests use an anonymous MaybeObserver that hands its
 * Disposable to the inherited addDisposable. Those observers touch the inherited view only while
 * isViewAttached() holds, because replies arrive asynchronously and may come after the view has
 * gone. On error some callbacks receive null, some requests only log, and one request signals
 * onRequestFinished instead. The presenter keeps no per-request state, so requests can be made in
 * any order and repeated.
 */
package cn.DorteMex.Activity.tireinfo.mvp.presenter;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.TirChoose.mvp.presenter.ITireBasePresenterImpl;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.tireinfo.mvp.model.TireInfoFragmentModelImpl;
import cn.DorteMex.Activity.tireinfo.mvp.view.TireInfoFragmentView;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.FlagshopBrandData;
import cn.DorteMex.domain.tireInfo.GodCouponIdData;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.ProductTagData;
import cn.DorteMex.domain.tireInfo.RecommendTireData;
import cn.DorteMex.domain.tireInfo.TireAdapterStatusData;
import cn.DorteMex.domain.tireInfo.TireCommentData;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireDetailData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.domain.tireInfo.TireProductTagData;
import cn.DorteMex.domain.tireInfo.TirePromotionData;
import cn.DorteMex.domain.tireInfo.TireRecommendConfigData;
import cn.DorteMex.domain.tireInfo.TireRecommendConfigReq;
import cn.DorteMex.domain.tireInfo.TireShopReq;
import cn.DorteMex.domain.tireList.DeliveredPriceTabData;
import cn.DorteMex.domain.tireList.TireDeliveredPriceData;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

import net.tsz.afinal.common.observable.CommonMaybeObserver;

public class TireInfoFragmentPresenterImpl extends ITireBasePresenterImpl<TireInfoFragmentView> implements TireInfoFragmentPresenter {

    /**
     * Built once in the constructor from the activity and shared by every request below.
     */
    private TireInfoFragmentModelImpl model;
    /**
     * Used only to construct the model; no request reads it afterwards.
     */
    private BaseCommonActivity activity;
    /**
     * Passed as the first argument of every model call in this class; the model decides what it
     * does with it.
     */
    private BaseRxFragment fragment;

    /**
     * The model exists as soon as the constructor returns, but results are dropped until
     * isViewAttached() reports true.
     */
    public TireInfoFragmentPresenterImpl(BaseCommonActivity activity, BaseRxFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.model = new TireInfoFragmentModelImpl(this.activity);
    }


    /**
     * 1,获取产品标签
     */
    @Override
    public void addToCart(String pid, String tid, boolean showLimit, String shopId, String from, String isBaoYang) {
        // Forwards pid, tid, showLimit, shopId, from and isBaoYang unchanged to getProductTags;
        // the result goes to onProductTagLoaded.
        model.getProductTags(fragment, pid, tid, showLimit, shopId, from, isBaoYang, new MaybeObserver<ProductTagData>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Every observer in this class registers its Disposable here, because onSubscribe
                // is the only place where the subscription handle is available.
                addDisposable(d);
            }

            @Override
            public void onSuccess(ProductTagData data) {
                // The reply is asynchronous, so if the view is detached before it arrives, the
                // result is discarded instead of being delivered.
                if (isViewAttached()) {
                    view.onProductTagLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // On failure the view gets null, so onProductTagLoaded must accept null and treat
                    // it as "no tags".
                    view.onProductTagLoaded(null);
                }
                e.printStackTrace();

            }

            // A Maybe that finishes without an item calls onComplete instead of onSuccess. This
            // handler is empty, so in that case the view gets no callback at all, unlike the error
            // path, which sends null.
            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 2,获取产品活动信息
     */
    @Override
    public void setItemState(String pid, boolean showLimit, String shopId, String from) {
        // Promotion lookup for pid with the shop and source values forwarded unchanged; only
        // success reaches onTirePromotionLoaded.
        model.getTirePromotions(fragment, pid, showLimit, shopId, from, new MaybeObserver<TirePromotionData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(TirePromotionData data) {
                if (isViewAttached()) {
                    view.onTirePromotionLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failure is only logged, so onTirePromotionLoaded is never called with null and
                // the view receives nothing when the request fails.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 3,提交操作, 成功后回调 tireOneCouponSuccess
     */
    @Override
    public void checkItem(String pid, String tid) {
        // Posts an operation for pid and tid and hands the raw BaseBean to the view on success.
        model.postTireOperation(fragment, pid, tid, new MaybeObserver<BaseBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseBean data) {
                if (isViewAttached()) {
                    view.tireOneCouponSuccess(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failure is only logged; tireOneCouponSuccess is reached only on success, so the
                // view gets no signal when the post fails.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 4,获取旗舰店品牌信息
     */
    @Override
    public void trackEvent(String pid, String tid) {
        // Flagship brand lookup for pid and tid; the view hears back on both outcomes, with null
        // standing for failure.
        model.getFlagshopBrands(fragment, pid, tid, new MaybeObserver<FlagshopBrandData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(FlagshopBrandData data) {
                if (isViewAttached()) {
                    view.onFlagshopBrandLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    view.onFlagshopBrandLoaded(null);
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 5,获取轮胎详情基础信息
     */
    @Override
    public void resolveLink(String pid, String fromShare) {
        // fromShare is forwarded unchanged to getTireDetail together with pid.
        model.getTireDetail(fragment, pid, fromShare, new MaybeObserver<TireDetailData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(TireDetailData data) {
                if (isViewAttached()) {
                    view.onTireDetailLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view gets onRequestFinished rather than a null detail, so it
                // learns that the request ended without data; success relies on onTireDetailLoaded
                // alone.
                if (isViewAttached()) {
                    view.onRequestFinished();
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 6,获取神券Id
     */
    @Override
    public void refresh() {
        // Takes no arguments besides the fragment; the result, or null on failure, goes to
        // onGodCouponIdLoaded.
        model.getGodCouponId(fragment, new MaybeObserver<GodCouponIdData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(GodCouponIdData data) {
                if (isViewAttached()) {
                    view.onGodCouponIdLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    view.onGodCouponIdLoaded(null);
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 7,获取到手价标签页
     */
    @Override
    public void filterBy(String pid, String tid) {
        // Delivered-price tabs for pid and tid; onDeliveredPriceTabLoaded receives either the tab
        // data or null on failure.
        model.getDeliveredPriceTabs(fragment, pid, tid, new MaybeObserver<DeliveredPriceTabData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(DeliveredPriceTabData data) {
                if (isViewAttached()) {
                    view.onDeliveredPriceTabLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    view.onDeliveredPriceTabLoaded(null);
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 8,获取推荐轮胎
     */
    @Override
    public void sortBy(String pid, String tid) {
        // Related tires for pid and tid. RxJava 2 never passes null to onSuccess and the error
        // path only logs, so onRecommendTireLoaded is never handed null here.
        model.getRelatedTires(fragment, pid, tid, new MaybeObserver<RecommendTireData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(RecommendTireData data) {
                if (isViewAttached()) {
                    view.onRecommendTireLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 9,获取保养轮胎产品标签
     */
    @Override
    public void addToCartWithExtra(String pid, String tid, boolean showLimit, String shopId,
                                   String from, String isBaoYang, String openFilter) {
        // Takes the same inputs as addToCart plus openFilter, but the reply comes wrapped in
        // MaintApiResBean and goes to a separate callback that also carries a message.
        model.getMaintTireProductTags(fragment, pid, tid, showLimit, shopId, from, isBaoYang,
                openFilter, new MaybeObserver<MaintApiResBean<TireProductTagData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(MaintApiResBean<TireProductTagData> data) {
                        if (isViewAttached()) {
                            // Unwraps the payload. Success always passes an empty message, while
                            // failure passes the exception's message, so for example a reply whose
                            // getData() is null yields (null, "").
                            view.onTireProductTagLoaded(data != null ? data.getData() : null, "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            // e.getMessage() can be null for exceptions that carry no message, so
                            // the view's second argument may be null on this path only.
                            view.onTireProductTagLoaded(null, e.getMessage());
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 10,车主评论
     */
    @Override
    public void showDialog(String pid, String tid) {
        // Owner comments for pid and tid. Failure is only logged, so onTireCommentLoaded sees only
        // successful replies.
        model.getTireComments(fragment, pid, tid, new MaybeObserver<TireCommentData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(TireCommentData data) {
                if (isViewAttached()) {
                    view.onTireCommentLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 11,获取到手价
     */
    @Override
    public void checkItemWithTag(String pid, String tid, String tag) {
        // Delivered prices for pid and tid, with tag forwarded unchanged. Unwrapping and the
        // message argument follow the same scheme as addToCartWithExtra: an empty message on
        // success and the exception's message on failure.
        model.getDeliveredPrices(fragment, pid, tid, tag, new MaybeObserver<MaintApiResBean<TireDeliveredPriceData>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(MaintApiResBean<TireDeliveredPriceData> data) {
                if (isViewAttached()) {
                    view.onTireDeliveredPriceLoaded(data != null ? data.getData() : null, "");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Unlike the other error paths in this class, this one prints no stack trace; the
                // exception's message reaches the view instead.
                if (isViewAttached()) {
                    view.onTireDeliveredPriceLoaded(null, e.getMessage());
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 12,获取花呗分期信息
     */
    @Override
    public void selectOption(String pid, String shopId) {
        // Huabei instalment data for pid and shopId; onHuabeiStageLoaded receives null when the
        // request fails.
        model.getHuabeiStageByShop(fragment, pid, shopId, new MaybeObserver<HuabeiStageData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(HuabeiStageData data) {
                if (isViewAttached()) {
                    view.onHuabeiStageLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    view.onHuabeiStageLoaded(null);
                }
                e.printStackTrace();

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 13,获取优惠券列表
     */
    @Override
    public void loadPageOf(String type, int page) {
        // type and page go straight to the model and no page counter is kept here, so the caller
        // decides which page to ask for next.
        model.getCouponList(fragment, type, page, new MaybeObserver<CouponListResponseBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(CouponListResponseBean data) {
                if (isViewAttached()) {
                    view.onCouponListLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    view.onCouponListLoaded(null);
                }
                e.printStackTrace();

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void bindItem(String type, String status, String pid) {
        // Submits type and status for pid. The raw BaseBean, or null on failure, goes to
        // onBaseBeanResponse, which no other request in this presenter uses.
        model.submitTireAction(fragment, type, status, pid, new MaybeObserver<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseBean data) {
                if (isViewAttached()) {
                    view.onBaseBeanResponse(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    view.onBaseBeanResponse(null);
                }
                e.printStackTrace();

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 15,请求赠品
     */
    @Override
    public void saveSelection(String pid, String tid, String from) {
        // Gift lookup for pid, tid and from. Failure is only logged, so onTireGiftsLoaded is
        // called only with a successful reply.
        model.getTireGifts(fragment, pid, tid, from, new MaybeObserver<TireGiftsData>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onSuccess(TireGiftsData data) {
                if (isViewAttached()) {
                    view.onTireGiftsLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 16,请求折扣
     */
    @Override
    public void removeItem(String id) {
        // Discount lookup by id alone; onDiscountLoaded receives null when the request fails.
        model.getDiscount(fragment, id, new MaybeObserver<Discount>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);

            }

            @Override
            public void onSuccess(Discount data) {
                if (isViewAttached()) {
                    view.onDiscountLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    view.onDiscountLoaded(null);
                }
                e.printStackTrace();

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 17,查询商品默认门店
     */
    @Override
    public void updateSelection(String pid, String tid, String isOD, String od) {
        // isOD and od are forwarded unchanged with pid and tid. Failure is only logged, so
        // onProductDefaultShopLoaded never receives null from this request.
        model.getProductDefaultShopByCity(fragment, pid, tid, isOD, od, new MaybeObserver<ProductDefaultShopData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ProductDefaultShopData data) {
                if (isViewAttached()) {
                    view.onProductDefaultShopLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 18,获取轮胎适配状态
     */
    @Override
    public void switchOption(String pid, boolean tid, String shopId, String isCheckBack, String cityId) {
        // Here tid is a boolean and is forwarded as-is to getTireAdapterStatus2 together with
        // shopId, isCheckBack and cityId. The status, or null on failure, goes to
        // onTireAdapterStatusLoaded.
        model.getTireAdapterStatus2(fragment, pid, tid, shopId, isCheckBack, cityId, new MaybeObserver<TireAdapterStatusData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(TireAdapterStatusData data) {
                if (isViewAttached()) {
                    view.onTireAdapterStatusLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    view.onTireAdapterStatusLoaded(null);
                }
                e.printStackTrace();

            }

            @Override
            public void onComplete() {

            }
        });
    }


    @Override
    public void openPage(String pid, String tid) {

    }


    /**
     * 21,获取商品问答列表
     *
     * @param pageIndex 第几页
     * @param count     一页多少条
     */
    @Override
    public void loadPage(String pid, int pageIndex, int count) {
        // pageIndex and count are passed straight through. On success only the list inside
        // BaseBBST reaches the view; on failure the view gets null.
        model.getTopicDetails(fragment, pid, pageIndex, count, new MaybeObserver<BaseBBST<List<TopicDetailInfo>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BaseBBST<List<TopicDetailInfo>> data) {
                if (isViewAttached()) {
                    view.tireBBSProductQAList(data.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    view.tireBBSProductQAList(null);
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 22,获取轮胎详情标签文案
     */
    @Override
    public void loadProduct(String pid) {
        // Ad words for pid; onProductAdWordLoaded receives null when the request fails.
        model.getProductAdWords(fragment, pid, new MaybeObserver<ProductAdWordData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ProductAdWordData data) {
                if (isViewAttached()) {
                    view.onProductAdWordLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    view.onProductAdWordLoaded(null);
                }
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 请求默认门店
     */
    @Override
    public void requestTireShops(TireShopReq req) {
        // Uses CommonMaybeObserver instead of a hand-written MaybeObserver; only onResponse is
        // overridden, and no Disposable is registered here. A null response produces no view call
        // at all. Otherwise both the data and the message are forwarded, so the view receives the
        // message even when the data is null.
        model.getTireDefaultShop(fragment, req, new CommonMaybeObserver<Response<TireDefaultShopData>>() {
            @Override
            protected void onResponse(Response<TireDefaultShopData> response) {
                if (isViewAttached()) {
                    if (response != null) {
                        view.onTireDefaultShopLoaded(response.getData(), response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * 请求推荐配置信息
     */
    @Override
    public void requestRecommendConfig(TireRecommendConfigReq req) {
        // Follows the same pattern as requestTireShops: nothing reaches the view for a null
        // response or while the view is detached; otherwise the data and the message go to
        // onRecommendConfigLoaded.
        model.getTireRecommendConfig(fragment, req, new CommonMaybeObserver<Response<TireRecommendConfigData>>() {
            @Override
            protected void onResponse(Response<TireRecommendConfigData> response) {
                if (isViewAttached()) {
                    if (response != null) {
                        view.onRecommendConfigLoaded(response.getData(), response.getMessage());
                    }
                }
            }
        });
    }
}
