package net.tsz.afinal.common.observable;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import cn.DorteMex.Activity.forum.model.BaseBBS;
import cn.DorteMex.util.NotifyMsgHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * BBSFunction for the answers without data (BaseBBS): moves them to the main thread, shows the
 * server's message on the given screen, and passes on only successful responses.
 */
public class BBSSimpleFunction implements Function<Observable<BaseBBS>, Observable<BaseBBS>> {

    private final Activity activity;

    public BBSSimpleFunction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Observable<BaseBBS> apply(@NonNull Observable<BaseBBS> baseBBSObservable) {
        return baseBBSObservable
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(baseBBS -> {
                    if (baseBBS == null) {
                        return false;
                    }
                    if (activity != null && !activity.isFinishing()) {
                        if (!TextUtils.isEmpty(baseBBS.getHd_msg())) {
                            NotifyMsgHelper.showMessage(activity, baseBBS.getHd_msg(), true, Gravity.CENTER);
                        } else if ((baseBBS.getCode() == 442 || baseBBS.getCode() == 404)
                                && !TextUtils.isEmpty(baseBBS.getMessage())) {
                            NotifyMsgHelper.showMessage(activity, baseBBS.getMessage(), false, Gravity.CENTER);
                        }
                    }
                    return baseBBS.isSuccessful();
                });
    }
}
