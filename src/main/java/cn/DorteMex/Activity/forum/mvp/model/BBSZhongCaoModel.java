/*
 * Contract for loading the bought-product list for a fragment and reporting the result to a data
 * view.
 */
package cn.DorteMex.Activity.forum.mvp.model;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.forum.mvp.Listener.BBSZhongCaoDataView;

public interface BBSZhongCaoModel {

    void loadBoughtProducts(BaseRxV4DialogFragment fragment, int progressType, int request, BBSZhongCaoDataView dataView);
}
