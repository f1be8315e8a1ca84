package contract;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.OrderCenterCore.base.BaseOrderPresenterManager;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

import java.util.List;

import net.tsz.afinal.common.service.CommentSuccessService;

/**
 * Contract of the banner pager on the order centre's evaluation page: the presenter loads the
 * configured banners and hands them to the view.
 */
public interface EvaluateBannerContract {

    interface BannerView extends LoadingView {
        /**
         * The configured banners; null when the request failed.
         */
        void onBannerList(List<BannerBean> list);
    }

    abstract class Presenter extends BaseOrderPresenterManager<BannerView, CommentSuccessService> {

        public abstract void loadBannerList(BaseRxActivity rxActivity);
    }
}
