/*
 * Saves a bean as JSON under a string key, and reads the stored text back, falling back to a
 * bundled asset file. Both operations wait one second before running. When the context is a
 * BaseRxActivity, both are bound to that activity so they are dropped if it is destroyed first.
 */
package cn.DorteMex.Activity.home.util;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.JsonData;
import cn.dortemex.baseutility.util.AssetsUtil;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import net.tsz.afinal.common.observable.BaseObserver;

public class MyHomeCacheBean<T> {
    public void saveCache(final Context context, final T bean, final String tag){
        Observable<Long> timer = Observable.timer(1, TimeUnit.SECONDS);
        if (context instanceof BaseRxActivity){
            timer = timer.compose(((BaseRxActivity) context)
                    .bindUntilEvent(ActivityEvent.DESTROY));
        }
        timer.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(time -> JsonData.deleteAndSaveJsonDataByKey(tag, new JsonData(tag, ApiHelper
                        .toJson(bean))));
    }

    public void loadCache(final Context context, final String tag, BaseObserver<String> baseObserver,final String fileName){
        Observable<Long> timer = Observable.timer(1, TimeUnit.SECONDS);
        if (context instanceof BaseRxActivity){
            timer = timer.compose(((BaseRxActivity) context)
                    .bindUntilEvent(ActivityEvent.DESTROY));
        }
        timer
                .subscribeOn(Schedulers.io())
                .map(time -> {
                    // The stored value wins when present. The asset named by fileName is read only
                    // if no row exists or its value is null, and an empty fileName yields null.
                    JsonData jsonData = JsonData.selectJsonDataByKey(tag);
                    if (jsonData != null&& jsonData.getVluaes() != null){
                        return jsonData.getVluaes();
                    }else {
                        return TextUtils.isEmpty(fileName)?null: AssetsUtil.readFromAssets(fileName,context.getAssets());
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseObserver);
    }
}
