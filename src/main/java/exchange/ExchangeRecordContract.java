/*
 * Pairs the exchange-record presenter, which fetches records by type and order type, with a view
 * that receives the record bean and a refresh flag.
 */
package exchange;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeRecordBean;
import com.dortemex.arch.mvp.MvpBase;

public interface ExchangeRecordContract {

    interface ExchangeRecordPresenter extends MvpBase.Presenter<ExchangeRecordView> {
        void getExchangeRecordList(int type, int orderType);
    }

    interface ExchangeRecordView extends MvpBase.View {
        void resThirdPartyCouponList(boolean isRefresh, IntegralExchangeRecordBean mData);
    }
}
