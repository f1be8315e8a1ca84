/*
 * Requests a tire pattern evaluation for a vehicle through a CouponReceiver and passes the result
 * to the attached TirePatternView. The constructor keeps the activity and fragment and builds the
 * repository from the activity. evaluatePattern builds a one-shot observer, which registers its
 * Disposable with the base presenter's addDisposable. It forwards data only while isViewAttached()
 * is true, and it only prints errors.
 */
package cn.DorteMex.Activity.tireinfo.mvp.presenter;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.TirChoose.mvp.presenter.BasePresenter2;
import cn.DorteMex.Activity.tireinfo.api.CouponReceiver;
import cn.DorteMex.Activity.tireinfo.detail.view.TirePatternView;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

public class TirePatternPresenter extends BasePresenter2<TirePatternView> implements TirePatternContract {

    private CouponReceiver repository;
    private BaseActivity activity;
    private BaseRxFragment fragment;

    public TirePatternPresenter(BaseActivity activity, BaseRxFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // The repository is created once per presenter and is reused by every evaluatePattern
        // call.
        repository = new CouponReceiver(activity);
    }

    @Override
    public void evaluatePattern(String vehicleID, int sizeVersion, boolean isTireFirstUse) {
        MaybeObserver<TirePatternEvaluateData> observer = new MaybeObserver<TirePatternEvaluateData>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(TirePatternEvaluateData data) {
                // Results that arrive after the view detaches are dropped.
                if (isViewAttached()) {
                    view.tirePatternSuccess(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failure only prints the stack trace, and tirePatternSuccess is never called.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
        // The vehicle ID, size version and flag are passed unchanged, with the stored fragment
        // first.
        repository.getTirePattern2(fragment, vehicleID, sizeVersion, isTireFirstUse, observer);
    }
}
