package cn.DorteMex.Activity.search.adapter;

import cn.DorteMex.Activity.search.bean.HotWord;
import cn.DorteMex.Activity.search.bean.SearchKey;

/**
 * 搜索展示面板的标签点击回调
 */
public interface SearchTagListener {

    /**
     * 移除当前搜索面板下的历史搜索词汇
     * @param historyTag 搜索词ITem展示
     * @param position 位置
     */
    void removeHistoryTag(SearchKey historyTag, int position);

    /**
     * 点击搜索面板的历史搜索词
     * @param historyTag 搜索词ITem展示
     */
    void clickHistoryTag(SearchKey historyTag);

    /**
     * 点击搜索面板的热门搜索词
     * @param hotWord 热门搜索词
     * @param position 位置
     */
    void clickHotTag(HotWord hotWord, int position);

}
