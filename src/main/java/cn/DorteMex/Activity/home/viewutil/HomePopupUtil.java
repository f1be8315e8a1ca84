/*
 * Picks the home popup to show from a server response. It reads Data.HomePagePopup as a list of
 * models, then keeps only entries with an image URL whose local HomePopupDB record is absent or
 * old enough. The first surviving entry reaches the observer on the main thread, and an empty
 * result reaches it as an error. A missing Data object or list returns without ever calling the
 * observer.
 */
package cn.DorteMex.Activity.home.viewutil;

import android.text.TextUtils;

import cn.DorteMex.Activity.home.entity.HomePopupModel;
import cn.DorteMex.domain.HomePopupDB;
import cn.DorteMex.util.TimeUtil;
import cn.dortemex.baseutility.bean.Response;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为主页服务的工具类
 *   包含解析数据
 */
public class HomePopupUtil {

    public static void loadHomePopup(Response response, SingleObserver<HomePopupModel> observer) {
        JSONObject jsonObject = response.getJSONObject("Data");
        if (jsonObject == null) return;
        Response dataResponse = new Response(jsonObject);
        try {
            dataResponse.parse();
        } catch (JSONException e) {
            // A parse failure is only printed, and getList still runs on whatever the parse
            // produced.
            e.printStackTrace();
        }
        List<HomePopupModel> modelList = dataResponse.getList("HomePagePopup",
                new HomePopupModel());
        if (modelList == null) return;
        Observable.fromIterable(modelList)
                .filter(model -> (model != null && !TextUtils.isEmpty(model.getImageurl())))
                .filter(model -> {
                    HomePopupDB db = HomePopupDB.selectHomePopupDBbyPid(model.getPkid());
                    // With no stored record the popup is eligible. Otherwise, for example, a
                    // period of 3600 passes only once elapsedSince reports at least 3600, in
                    // TimeUtil's units.
                    return db == null || (TimeUtil.elapsedSince(db.getTime()) >= model.getPeriod());
                })
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
