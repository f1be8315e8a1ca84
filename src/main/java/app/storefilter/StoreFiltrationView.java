/*
 * Narrows StoreCallback to a view that receives a StoreListFiltrationBean through the re-declared
 * onLoadFiltrationData.
 */
package app.storefilter;

import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import app.store5.StoreCallback;

public interface StoreFiltrationView extends StoreCallback {
    @Override
    void onLoadFiltrationData(StoreListFiltrationBean data);
}
