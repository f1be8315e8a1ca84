/*
 * Ties a list of Comments items to one fixed row layout through the shared base adapter.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;

import java.util.List;

public class TireCommentAllAdapterNew extends CommonRecyclerViewAdapter<Comments> {
    public TireCommentAllAdapterNew(Context context, List<Comments> commentsList) {
        // The layout is fixed here, so callers pass only the context and the list.
        super(context, commentsList, R.layout.item_fragment_tire_comment_all);
    }

    @Override
    public void bindItem(CommonViewHolder holder, Comments item, OnItemClickListener listener) {

    }
}
