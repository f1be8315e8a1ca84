/*
 * Binds one board row whose behavior depends on the view type passed in and the board's edit type.
 * Type 3 rows also show the board's logo; every row can show an edit or delete label, and a
 * separator that is hidden for the last row. On tap, type 2 rows open the board, while other rows
 * either report their position to the listener in edit mode or open the board or its list screen.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.impl.IgetOneString;
import cn.DorteMex.Activity.forum.BBSNewNoSortListActivity;
import cn.DorteMex.Activity.forum.BBSSortPlateActivity;
import cn.DorteMex.Activity.forum.model.BBSPlate;
import cn.DorteMex.Activity.forum.tools.BBSTools;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;

public class BBSContentViewHolder extends BaseViewHolder {

    private TextView nameView;
    private TextView editDelView;
    private View lastLine;
    private ImageView headView;
    private int viewType;
    private ImageLoaderUtil imageLoader;

    public BBSContentViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
        nameView = (TextView) findView(R.id.new_plate_name);
        lastLine = findView(R.id.line_last);
        editDelView = (TextView) findView(R.id.tv_edit_del);
        // Only type 3 looks up the logo view and image loader; bindData uses them under the same
        // check, so other types never touch these null fields.
        if (this.viewType == 3) {
            headView = (ImageView) findView(R.id.new_plate_head);
            setViewSize(headView, 24, 24);
            imageLoader = ImageLoaderUtil.getInstance(getActivity());
        }
    }

    public void bindData(final BBSPlate category, final int position, final boolean isFoot, final IgetOneString listener) {
        //处理板块logo
        if (this.viewType == 3) {
            String homeIconUrl = category.getImage_url();
            if (!TextUtils.isEmpty(homeIconUrl)) {
                headView.setVisibility(View.VISIBLE);
                imageLoader.loadImage(R.drawable.lable_zhanwei, homeIconUrl, headView);
            } else {
                headView.setVisibility(View.GONE);
            }
        }

        //处理编辑、删除调整状态
        final GradientDrawable drawable = (GradientDrawable) editDelView.getBackground();
        drawable.setStroke(2, Color.parseColor("#bfbfbf"));
        editDelView.setTextColor(Color.parseColor("#bfbfbf"));
        if (category.getEditType() == 1) {
            editDelView.setVisibility(View.VISIBLE);
        } else {
            editDelView.setVisibility(View.GONE);
        }
        //处理最后一个灰色分隔线
        if (isFoot) {
            lastLine.setVisibility(View.GONE);
        } else {
            lastLine.setVisibility(View.VISIBLE);
        }
        nameView.setText(category.getName());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int id = category.getId();
                final String name = category.getName();

                if (viewType == 2) {
                    BBSTools.openBoard(id, name);
                } else {
                    if (category.getEditType() == 1) {
                        // Edit type 1 passes the position as text, e.g. position 4 gives "4".
                        if (listener != null) listener.onStringResult(position + "");
                    } else if (category.getEditType() == 2) {
                        // Leaf boards open a list screen directly, using needIndexing to choose
                        // between the sorted and the unsorted one.
                        if (category.isLeaf()) {
                            getActivity().startActivity(new Intent(getActivity(), category.isNeedIndexing() ? BBSSortPlateActivity.class : BBSNewNoSortListActivity.class).putExtra("id", id).putExtra("name", name));
                        } else {
                            BBSTools.openBoard(id, name);
                            // For type 3 the current screen is also backed out of after the board
                            // opens.
                            if (viewType == 3) getActivity().onBackPressed();
                        }
                    }
                }
            }
        });
    }
}
