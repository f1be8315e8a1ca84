/*
 * Picks the first home-page popup worth showing from a server response. It unwraps the Data object
 * and parses its HomePagePopup list. It drops entries that have no image or whose local
 * HomePopupDB record is younger than the popup's period. Filtering runs on an io thread, and the
 * first remaining popup goes to the observer on the main thread.
 */
package cn.DorteMex.Activity.home.viewutil;

import android.text.TextUtils;

import cn.DorteMex.Activity.home.entity.HomePopupModel;
import cn.DorteMex.domain.HomePopupDB;
import cn.DorteMex.util.TimeUtil;
import cn.dortemex.baseutility.bean.ResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.SingleObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页的PopupWindow 加载
 *
 */

public class HomePopupLoader {

    public static void loadHomePopup(ResponseBean responseBean, SingleObserver<HomePopupModel> dataObserver) {
        JSONObject data = responseBean.getJSONObject("Data");
        // Without Data the observer is never subscribed, so it gets neither a result nor an error.
        if (data == null) {
            return;
        }
        ResponseBean dataBean = new ResponseBean(data);
        try {
            dataBean.parseData();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        List<HomePopupModel> homePopups = dataBean.getList("HomePagePopup", new HomePopupModel());
        if (homePopups == null) {
            return;
        }

        Observable.fromIterable(homePopups)
                .filter(homePopupModel -> {
                    return homePopupModel != null && !TextUtils.isEmpty(homePopupModel.getImageurl());
                })
                // 本地无记录或已超过间隔周期才展示
                .filter(homePopupModel -> {
                    HomePopupDB db = HomePopupDB.selectHomePopupDBbyPid(
                            homePopupModel.getPkid());
                    // With a period of 3, a record 2 days old blocks the popup and one 3 days old
                    // lets it through.
                    return db == null || TimeUtil
                            .getElapsedDays(db.getTime()) >= homePopupModel
                            .getPeriod();
                })
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataObserver);
    }
}
