/*
 * Callback that receives the tapped BBSQuickTab together with its position in the list.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;

public interface OnItemBBSQiuckTabClickListener {
    void onQuickTabClick(BBSQuickTab tab, int position);
}
