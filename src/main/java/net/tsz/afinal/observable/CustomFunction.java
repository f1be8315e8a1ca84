/*
 * Wraps an Observable so values arrive on the Android main thread and only successful server
 * replies pass on. A failed BaseBean or JSONObject reply shows its message as a toast and then
 * errors the stream. Other values are dropped without notice.
 */
package net.tsz.afinal.observable;

import android.content.Context;

import c.a.a.a.TextFormatUtil;
import c.j.d.AppContext;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import org.json.JSONObject;

public class CustomFunction <T> implements Function<Observable<T>, Observable<T>>  {

    Context mContext;

    /**
     * A null context falls back to the application context, so the filter's toast still has a
     * context to use.
     */
    public CustomFunction(Context context) {
        if (context == null)context = AppContext.getContext();
        mContext = context;
    }

    @Override
    public Observable<T> apply(@NonNull Observable<T> observable){
        // observeOn comes before filter, so the toast calls inside the predicate run on the main
        // thread.
        return observable.unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<T>() {
                    @Override
                    public boolean test(@NonNull T t) throws Exception {
                        TextFormatUtil.builder("--------baseBean---------------").append(t==null?"":TextFormatUtil.format(t)).toString();
                        if (t != null && (t instanceof BaseBean)) {
                            BaseBean baseBean = (BaseBean) t;
                            if (baseBean.isSuccessful()) {
                                return true;
                            } else {
                                ToastUtil.show(mContext, baseBean.getMessage(), false);
                                // Throwing inside a filter predicate turns the emission into
                                // onError, which ends the stream for the subscriber.
                                throw new Exception("数据为null");
                            }
                        } else if(t != null && (t instanceof JSONObject)){
                            JSONObject jsonObject = (JSONObject) t;
                            // Success needs a Code field equal to the string "1". A missing Code
                            // or any other value fails, with a toast only when a Message field is
                            // present.
                            if (jsonObject.has("Code") && "1".equals(jsonObject.getString("Code"))) {
                                return true;
                            } else if (jsonObject.has("Message")) {
                                ToastUtil.show(mContext, jsonObject.getString("Message"), false);
                            }
                            throw new Exception("数据为null");
                        }

                        // Null values and any type other than BaseBean or JSONObject are filtered
                        // out without a toast or an error.
                        return false;
                    }

                });
    }
}
