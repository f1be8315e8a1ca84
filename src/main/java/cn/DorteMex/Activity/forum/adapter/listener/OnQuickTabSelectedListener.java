/*
 * Callback that receives the selected BBSQuickTab together with its position.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;

public interface OnQuickTabSelectedListener {
    void onQuickTabSelected(BBSQuickTab selectedQuickTab, int position);
}
