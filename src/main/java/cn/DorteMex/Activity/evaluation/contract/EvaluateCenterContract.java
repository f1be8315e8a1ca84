/*
 * Pairs an evaluation-center presenter, which loads orders by page number, with a view that shows
 * the returned OrdersModelData together with a translationId string.
 */
package cn.DorteMex.Activity.evaluation.contract;

import cn.DorteMex.domain.OrdersModelData;

import com.dortemex.arch.mvp.BaseContract;

public class EvaluateCenterContract {

    public interface IEvaluateCenterPresenter extends BaseContract.Presenter<EvaluateCenterView> {
        void loadOrders(int page);
    }


    public interface EvaluateCenterView extends BaseContract.View {
        void showOrders(OrdersModelData body, String translationId);
    }



}
