package cn.DorteMex.widget.store;

import cn.DorteMex.domain.store.bean.StoreFiltration;

/**
 * 门店服务类型筛选的选择回调
 */
public interface FiltrationListener {

    void onFilterServiceType(int serviceType, StoreFiltration filtration);
}
