/*
 * Transformer for forum responses that moves unsubscription onto the io scheduler and delivery
 * onto the main thread. It shows a centred message for each response and lets only successful
 * items through. A non-empty hd_msg is shown first; otherwise the message is shown only for codes
 * 442 or 404 when it is non-empty. Null items and unsuccessful ones are dropped, so downstream
 * observers get no onNext for them.
 */
package net.tsz.afinal.common.observable;

import android.text.TextUtils;
import android.view.Gravity;

import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.util.NotifyMsgHelper;

import com.core.android.CoreApplication;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class BBSFunction<T> implements Function<Observable<BaseBBST<T>>, Observable<BaseBBST<T>>> {

    @Override
    public Observable<BaseBBST<T>> apply(@NonNull Observable<BaseBBST<T>> baseBBSObservable) {
        return baseBBSObservable
                .unsubscribeOn(Schedulers.io())
                //事件发生的线程
                .observeOn(AndroidSchedulers.mainThread())
                .filter(baseBBST -> {
                    if (baseBBST != null) {
                        if (!TextUtils.isEmpty(baseBBST.getHd_msg())) {
                            NotifyMsgHelper.showMessage(CoreApplication.getInstance().getApplicationContext(),
                                    baseBBST.getHd_msg(), true, Gravity.CENTER);
                        } else {
                            if ((baseBBST.getCode() == 442 || baseBBST.getCode() == 404) && !TextUtils.isEmpty(baseBBST.getMessage())) {
                                NotifyMsgHelper.showMessage(CoreApplication.getInstance().getApplicationContext(),
                                        baseBBST.getMessage(), false, Gravity.CENTER);
                            }
                        }
                        // The message is shown whatever the success flag says, so a failing item
                        // is displayed and still filtered out.
                        return baseBBST.isSuccessful();
                    }
                    return false;
                });
    }
}
