/*
 * Links the violation pay-cost view to a ViolationPayCostModelImpl built from the lifecycle
 * provider. Each public method makes one model call and handles the reply in a BaseMaybeObserver
 * callback, which parses the reply and pushes results to the view inherited from BasePresenter.
 * JSON replies carry an integer "Code", where 1 means success; the error text is read from
 * "Message" in checkPortrait and from "Messages" in queryPayCostInfo. Coupon lookup also depends
 * on the static ConfigHolder.KefuConfig.
 */
package cn.DorteMex.Activity.WeiZhang.mvp.presenter;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.WeiZhang.contract.ViolationPayCostContract;
import cn.DorteMex.Activity.WeiZhang.mvp.model.ViolationPayCostModel;
import cn.DorteMex.Activity.WeiZhang.mvp.model.ViolationPayCostModelImpl;
import cn.DorteMex.Activity.WeiZhang.entity.ViolationPayCostEntity;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Configure;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.config.ConfigHolder;
import cn.dortemex.baseutility.util.JsonWrapper;

import com.dortemex.arch.mvp.BasePresenter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ViolationPayCostPresenterImpl extends BasePresenter<ViolationPayCostContract.PayCostView>
        implements ViolationPayCostContract.PayCostPresenter {

    /**
     * This is the only collaborator, created once in the constructor; every request goes through
     * it.
     */
    private ViolationPayCostModel payService;

    public ViolationPayCostPresenterImpl(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.payService = new ViolationPayCostModelImpl(provider);
    }

    @Override
    public void checkPortrait(final String carId, String carNumber) {
        payService.checkPortrait2(carId, carNumber,
                new BaseMaybeObserver<String>(this, true) {
                    @Override
                    protected void onResponse(boolean isSuccess, String responseValue) {
                        // A response that is not valid JSON shows a hint toast on the view.
                        try {
                            // isSuccess is not checked here: any non-empty reply is parsed, and an
                            // empty one leaves the view untouched.
                            if (!TextUtils.isEmpty(responseValue)) {
                                JSONObject jsonObject = new JSONObject(responseValue);
                                int code = jsonObject.optInt("Code");
                                String message = jsonObject.optString("Message");
                                // On Code 1 the photo id, or an empty string if it is absent, is
                                // returned together with the carId captured from the call.
                                if (code == 1) {
                                    String photoId = jsonObject.optString("UserPhotoId");
                                    view.checkPortraitResult(carId, photoId);
                                } else {
                                    view.showHintToast(message);
                                }
                            }
                        } catch (JSONException e) {
                            view.showHintToast("数据解析失败");
                        }

                    }
                });
    }

    /**
     * 获取优惠券
     */
    @Override
    public void getCoupon(String androidPeccancyIds, String vioCityCode, String carNumber) {
        payService.queryCoupon(androidPeccancyIds, vioCityCode, carNumber,
                new BaseMaybeObserver<ResponseBody>(this) {

                    @Override
                    protected void onResponse(boolean isSuccess, ResponseBody responseValue) {
                        // Every path that does not return early ends at setCoupon(null), including
                        // a failed call, an empty body, a parse error, no coupons or the config
                        // switch being off. For example, AvailableCount 2 with Ordercoupon "0"
                        // still clears the coupon.
                        if (isSuccess && responseValue != null) {
                            try {
                                // string() reads the body stream and can throw IOException, which
                                // falls through to the null coupon.
                                String json = responseValue.string();
                                if (!TextUtils.isEmpty(json)) {
                                    JsonWrapper wrapper =
                                            new JsonWrapper(new JSONObject(json));
                                    int availableCount = wrapper.getInt("AvailableCount");
                                    if (availableCount > 0 && wrapper.has("CouponList")) {
                                        List<CouponBean> coupons =
                                                wrapper.getList("CouponList", new CouponBean());

                                        Configure configure;
                                        // A coupon is shown only when KefuConfig exists, its
                                        // Ordercoupon value is "1" and the parsed list is
                                        // non-empty; then only the first coupon is passed on.
                                        if ((configure = ConfigHolder.KefuConfig) != null &&
                                                TextUtils.equals("1",
                                                        StringUtils.safeString(configure.getOrdercoupon())) &&
                                                coupons != null && coupons.size() > 0) {
                                            CouponBean coupon = coupons.get(0);
                                            view.setCoupon(coupon);
                                            return;
                                        }
                                    }
                                }
                            } catch (IOException | JSONException ignored) {
                            }
                        }
                        view.setCoupon(null);
                    }
                });
    }

    /**
     * 发送验证码
     */
    @Override
    public void requestVerifyCode(String carNumber) {
        payService.requestCode(carNumber, new BaseMaybeObserver<BaseBean>(this) {
            @Override
            protected void onResponse(boolean isSuccess, BaseBean baseBean) {
                // Only a reply that the bean reports as successful produces the toast; every other
                // outcome does nothing here.
                if (isSuccess && baseBean != null && baseBean.isSuccessful()) {
                    view.showHintToast("验证码已发送到您的手机");
                }
            }
        });
    }

    /**
     * 提交
     */
    @Override
    public void submitOrder(Map<String, String> params) {
        payService.submitOrder2(params, new BaseMaybeObserver<String>(this, true) {
            @Override
            protected void onResponse(boolean isSuccess, String s) {
                // The raw reply and the success flag go straight to the view, which interprets
                // them.
                view.submitOrderResult(isSuccess, s);
            }
        });
    }

    /**
     * 搜索到违章记录时，获取
     */
    @Override
    public void queryPayCostInfo(String billList, final PriviRaDetailModel priviRaDetailModel) {
        // priviRaDetailModel must be non-null, because its car number is read before the request
        // is sent.
        payService.queryViolationCostList(billList, priviRaDetailModel.getCarNumber(),
                new BaseMaybeObserver<String>(this, true) {
                    @Override
                    protected void onResponse(boolean isSuccess, String s) {
                        // On a failed call or an empty reply the view is not called at all.
                        if (isSuccess && !TextUtils.isEmpty(s)) {
                            try {

                                JSONObject jsonObject = new JSONObject(s);
                                int code = jsonObject.optInt("Code");
                                if (code == 1) {
                                    // "Condition" is read as a string and then parsed as an array.
                                    // If it is absent, optString gives an empty string, JSONArray
                                    // throws, and the catch clears the view.
                                    String conditionJson = jsonObject.optString("Condition");
                                    String photoId = jsonObject.optString("UserPhotoId");
                                    JSONArray conditionArray = new JSONArray(conditionJson);
                                    // An empty array calls neither branch, so the view is left
                                    // unchanged.
                                    if (conditionArray.length() > 0) {
                                        ArrayList<ViolationPayCostEntity> costEntities =
                                                new ArrayList<>();
                                        for (int i = 0; i < conditionArray.length(); i++) {
                                            String cost = conditionArray.optString(i);
                                            if (!TextUtils.isEmpty(cost)) {
                                                // Only entries that split into exactly four parts
                                                // are kept, and the third part selects the prefilled
                                                // value. For example, "a;b;carFrame;d" takes
                                                // getClassno(). Split drops trailing empty parts, so
                                                // "a;b;c;" gives three parts and is skipped.
                                                String[] splits = cost.split(";");
                                                if (splits.length == 4) {
                                                    ViolationPayCostEntity costEntity =
                                                            new ViolationPayCostEntity(splits);
                                                    if (TextUtils.equals("carFrame", splits[2])) {
                                                        costEntity.setValue(priviRaDetailModel.getClassno());
                                                    } else if (TextUtils.equals("carEngine", splits[2])) {
                                                        costEntity.setValue(priviRaDetailModel.getEngineno());
                                                    }
                                                    costEntities.add(costEntity);
                                                }
                                            }
                                        }
                                        // If no entry passes the checks, this still calls the view
                                        // with an empty list and the photo id, which may be an
                                        // empty string.
                                        view.setViolationPayCostInfo(photoId, costEntities);
                                    }
                                } else {
                                    // A non-1 Code shows the "Messages" text and then clears the
                                    // view with nulls, the same as a parse failure.
                                    String messages = jsonObject.optString("Messages");
                                    view.showHintToast(messages);
                                    view.setViolationPayCostInfo(null, null);
                                }
                            } catch (JSONException e) {
                                view.setViolationPayCostInfo(null, null);
                            }
                        }
                    }
                });
    }
}
