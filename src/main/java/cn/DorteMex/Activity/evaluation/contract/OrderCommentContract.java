/*
 * Pairs an MVP view that is told a comment count with a presenter that is given a loaded order and
 * its string id.
 */
package cn.DorteMex.Activity.evaluation.contract;

import cn.DorteMex.domain.OrdersModelData;

import com.dortemex.arch.mvp.BaseContract;

public class OrderCommentContract {

    public interface OrderCommentView extends BaseContract.BaseView {

        void onCommentCount(int count);

    }

    public interface OrderCommentPresenter extends BaseContract.BasePresenter {

        void onOrderLoaded(OrdersModelData ordersModelData , String orderId);

    }

}
