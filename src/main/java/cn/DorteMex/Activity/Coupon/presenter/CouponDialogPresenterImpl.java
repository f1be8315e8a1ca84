/*
 * Connects a coupon dialog view to the coupon data model. Each public action forwards to the
 * matching model call, passing the stored fragment and an anonymous callback. List results go to
 * view.showCoupons. Single results go to view.showResult with the position the caller supplied.
 * Every onError body is empty here, so the view hears only of successes.
 */
package cn.DorteMex.Activity.Coupon.presenter;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Coupon.model.CouponDialogModeImpl;
import cn.DorteMex.Activity.Coupon.model.CouponDialogModel;
import cn.DorteMex.Activity.Coupon.view.CouponDialogView;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CouponListRequestBean;

import com.android.tuhukefu.callback.ResultCallback;

import java.util.List;

public class CouponDialogPresenterImpl implements CouponDialogPresenter {

    /**
     * Passed to every model call; when it is null, each model method returns at once and neither
     * view method is called.
     */
    private BaseRxV4DialogFragment fragment;
    private CouponDialogView view;
    private CouponDialogModel model;

    /**
     * The fragment and view are kept for the presenter's whole life. Nothing here releases them,
     * so the lifecycle binding inside the model is what stops late callbacks.
     */
    public CouponDialogPresenterImpl(BaseRxV4DialogFragment fragment, CouponDialogView view) {
        this.fragment = fragment;
        this.view = view;
        // The model is built here, so each presenter owns its own CouponDialogModeImpl, including
        // that instance's hostType field.
        this.model = new CouponDialogModeImpl();
    }

    @Override
    public void loadBatteryCoupons(PostJasonData data) {
        // The PostJasonData is passed through unchanged; the model picks the battery host from
        // TuHuStateManager at call time.
        model.loadBatteryCoupons(fragment, data, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponList) {
                view.showCoupons(couponList);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void getShoppingCartCouponList() {
        // This call takes no input; whatever list the model returns replaces the coupons shown,
        // just as in the other list actions.
        model.loadShoppingCartCoupons(fragment, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponList) {
                view.showCoupons(couponList);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void loadCouponListByRequest(CouponListRequestBean bean) {
        model.loadCouponListByRequest(fragment, bean, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponList) {
                view.showCoupons(couponList);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void loadMaintenanceCoupon(final int position, String ruleId) {
        model.loadMaintenanceCoupon(fragment, ruleId, new ResultCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                view.showResult(position, baseBean);
            }

            @Override
            public void onError(Exception e) {

            }


        });
    }

    @Override
    public void loadGlassCoupons(PostJasonData data) {
        model.loadGlassCoupons(fragment, data, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponList) {
                view.showCoupons(couponList);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void loadCouponByRuleGuid(final int position, String ruleGuid) {
        model.loadCouponByRuleGuid(fragment, ruleGuid, new ResultCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {
                view.showResult(position, baseBean);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }

    @Override
    public void loadMaintenanceCouponList(String packageType) {
        // The model adds the current userId to packageType, so the presenter passes only the
        // package type.
        model.loadMaintenanceCouponList(fragment, packageType, new ResultCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponList) {
                view.showCoupons(couponList);
            }

            @Override
            public void onError(Exception e) {

            }
        });
    }
}
