package net.tsz.afinal.observable;

import android.content.Context;

import c.a.a.a.TextFormatUtil;
import c.j.d.AppContext;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.ToastUtil;

import io.reactivex.A;
import io.reactivex.a.b.b_2;
import io.reactivex.annotations.NonNull;
import io.reactivex.c.o;
import io.reactivex.c.r;

import org.json.JSONObject;

/**
 * Stream transformer that lets through only successful BaseBean results or JSONObjects whose Code
 * is "1", and delivers them on the main-thread scheduler.
 */
public class CustomFunction <T> implements o<A<T>, A<T>>  {

    Context mContext;

    public CustomFunction(Context context) {
        if (context == null)context = AppContext.getContext();
        mContext = context;
    }

    @Override
    public A<T> apply(@NonNull A<T> observable){
        return observable.unsubscribeOn(io.reactivex.g.b_2.b())
                .observeOn(b_2.a())
                .filter(new r<T>() {
                    @Override
                    public boolean test(@NonNull T t) throws Exception {
                        TextFormatUtil.builder("--------baseBean---------------").append(t==null?"":TextFormatUtil.format(t)).toString();
                        if (t != null && (t instanceof BaseBean)) {
                            BaseBean baseBean = (BaseBean) t;
                            if (baseBean.isSuccessful()) {
                                return true;
                            } else {
                                ToastUtil.show(mContext, baseBean.getMessage(), false);
                                // Throwing routes the failure to the subscriber's onError after
                                // the server message is shown as a toast, instead of the item
                                // being quietly skipped.
                                throw new Exception("数据为null");
                            }
                        } else if(t != null && (t instanceof JSONObject)){
                            JSONObject jsonObject = (JSONObject) t;
                            if (jsonObject.has("Code") && "1".equals(jsonObject.getString("Code"))) {
                                return true;
                            } else if (jsonObject.has("Message")) {
                                ToastUtil.show(mContext, jsonObject.getString("Message"), false);
                            }
                            // A JSONObject with a missing or non-"1" Code always errors, even when
                            // there is no Message to show.
                            throw new Exception("数据为null");
                        }

                        // Null values and any other types are filtered out silently without
                        // raising an error.
                        return false;
                    }

                });
    }
}
