package cn.DorteMex.Activity.search.bean;

import cn.DorteMex.domain.BaseBean;

/**
 * Search history response of the older search API (HomeSearchModel.loadHistorySearch).
 * Nothing in the tree reads its entries (the current screen reads the history as
 * Response&lt;List&lt;SearchKey&gt;&gt;), so only the common BaseBean fields are declared.
 */
public class HistorySearchBean extends BaseBean {
}
