/*
 * Pairs the third-party code presenter and view. The list is requested by integral, order type and
 * coupon, exchange and detail by coupon, and each request has a matching res callback on the view.
 */
package exchange;

import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCodeListBean;
import com.dortemex.arch.mvp.MvpBase;

public interface ThirdPartyCodeContract {

    interface ThirdPartyCodePresenter extends MvpBase.Presenter<ThirdPartyCodeView> {
        void getThirdPartyCodeList(int integral, int orderType, String coupon);
        void getThirdPartyCodeExchange(String coupon);
        /**
         * The isCertificate flag travels with the coupon into the detail request.
         */
        void getThirdPartyCodeDetail(String coupon,boolean isCertificate);
    }

    interface ThirdPartyCodeView extends MvpBase.View {
        void resThirdPartyCodeList(boolean isRefresh, ThirdPartyCodeListBean mData);
        /**
         * The exchange result reaches the view as a plain String with a refresh flag.
         */
        void resThirdPartyCodeExchange(boolean isRefresh, String mData);
        void resThirdPartyCodeDetail(ThirdPartyCode data);
    }
}
