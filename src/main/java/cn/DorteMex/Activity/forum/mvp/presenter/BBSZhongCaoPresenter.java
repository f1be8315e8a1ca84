/*
 * Contract for asking the presenter to load products for a fragment.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;

public interface BBSZhongCaoPresenter {

    void loadProducts(BaseRxV4DialogFragment fragment, int progressType, int request);
}
