package app.search.callback;

import cn.DorteMex.Activity.search.bean.HotWord;
import cn.DorteMex.Activity.search.bean.SearchKey;

/**
 * 标签点击事件回调
 */
public interface TagClickListener {
    //热词、分类tag点击事件
    //hotword 热词、分类
    //position当前列表展示位置
    //name item的名称
    void clickHotAndCategoryTag(HotWord hotword, int position, String name);

    //删除历史搜索
    //searchKey历史搜索词
    //position当前位置
    void removeHistoryTag(SearchKey searchKey,int position);

    //点击历史搜索
    //searchKey历史搜索词
    //position当前位置
    void clickHistoryTag(SearchKey searchKey,int position);
}
