package cn.DorteMex.Activity.stores.common.presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.stores.common.listener.StoreCommonListener;
import cn.DorteMex.Activity.stores.common.model.StoreCommonModel;
import cn.DorteMex.Activity.stores.common.model.StoreCommonModelImpl;
import cn.DorteMex.Activity.stores.common.view.StoreCommonView;
import cn.DorteMex.domain.EvaluationBean;
import cn.DorteMex.domain.StoreCouponData;
import cn.DorteMex.domain.StoreOrderData;
import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.List;

/**
 * 门店详情追屏幕 回调Presenter
 *
 */

public class StoreCommonPresenterImpl implements StoreCommonPresenter, StoreCommonListener {

    /**
     * The model is created here and never swapped, so every request from this presenter goes
     * through StoreCommonModelImpl.
     */
    private StoreCommonModel   model;
    private StoreCommonView    view;

    /**
     * The presenter passes itself to every model call as the listener, so all model results come
     * back through the callbacks below and are relayed to this one view.
     */
    public StoreCommonPresenterImpl(StoreCommonView view) {
        this.view = view;
        model = new StoreCommonModelImpl();
    }

    /**
     * 承接底部提交
     *
     * @param id
     * @param ac
     * @param target
     * @param fragmentCallback
     * @param loading
     */
    @Override
    public void submitOrder(int id, Activity ac, Fragment target, int fragmentCallback, String loading) {
        // Statistics load for the shop with the caller's fragment and callback code passed on
        // unchanged; the result arrives later in onShopStatics.
        model.loadShopStatistics(id, ac, target, fragmentCallback, loading, this);
    }

    /**
     * 加载 优惠卷详情
     *
     * @param ac
     * @param shopId
     */
    @Override
    public void loadCoupons(Activity ac, int shopId) {
        // Results arrive later in onLoadFiltrationData, not as a return value.
        model.loadFiltrationData(ac, shopId, this);
    }

    /**
     * 去购买++项目
     *
     * @param ac          跳转对象
     * @param pid         门店id 用于金刚位
     * @param categoryTag 项目描述
     * @param storeBeautify
     */
    @Override
    public void addBeautifyToCart(Activity ac, int pid, String categoryTag, StoreBeautify storeBeautify) {
        model.loadBeautifyCoupon(ac, pid, categoryTag, storeBeautify, this);
    }

    /**
     * 去购买产品
     *
     * @param ac        跳转对象
     * @param pid       门店id 用于金刚位
     * @param productId 产品id
     * @param item      产品类型
     */
    @Override
    public void addProductToCart(Activity ac, int pid, String productId, BeautyItem.ProductBean item) {
        model.loadProductCoupon(ac, pid, productId, item, this);
    }

    /**
     * 提交订单 ++项目
     *
     * @param activity
     * @param id       门店id
     * @param tag      支付标识
     * @param coupon   优惠卷
     * @param beautify ++ 项目
     */
    @Override
    public void addBeautifyWithCoupon(Activity activity, int id, String tag, StoreCoupon coupon, StoreBeautify beautify) {
        model.commitBeautifyOrder(activity, id, tag, coupon, beautify, this);

    }

    /**
     * 提交订单 商品
     *
     * @param activity
     * @param id       门店id
     * @param tag      支付标识
     * @param coupon   优惠卷
     * @param product  product dto
     */
    @Override
    public void addProductWithCoupon(Activity activity, int id, String tag, StoreCoupon coupon, BeautyItem.ProductBean product) {
        model.commitProductOrder(activity, id, tag, coupon, product, this);

    }


    /**
     * Start, failure and error callbacks are forwarded without any check on the view, so the view
     * must still be able to take them when a request finishes.
     */
    @Override
    public void onStart(int type) {
        view.onStart(type);
    }


    @Override
    public void onFailed(int type) {
        view.onFailed(type);

    }

    @Override
    public void onShowErrorDialog(String message) {
        view.onShowErrorDialog(message);
    }

    /**
     * 提交订单信息
     *
     * @param data
     */
    @Override
    public void onCommitOrder(StoreOrderData data) {
        // Order data is passed straight to the view, which decides how payment proceeds.
        view.onCommitOrder(data);

    }

    /**
     * 筛选数据
     *
     * @param data
     */
    @Override
    public void onLoadFiltrationData(StoreListFiltrationBean data) {
        view.onLoadFiltrationData(data);

    }

    /**
     * 门店评价统计
     *
     * @param data
     */
    @Override
    public void onShopStatics(List<EvaluationBean> data) {
        view.onShopStatics(data);

    }


    @Override
    public void onCouponData(StoreCouponData data) {
        view.onCouponData(data);
    }
}
