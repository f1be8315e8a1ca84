package cn.DorteMex.Activity.tireinfo.mvp.presenter;

import android.content.Context;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.tireinfo.api.CouponReceiver;
import cn.DorteMex.domain.BaseBean;
import io.reactivex.MaybeObserver;

/**
 * Requests of the tyre promotion dialog: claiming a coupon rule for the logged-in user.
 */
public class CommentPresenter {

    private final CouponReceiver repository;

    public CommentPresenter(Context context) {
        repository = new CouponReceiver(context);
    }

    /**
     * Claims the coupon rule ruleId; the request is bound to the dialog's lifecycle. The request
     * carries only the rule id (the user travels with the session), userId goes in the channel slot.
     */
    public void receiveCoupon(BaseRxV4DialogFragment fragment, String userId, String ruleId,
                              MaybeObserver<BaseBean> observer) {
        repository.getCouponDataForDialog(fragment, userId, ruleId, observer);
    }
}
