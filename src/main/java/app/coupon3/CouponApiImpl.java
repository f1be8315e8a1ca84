/*
 * Adapts the app.coupon repository to the CouponApi shape, passing the stored fragment into each
 * repository call and wrapping each call in an ApiCallback. Coupon lists and per-item results go
 * to the CouponView through setCouponList and getCouponResult. Methods that take a ResultCallback2
 * turn a null payload or an exception into onFailure with a message, or "" when there is none. For
 * view-bound methods, failures are usually dropped, but loadCouponsForCar reports them as a null
 * list. loadAutoCoupons first converts each CouponVo into a CouponBean before the view sees it.
 */
package app.coupon3;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.Coupon.bean.AutoCouponRequest;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.Coupon.bean.CouponBeanEntity;
import cn.DorteMex.Activity.Coupon.bean.CouponVo;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.TireProductPromotionInfosReq;
import cn.DorteMex.domain.tireInfo.TirePromotionCouponNewInfo;

import app.coupon2.CouponView;

import callback.ResultCallback2;

import listeners.ApiCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * 优惠券接口实现：调用仓储发起请求，并把结果转交给视图或回调。
 */
public class CouponApiImpl implements CouponApi {

    /**
     * Passed as the first argument to each repository call made in this class.
     */
    public BaseRxV4DialogFragment activity;
    /**
     * The view that receives lists and per-position results; it is read through getCallback each
     * time a response arrives.
     */
    public CouponView callback;
    public app.coupon.CouponApi couponRepository;

    public CouponApiImpl(BaseRxV4DialogFragment activity, CouponView callback) {
        this.activity = activity;
        this.callback = callback;
        // The repository is chosen here and cannot be swapped through the constructor.
        this.couponRepository = new app.coupon.CouponApiImpl();
    }

    @Override
    public void exchangeCoupon(final int position, String couponId, String userId) {
        couponRepository.fetchNewMaintenanceCouponByGuid(activity, couponId, userId, new ApiCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> data) {
                // A null response leaves the view un-notified, so the item at this position gets
                // no result.
                if (data != null) {
                    BaseBean baseBean = new BaseBean();
                    // Converts the Response into the BaseBean shape that useCoupon and
                    // cancelCoupon already deliver: code "1" on success and "0" otherwise, with
                    // the server message carried over.
                    baseBean.setCode(data.isSuccessful() ? "1" : "0");
                    baseBean.setMessage(data.getMessage());
                    getCallback(CouponApiImpl.this).getCouponResult(position, baseBean);
                }
            }

            // Failures are dropped, so the view hears nothing when the request errors.
            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void queryTirePromotionCoupons(TireProductPromotionInfosReq tireProductPromotionInfosReq, final ResultCallback2<TirePromotionCouponNewInfo> callback) {
        couponRepository.fetchProductPromotionCoupons(activity, tireProductPromotionInfosReq, new ApiCallback<TirePromotionCouponNewInfo>() {
            @Override
            public void onSuccess(TirePromotionCouponNewInfo model) {
                // A null model is reported as a failure with an empty message, so the caller hears
                // back either way.
                if (model != null) {
                    callback.onSuccess(model);
                } else {
                    callback.onFailure("");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // The exception may be null, in which case the message falls back to "".
                callback.onFailure(e != null ? e.getMessage() : "");
            }
        });
    }

    @Override
    public void loadCouponList(CouponListRequestBean requestBody) {
        couponRepository.fetchCouponsByPids(activity, requestBody, new ApiCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> couponBeans) {
                // The list is forwarded as received, so the view must cope with a null or empty
                // list.
                getCallback(CouponApiImpl.this).setCouponList(couponBeans);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void queryCouponEntity(RequestBody requestBody, final ResultCallback2<CouponBeanEntity> callback) {
        couponRepository.fetchStructuredCoupons(activity, requestBody, new ApiCallback<CouponBeanEntity>() {
            @Override
            public void onSuccess(CouponBeanEntity data) {
                // This follows the same null-to-failure mapping as queryTirePromotionCoupons, so a
                // missing entity never reaches onSuccess.
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailure("");
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e != null ? e.getMessage() : "");
            }
        });
    }

    @Override
    public void loadCouponsByPost(PostJasonData postJasonData) {
        couponRepository.fetchGlassCoupons(activity, postJasonData, new ApiCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> data) {
                getCallback(CouponApiImpl.this).setCouponList(data);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void loadCouponsByJson(PostJasonData postJasonData) {
        couponRepository.fetchBatteryCoupons(activity, postJasonData, new ApiCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> data) {
                getCallback(CouponApiImpl.this).setCouponList(data);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void queryCouponDetail(RequestBody requestBody, final ResultCallback2<CouponBeanEntity> callback) {
        // The detail query goes through the maintenance auto-coupon fetch, but it uses the same
        // success and failure mapping as queryCouponEntity.
        couponRepository.fetchMaintAutoCoupons(activity, requestBody, new ApiCallback<CouponBeanEntity>() {
            @Override
            public void onSuccess(CouponBeanEntity data) {
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailure("");
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e != null ? e.getMessage() : "");
            }
        });
    }

    @Override
    public void getShoppingCartCouponList() {
        couponRepository.fetchShoppingCartCoupons(activity, new ApiCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> data) {
                getCallback(CouponApiImpl.this).setCouponList(data);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void loadCouponsForCar(String vehicleId, ArrayList<String> pidList, int pageType, PriviRaDetailModel car) {
        couponRepository.fetchNewMaintenanceCoupons(activity, vehicleId, pidList, pageType, car, new ApiCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> data) {
                getCallback(CouponApiImpl.this).setCouponList(data);
            }

            @Override
            public void onFailure(Exception e) {
                // Unlike the other list loaders, a failure here clears the view by sending a null
                // list rather than staying silent.
                getCallback(CouponApiImpl.this).setCouponList(null);
            }
        });
    }

    @Override
    public void loadCouponsByCode(String maintenanceCode) {
        couponRepository.fetchMaintenanceCouponsNewHost(activity, maintenanceCode, new ApiCallback<List<CouponBean>>() {
            @Override
            public void onSuccess(List<CouponBean> data) {
                getCallback(CouponApiImpl.this).setCouponList(data);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void receiveCoupons(List<String> ruleGuids, final ResultCallback2<Response<String>> callback) {
        couponRepository.fetchNewMaintenanceCouponsByGuids(activity, ruleGuids, new ApiCallback<Response<String>>() {
            @Override
            public void onSuccess(Response<String> result) {
                // With a null result, neither onSuccess nor onFailure is called.
                if (result != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(Exception e) {
                callback.onFailure(e != null ? e.getMessage() : "");
            }
        });
    }

    @Override
    public void useCoupon(final int position, String ruleId) {
        couponRepository.fetchCouponByRule(activity, ruleId, new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // The BaseBean is passed straight through, possibly null, tagged with the caller's
                // position.
                getCallback(CouponApiImpl.this).getCouponResult(position, data);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void cancelCoupon(final int position, String ruleId) {
        couponRepository.fetchMaintenanceCouponByRuleId(activity, ruleId, new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                getCallback(CouponApiImpl.this).getCouponResult(position, data);
            }

            @Override
            public void onFailure(Exception e) {

            }
        });
    }

    @Override
    public void loadAutoCoupons(AutoCouponRequest autoCouponRequest) {
        couponRepository.fetchAutoProductCoupons(activity, autoCouponRequest, new ApiCallback<List<CouponVo>>() {
            @Override
            public void onSuccess(List<CouponVo> list) {
                // Each CouponVo is copied field by field into a new CouponBean, because the view
                // only accepts CouponBean lists.
                List<CouponBean> data = new ArrayList<>();
                // For a null or empty list, setCouponList is never called, not even with an empty
                // list.
                if (list != null && list.size() > 0) {
                    for (CouponVo bean : list) {
                        CouponBean couponBean = new CouponBean();
                        couponBean.setLabelName(bean.getLabelName());
                        couponBean.setRule(bean.getRule());
                        couponBean.setTime(bean.getTime());
                        couponBean.setRuleDescription(bean.getRuleDescription());
                        // This is the inverse of the receive flag, treating null as not
                        // receivable: true gives false, while false or null gives true.
                        couponBean.setGet(bean.getCanReceiveFlg() == null || !bean.getCanReceiveFlg());
                        // Only the "ROB" style gets the fixed button text; other styles leave
                        // whatever text CouponBean starts with.
                        if (bean.getCouponCssType() != null && TextUtils.equals(bean.getCouponCssType(), "ROB")) {
                            couponBean.setButtonText("限量抢券");
                        }
                        couponBean.setDiscount(bean.getDiscount());
                        couponBean.setPromtionName(bean.getPromtionName());
                        couponBean.setDescription(bean.getDescription());
                        couponBean.setPromotionType(bean.getPromotionType());
                        couponBean.setValiEndDate(bean.getValiEndDate());
                        couponBean.setValiStartDate(bean.getValiStartDate());
                        couponBean.setGetRuleGUID(bean.getRuleGUID());
                        // The rule ID is stored as its string form, because CouponBean keeps it as
                        // a String.
                        couponBean.setGetRuleID(String.valueOf(bean.getRuleID()));
                        couponBean.setPromotionCeilingDesc(bean.getPromotionCeilingDesc());
                        data.add(couponBean);
                    }
                    getCallback(CouponApiImpl.this).setCouponList(data);
                }
            }

            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * The callback field is read at the moment a response arrives, so assigning a new view to the
     * field redirects pending responses.
     */
    public static CouponView getCallback(CouponApiImpl couponApiImpl) {
        return couponApiImpl.callback;
    }
}
