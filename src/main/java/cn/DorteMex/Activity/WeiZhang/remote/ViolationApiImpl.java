/*
 * Builds the form parameters for each violation payment request, obtains the call from
 * WeiZhangService through RetrofitManager, and hands the resulting Maybe to RxLifecycleUtil. The
 * caller's observer and the binder held since construction go along with it. No request state is
 * kept between calls, since each method builds its own parameter map. submitOrder5 is the
 * exception, forwarding the caller's map unchanged.
 */
package cn.DorteMex.Activity.WeiZhang.remote;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.service.WeiZhangService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import cn.DorteMex.util.RxLifecycleUtil;

public class ViolationApiImpl implements ViolationApi {

    /**
     * Binder passed to RxLifecycleUtil with every request; it is set once in the constructor.
     */
    private LifecycleBinder<CommonViewEvent> callback;

    public ViolationApiImpl(LifecycleBinder<CommonViewEvent> callback) {
        this.callback = callback;
    }

    @Override
    public void getCoupon2(String vioIds,
                          String vioCityCode,
                          String carNumber,
                          MaybeObserver<ResponseBody> observer) {
        // Initial capacity 0 only sizes the map; it grows as entries are added.
        HashMap<String, String> paramsMaps = new HashMap<>(0);
        paramsMaps.put("carnumber", carNumber);
        paramsMaps.put("OrderType", "11违章代缴");
        paramsMaps.put("isInstall", "false");
        paramsMaps.put("pageIndex", "1");
        // A one-element JSON array: product FU-WZDJ, variant 1, quantity 1.
        paramsMaps.put("Products", "[{\"ProductId\" :\"FU-WZDJ\", \"VariantId\" : \"1\",\"Quantity\" : \"1\"}]");
        paramsMaps.put("AndroidPeccancyIds", vioIds);
        // The city code is sent only when non-empty; otherwise the key is absent.
        if (!TextUtils.isEmpty(vioCityCode)) {
            paramsMaps.put("vioCityCode", vioCityCode);
        }
        // the first character of the plate is the province, the rest the number
        if (!TextUtils.isEmpty(carNumber)) {
            // Map keys are case-sensitive, so carNumber here is separate from carnumber above. For
            // "京A12345" the request carries carnumber=京A12345, provinceCode=京 and
            // carNumber=A12345.
            paramsMaps.put("provinceCode", carNumber.substring(0, 1));
            paramsMaps.put("carNumber", carNumber.substring(1));
        }
        Maybe<ResponseBody> observable =
                RetrofitManager.getInstance(1).createService(WeiZhangService.class)
                        .getCoupon(paramsMaps);
        RxLifecycleUtil.subscribe(callback, observable, observer);
    }

    @Override
    public void checkPortrait2(String imgUrl, String carNumber, MaybeObserver<String> observer) {
        HashMap<String, String> paramsMaps = new HashMap<>(0);
        paramsMaps.put("imgUrl", imgUrl);
        paramsMaps.put("carNo", carNumber);
        Maybe<String> observable =
                RetrofitManager.getInstance(1).createService(WeiZhangService.class)
                        .checkPortrait(paramsMaps);
        RxLifecycleUtil.subscribe(callback, observable, observer);
    }

    @Override
    public void submitOrder5(Map<String, String> map, MaybeObserver<String> observer) {
        // The caller builds the entire order form; nothing is added or checked here.
        Maybe<String> observable =
                RetrofitManager.getInstance(1).createService(WeiZhangService.class)
                        .submitOrder(map);
        RxLifecycleUtil.subscribe(callback, observable, observer);
    }

    @Override
    public void getVerifyCode(String carNumber, MaybeObserver<BaseBean> observer) {
        HashMap<String, String> paramsMaps = new HashMap<>(0);
        // Only the full plate is sent, without the province split done in getCoupon2.
        paramsMaps.put("carnumber", carNumber);
        Maybe<BaseBean> observable =
                RetrofitManager.getInstance(1).createService(WeiZhangService.class)
                        .getCode(paramsMaps);
        RxLifecycleUtil.subscribe(callback, observable, observer);
    }

    @Override
    public void getPayCostList(String billList, String carNumber, MaybeObserver<String> observer) {
        HashMap<String, String> paramsMaps = new HashMap<>(0);
        // The bill list goes under the key billList2, exactly as the caller passed it.
        paramsMaps.put("billList2", billList);
        paramsMaps.put("carNo", carNumber);
        Maybe<String> observable =
                RetrofitManager.getInstance(1).createService(WeiZhangService.class)
                        .getViolationPayCostList(paramsMaps);
        RxLifecycleUtil.subscribe(callback, observable, observer);
    }

}
