/*
 * Loads tire pattern evaluations through the same TireInfoFragmentModelImpl that the tire info
 * presenter uses and forwards them to the pattern view. The constructor builds the model from the
 * activity. fetchPatternEvaluate passes the stored fragment along with pid, pageIndex and showMsg,
 * registers the subscription through addDisposable, and delivers the result only while the view is
 * attached.
 */
package cn.DorteMex.Activity.tireinfo.mvp.presenter;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.TirChoose.mvp.presenter.ITireBasePresenterImpl;
import cn.DorteMex.Activity.tireinfo.mvp.model.TireInfoFragmentModelImpl;
import cn.DorteMex.Activity.tireinfo.mvp.view.TirePatternFragmentView;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

public class TirePatternFragmentPresenterImpl extends ITireBasePresenterImpl<TirePatternFragmentView> implements TirePatternFragmentPresenter {

    private BaseActivity activity;
    private BaseRxFragment fragment;
    private TireInfoFragmentModelImpl model;

    public TirePatternFragmentPresenterImpl(BaseActivity activity, BaseRxFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.model = new TireInfoFragmentModelImpl(this.activity);
    }

    @Override
    public void fetchPatternEvaluate(String pid, int pageIndex, boolean showMsg) {
        // showMsg is forwarded to the model unchanged; this presenter does not act on it itself.
        model.getTirePatternEvaluate(fragment, pid, pageIndex, showMsg, new MaybeObserver<TirePatternEvaluateData>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(TirePatternEvaluateData data) {
                if (isViewAttached()) {
                    view.showPatternEvaluate(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failure is only logged, so showPatternEvaluate is never called with null and the
                // view gets no signal that the page failed to load.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
