/*
 * Supplies Comments rows to a list through BaseAdapter2, which receives the context, the list and
 * the fixed item_fragment_tire_comment_all layout, so every row uses that one layout.
 */
package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Comments;

import java.util.List;

public class AllCommentsAdapter extends BaseAdapter2<Comments> {

    public AllCommentsAdapter(Context context, List<Comments> dataList) {
        super(context, dataList, R.layout.item_fragment_tire_comment_all);
    }

    @Override
    public void bindItem(BaseViewHolder viewHolder, Comments comments, BindOptions options) {
    }

}
