/*
 * Pairs a presenter that loads exchange-record pages by index and size with a view that receives
 * each page as an IntegralExchangeRecordBean, together with a boolean flag.
 */
package cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.mvp.contract;

import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeRecordBean;

import com.dortemex.arch.mvp.BaseContract;

public interface IntegerExchangeRecordContract {

    interface Presenter extends BaseContract.Presenter<View> {

        /***
         * 获取兑换订单列表
         */
        void getExchangeRecordList(int pageIndex, int pageSize);
    }

    interface View extends BaseContract.View {

        /***
         * 兑换订单列表解析
         * @param isFresh   是否加载更多
         * @param bean      数据源
         */
        void resThirdPartyCouponList(boolean isFresh, IntegralExchangeRecordBean bean);
    }
}
