package cn.DorteMex.Activity.search.adapter;

import cn.DorteMex.Activity.search.bean.HotWord;
import cn.DorteMex.Activity.search.bean.SearchKey;

/**
 * 标签点击回调
 */
public interface SearchTagClickListener {

    /**
     * 单击搜索记录
     */
    void clickHistoryTag(SearchKey item);

    /**
     * 单击热搜词
     */
    void clickHotTag(HotWord item, int position);

    /**
     * 删除搜索记录
     */
    void removeHistoryTag(SearchKey item, int position);

}
