package cn.DorteMex.Activity.search.adapter;

import cn.DorteMex.Activity.search.bean.HotWord;

/**
 * 搜索标签点击回调：热词或分类标签（无对应热词时为 null）、标签在列表中的位置和埋点 id
 */
public interface OnSearchTagClickListener {

    void clickHotAndCategoryTag(HotWord hotWord, int position, String trackId);
}
