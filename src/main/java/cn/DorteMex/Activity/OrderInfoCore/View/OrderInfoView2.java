/*
 * Display contract for an order screen: bind the order response, show images, empty or error
 * states, and toggle loading, refreshing, visibility and editing.
 */
package cn.DorteMex.Activity.OrderInfoCore.View;

import cn.dortemex.baseutility.bean.ResponseBean;

public interface OrderInfoView2 {

    void bindOrder(ResponseBean orderInfo);

    void showEmpty();

    void showImages(String[] urlContent);

    void showError(int i, String str);

    void setLoading(boolean loading);

    void setRefreshing(boolean refreshing);

    void setVisible(boolean visible);

    void setEditable(boolean editable);
}
