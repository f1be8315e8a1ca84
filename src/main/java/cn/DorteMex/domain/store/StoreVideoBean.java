/*
 * Extends BaseBean with one StoreVideo, held in a field named Data.
 */
package cn.DorteMex.domain.store;

import cn.DorteMex.domain.BaseBean;

public class StoreVideoBean extends BaseBean {

    private StoreVideo Data;

    public StoreVideo getData() {
        return Data;
    }

    public void setData(StoreVideo data) {
        Data = data;
    }
}
