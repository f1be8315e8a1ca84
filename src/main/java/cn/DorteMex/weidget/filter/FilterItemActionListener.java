/*
 * Callback through which the filter layout reports a filter item bean's new action state.
 */
package cn.DorteMex.weidget.filter;

import cn.DorteMex.weidget.filter.bean.FilterItemBaseBean;
import cn.DorteMex.weidget.filter.def.ActionState;

public interface FilterItemActionListener {
    void onActionStateChanged(FilterItemBaseBean baseBean, @ActionState int actionState);
}
