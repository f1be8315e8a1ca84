package cn.DorteMex.Activity.OrderCenterCore.presnter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;

import contract.EvaluateBannerContract;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CommentSuccessService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * Order centre presenter of the evaluation page banners: requests the configured banners and
 * passes them to the view, which may be gone by then.
 */
public class OrderCenterPresenter extends EvaluateBannerContract.Presenter {

    /**
     * The tree names no banner location for the wait-comment page, so the location of the
     * evaluation banners (the evaluate-success page, "61") is reused.
     */
    private static final String BANNER_LOCATION = "61";

    public OrderCenterPresenter(EvaluateBannerContract.BannerView view) {
        this.view = view;
        this.model = RetrofitManager.getInstance(1).createService(CommentSuccessService.class);
    }

    @Override
    public void loadBannerList(BaseRxActivity rxActivity) {
        if (view == null || model == null || rxActivity == null) {
            return;
        }
        model.getBannerList(BANNER_LOCATION)
                .compose(BaseObserverSchedulers.<BannerList>applySchedulers(rxActivity))
                .subscribe(new BaseObserver<BannerList>() {
                    @Override
                    protected void onResponse(boolean success, BannerList result) {
                        if (view != null) {
                            view.onBannerList(success && result != null ? result.getBanners() : null);
                        }
                    }
                });
    }
}
