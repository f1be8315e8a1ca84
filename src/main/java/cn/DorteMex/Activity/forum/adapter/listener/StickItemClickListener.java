/*
 * Callbacks for expanding or collapsing a group of search results at a position; each call also
 * receives the group's model list.
 */
package cn.DorteMex.Activity.forum.adapter.listener;

import cn.DorteMex.Activity.forum.model.SearchBBSModel;

import java.util.List;

public interface StickItemClickListener {
    void onExpand(int position, List<SearchBBSModel> list);

    void onCollapse(int position, List<SearchBBSModel> list);
}
