package cn.DorteMex.Activity.search.adapter;

import cn.DorteMex.Activity.search.bean.HotWord;
import cn.DorteMex.Activity.search.bean.SearchKey;

/**
 * 搜索标签点击回调：热词或分类标签（无对应热词时为 null）、标签在列表中的位置和埋点 id
 */
public interface OnSearchTagClickListener {

    void clickHotAndCategoryTag(HotWord hotWord, int position, String trackId);

    /**
     * 点击历史搜索标签；只有展示历史标签的页面需要实现
     */
    default void clickHistoryTag(SearchKey searchKey, int position) {
    }

    /**
     * 编辑模式下删除一个历史搜索标签
     */
    default void removeHistoryTag(SearchKey searchKey, int position) {
    }
}
