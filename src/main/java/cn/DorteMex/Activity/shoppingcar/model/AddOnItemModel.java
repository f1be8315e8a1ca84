/*
 * Declares the add-on item operations a presenter can request: loading the tab data, loading a
 * filtered and paged product list, and adding a variant to the cart. Each operation reports back
 * through an AddOnItemView.
 */
package cn.DorteMex.Activity.shoppingcar.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.shoppingcar.view.AddOnItemView;

import java.util.List;

public interface AddOnItemModel  {

    void loadAddOnTab(BaseRxActivity mActivity, int requestId, AddOnItemView mView);

    void loadAddOnList(BaseRxActivity mActivity, int requestId, int minPrice, int maxPrice, List<String> ExcludePids, int pageIndex, int pageSize, AddOnItemView mView);

    void addToShopCart(BaseRxActivity mActivity, int requestId, String vid, Double lastPrice, AddOnItemView mView);
}
