/*
 * Implements the browse-history contract by sending each request through a service created from
 * RetrofitManager.getInstance(9) and binding it to the shared lifecycleProvider with
 * RxTransformerUtil.LifecycleTransformer before handing it straight to the caller's MaybeObserver.
 * loadHistory assembles a nested parameter map from the app version, the current car and the saved
 * location, while deleteHistory sends a caller-built JSON object unchanged. The static
 * insertRecord stands apart: it needs no instance or lifecycle, runs its own scheduler chain and
 * discards the reply.
 */
package app.browsehistory;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.NewProductBrowseHistoryBean;
import cn.DorteMex.domain.ApiResBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.RxTransformerUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import com.core.android.CoreApplication;
import com.dortemex.android.models.ModelsManager;

import app.core.support.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.observable.BaseMaybeObserver;
import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.BrowseHistoryService;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import app.scheduler.MainScheduler;
import schedulers.RxSchedulers;

public class BrowseHistoryRepository implements BrowseHistoryContract {

    /**
     * Used only by the three contract methods; insertRecord is static and cannot reach it.
     */
    public CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public BrowseHistoryRepository(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void loadHistory(int currentIndex, final MaybeObserver<Response<NewProductBrowseHistoryBean>> callback) {
        // Mixed value types are kept as they are, so Gson in RequestBodyUtil writes currentIndex
        // as a JSON number but pageSize as the string "10".
        HashMap<Object, Object> params = new HashMap<>();
        params.put("currentIndex", currentIndex);
        params.put("appVersion", AppContextHolder.getInstance().getAppVersion());
        params.put("pageSize", "10");
        PriviRaDetailModel car = ModelsManager.getInstance().getCurrentCar();
        // Without a current car the vehicleId and tid keys are omitted rather than sent as null.
        if (car != null) {
            params.put("vehicleId", car.getVehicleID());
            params.put("tid", car.getTID());
        }
        // The province and city values are nested as their own areaInfo object inside the request
        // JSON.
        HashMap<Object, String> areaInfo = new HashMap<>();
        areaInfo.put("province", LocationPrefs.getPp(CoreApplication.getInstance(), ""));
        areaInfo.put("city", LocationPrefs.getPc(CoreApplication.getInstance(), ""));
        params.put("areaInfo", areaInfo);
        RequestBody requestBody = RequestBodyUtil.buildJsonBody(params, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9)
                .createService(BrowseHistoryService.class)
                .getMemberBrowseHistoryList(requestBody)
                .compose(new RxTransformerUtil.LifecycleTransformer(lifecycleProvider))
                .subscribe(callback);
    }

    @Override
    public void clearHistory(final MaybeObserver<ApiResBean<Number>> callback) {
        RetrofitManager.getInstance(9)
                .createService(BrowseHistoryService.class)
                .clearMemberBrowseHistory()
                .compose(new RxTransformerUtil.LifecycleTransformer(lifecycleProvider))
                .subscribe(callback);
    }

    @Override
    public void deleteHistory(@NonNull JSONObject jsonObject, final MaybeObserver<Response> callback) {
        // The caller's JSONObject is sent exactly as its toString output, so this method adds no
        // fields of its own.
        RequestBody body = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), jsonObject.toString());
        RetrofitManager.getInstance(9)
                .createService(BrowseHistoryService.class)
                .deleteBrowseHistory(body)
                .compose(new RxTransformerUtil.LifecycleTransformer(lifecycleProvider))
                .subscribe(callback);
    }

    public static void insertRecord(String pid,String variantId, String activityId) {
        if (UserUtil.getInstance().isNotLoggedIn()||TextUtils.isEmpty(pid)) return;
        Map<String, Object> infoMap = new HashMap<>();
        // A variant is joined to the product with a pipe, e.g. pid "123" and variantId "9" give
        // productId "123|9"; an empty variantId leaves just "123".
        if(!TextUtils.isEmpty(variantId)){
            infoMap.put("productId", pid+"|"+variantId);
        }else{
            infoMap.put("productId", pid);
        }
        infoMap.put("activityId", TextUtil.nullToEmpty(activityId));

        RequestBody body = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), JsonUtil.toJson(infoMap));

        // The call is fire-and-forget: replies pass CustomPredicate's filter and then reach an
        // onResponse that does nothing, so callers learn nothing about the outcome.
        RetrofitManager.getInstance(9).createService(BrowseHistoryService.class)
                .insertBrowseRecord(body)
                .subscribeOn(RxSchedulers.io())
                .filter(new CustomPredicate())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseMaybeObserver<Response>(null) {
                    @Override
                    public void onResponse(boolean flag, Response response) {

                    }
                });
    }

}
