/*
 * Builds a form map for each request and gets the service from RetrofitManager instance 1. It then
 * passes the resulting Maybe, the caller's observer and the lifecycle provider given at
 * construction to ApiHelper.bindLifecycle. Every outcome reaches the caller only through that
 * observer.
 */
package cn.DorteMex.Activity.WeiZhang.mvp.model;

import app.shared.util.helper.ApiHelper;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.service.WeiZhangService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

public class ViolationPayCostModelImpl implements ViolationPayCostModel {

    /**
     * Passed unchanged into every bindLifecycle call, so all requests from one instance share this
     * provider.
     */
    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public ViolationPayCostModelImpl(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.lifecycleProvider = provider;
    }

    @Override
    public void requestCode(String carnumber, MaybeObserver<BaseBean> observer) {
        Map<String, String> map = new HashMap<String, String>(0);
        map.put("carnumber", carnumber);
        Maybe<BaseBean> maybe = RetrofitManager.getInstance(1).createService(WeiZhangService.class).getCode(map);
        ApiHelper.bindLifecycle(lifecycleProvider, maybe, observer);
    }

    @Override
    public void queryViolationCostList(String billList, String carNo, MaybeObserver<String> observer) {
        Map<String, String> map = new HashMap<>(0);
        // The bill list is sent under the key billList2, and the second argument under carNo.
        map.put("billList2", billList);
        map.put("carNo", carNo);

        Maybe<String> maybe = RetrofitManager.getInstance(1).createService(WeiZhangService.class).getViolationPayCostList(map);
        ApiHelper.bindLifecycle(lifecycleProvider, maybe, observer);
    }

    @Override
    public void queryCoupon(String billList, String province, String carNumber, MaybeObserver<ResponseBody> observer) {
        Map<String, String> map = new HashMap<>(0);
        map.put("carnumber", carNumber);
        map.put("OrderType", "11违章代缴");
        map.put("isInstall", "false");
        map.put("pageIndex", "1");
        // A fixed one-item product payload as a JSON string: quantity 1 of variant 1 of the
        // product id shown.
        map.put("Products", "[{\"ProductId\" :\"FU-WZDJ\", \"VariantId\" : \"1\",\"Quantity\" : \"1\"}]");
        map.put("AndroidPeccancyIds", billList);

        //新增 param 传citycode
        if (!TextUtils.isEmpty(province)) {
            map.put("vioCityCode", province);
        }

        // TextUtils.isEmpty also catches null, so substring never sees an empty string. For
        // example, 京A12345 sends provinceCode 京 and carNumber A12345. The full value is still sent
        // under the lowercase key carnumber, because map keys are case-sensitive.
        if (!TextUtils.isEmpty(carNumber)) {
            map.put("provinceCode", carNumber.substring(0, 1));
            map.put("carNumber", carNumber.substring(1));
        }

        Maybe<ResponseBody> maybe = RetrofitManager.getInstance(1).createService(WeiZhangService.class).getCoupon(map);
        ApiHelper.bindLifecycle(lifecycleProvider, maybe, observer);
    }

    @Override
    public void submitOrder2(Map<String, String> params, MaybeObserver<String> observer) {
        // The caller's map is sent as-is, so it must already hold every field the order needs.
        Maybe<String> maybe = RetrofitManager.getInstance(1).createService(WeiZhangService.class).submitOrder(params);
        ApiHelper.bindLifecycle(lifecycleProvider, maybe, observer);
    }

    @Override
    public void checkPortrait2(String describe, String carNo, MaybeObserver<String> observer) {
        Map<String, String> map = new HashMap<>(0);
        // The describe argument is sent as the image URL.
        map.put("imgUrl", describe);
        map.put("carNo", carNo);
        Maybe<String> maybe = RetrofitManager.getInstance(1).createService(WeiZhangService.class).checkPortrait(map);
        ApiHelper.bindLifecycle(lifecycleProvider, maybe, observer);
    }
}
