/*
 * Persists any object as Gson JSON under a string key and reads such strings back, falling back to
 * a bundled asset. Both methods first wait one second on a timer and do their work on an IO
 * thread. When the context is a BaseRxActivity, the timer is bound to its DESTROY event, so a
 * destroy before the timer fires drops the save or load.
 */
package cn.DorteMex.Activity.home.cache2;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.JsonData;

import cn.dortemex.baseutility.util.AssetUtil;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import net.tsz.afinal.common.observable.BaseObserver;

public class JsonDataStore<T> {

  /**
   * 保存数据 可以是任何对象，存入数据库前用Gson转成string
   */
  public void saveJsonData(Context context, T data, String key) {

    Observable<Long> timer = Observable.timer(1, TimeUnit.SECONDS);
    if (context instanceof BaseRxActivity) {

      BaseRxActivity rxActivity = (BaseRxActivity) context;
      timer = timer.compose(rxActivity.bindUntilEvent(ActivityEvent.DESTROY));
    }
    timer.subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(aLong -> {

          // Serialization happens when the timer fires, so changes made to data within that second
          // are included.
          String strData = new Gson().toJson(data);
          JsonData jsonData = new JsonData(key, strData);
          JsonData.deleteAndSaveJsonDataByKey(key, jsonData);
        });
  }

  /**
   * 加载json字符串，数据库中没有时读取assets中的本地json
   */
  public void loadJsonData(Context context, String key, BaseObserver<String> baseObserver,
      String localJsonName) {

    Observable<Long> timer = Observable.timer(1, TimeUnit.SECONDS);
    if (context instanceof BaseRxActivity) {

      BaseRxActivity rxActivity = (BaseRxActivity) context;
      timer = timer.compose(rxActivity.bindUntilEvent(ActivityEvent.DESTROY));
    }
    timer.subscribeOn(Schedulers.io()).map(aLong -> {

      JsonData jsonData = JsonData.selectJsonDataByKey(key);
      if (jsonData != null && jsonData.getVluaes() != null) {
        return jsonData.getVluaes();
      } else if (!TextUtils.isEmpty(localJsonName)) {
        String jsonString = AssetUtil.readAsset(localJsonName, context.getAssets());
        return jsonString;
      }
      // With no stored value and no asset name the mapper yields null, which RxJava 2 delivers to
      // baseObserver as an error rather than as a value.
      return null;
    })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(baseObserver);
  }
}
