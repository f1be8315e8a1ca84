package cn.DorteMex.Activity.stores.order.listener;

import cn.DorteMex.Activity.stores.list.listener.StoreListListener;
import cn.DorteMex.domain.store.OrderStoreTag;
import cn.DorteMex.domain.store.bean.StoreListFiltrationBean;

import java.util.HashMap;

/**
 * 订单门店列表接口回调
 *
 */
public interface OrderStoreListListener extends StoreListListener {

    /**
     * 获取到服务项目数据刷新列表
     *
     * @param data   {@link HashMap<String, OrderStoreTag>}
     * @param tagIds {@link int[]}
     */
    void onMaintenanceStoreTagData(HashMap<String, OrderStoreTag> data, int[] tagIds);

    /**
     * 获取过滤器配置数据
     *
     * @param data {@link StoreListFiltrationBean}
     */
    void onLoadFiltrationData(StoreListFiltrationBean data);

    /**
     * 当获取到喷漆起步价数据时进行回调
     *
     * @param data 返回的喷漆起步价数据
     */
    void onLoadPaintingPrice(double data);

}
