/*
 * View contract that receives a BannerList to show, alongside the loading callbacks inherited from
 * BasePresenterLoading.
 */
package cn.DorteMex.Activity.OrderCenterCore.view;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterLoading;

public interface EvaluateContentView extends BasePresenterLoading {
    void showBannerList(BannerList data);
}
