/*
 * Response wrapper adding one StoreListData payload, held in a field named data, to BaseBean.
 */
package cn.DorteMex.domain.store.bean;

import cn.DorteMex.domain.BaseBean;

public class MaintenanceStoreListDataBean extends BaseBean {
    private StoreListData data;

    public StoreListData getData() {
        return data;
    }

    public void setData(StoreListData data) {
        this.data = data;
    }
}
