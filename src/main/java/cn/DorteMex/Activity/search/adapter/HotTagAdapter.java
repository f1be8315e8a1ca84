package cn.DorteMex.Activity.search.adapter;

import android.content.Context;

import cn.DorteMex.Activity.search.bean.HotWord;
import cn.DorteMex.Activity.search.bean.SearchKey;

/**
 * 搜索首页“精彩发现”热词标签：标签样式同 SearchHotTagAdapter，点击回调
 * clickHotAndCategoryTag；setMaxShowCount 限制展示的标签数（默认两行）。
 */
public class HotTagAdapter extends SearchHotTagAdapter {

    /**
     * The track id the search page reports for a hot word submit.
     */
    private static final String HOT_TAG_TRACK_ID = "a1.b13.c303.searchSubmit";

    private int maxShowCount = -1;

    public HotTagAdapter(Context context, OnSearchTagClickListener clickListener) {
        super(context, new SearchTagClickListener() {
            @Override
            public void clickHistoryTag(SearchKey item) {
                // hot tags carry no history entries
            }

            @Override
            public void clickHotTag(HotWord item, int position) {
                if (clickListener != null) {
                    clickListener.clickHotAndCategoryTag(item, position, HOT_TAG_TRACK_ID);
                }
            }

            @Override
            public void removeHistoryTag(SearchKey item, int position) {
                // hot tags cannot be removed
            }
        });
    }

    /**
     * Shows at most count tags; a count of 0 or less shows all of them.
     */
    public void setMaxShowCount(int count) {
        if (maxShowCount != count) {
            maxShowCount = count;
            notifyDataChanged();
        }
    }

    @Override
    protected int getCount() {
        int count = super.getCount();
        return maxShowCount > 0 && maxShowCount < count ? maxShowCount : count;
    }
}
