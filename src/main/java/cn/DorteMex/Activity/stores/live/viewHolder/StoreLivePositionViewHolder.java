/*
 * Styles one cell of a two-column grid of text options. bind sets the label, switches between the
 * red and white rounded backgrounds based on whether the cell's position equals the selected one,
 * and sets margins by column. The root view must sit inside a RecyclerView laid out by a
 * GridLayoutManager, because the layout params are cast to that type.
 */
package cn.DorteMex.Activity.stores.live.viewHolder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;

public class StoreLivePositionViewHolder extends CommonViewHolder {

    private Context context;


    private LinearLayout rootLayout;

    private TextView contentView;

    /**
     * The views are found once here, so bind can run again on the same item view.
     */
    public StoreLivePositionViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        rootLayout = getView(R.id.ll_root);

        contentView = getView(R.id.tv_content);

    }

    /**
     * Empty content shows an empty label; the colours and margins are still applied.
     */
    public void bind(String content,int selectedPosition,int position) {

        if (!TextUtils.isEmpty(content)){
            contentView.setText(content);
        }else {
            contentView.setText("");
        }


            // When positions match, the cell gets the red background with opaque white text.
            // Otherwise it gets the white background with grey text.
            if (selectedPosition == position){
                rootLayout.setBackgroundResource(R.drawable.live_roundcorner_red);
                contentView.setTextColor(0xFFFFFFFF);
            }else {
                rootLayout.setBackgroundResource(R.drawable.live_roundcorner_white);
                contentView.setTextColor(Color.parseColor("#666666"));
            }

            // If the parent is not laid out by a GridLayoutManager, this cast throws
            // ClassCastException.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) rootLayout.getLayoutParams();
            // Even positions are the left column: position 0 gets 16dp left and 8dp right. Odd
            // positions are the right column: position 1 gets 8dp left and 16dp right. Both get a
            // 16dp top margin, so each gap between the columns comes to 16dp.
            if (position % 2 == 0){
                layoutParams.setMargins( DensityUtils.dp2px(context,16),DensityUtils.dp2px(context,16),DensityUtils.dp2px(context,8),0);
            }else{
                layoutParams.setMargins( DensityUtils.dp2px(context,8),DensityUtils.dp2px(context,16),DensityUtils.dp2px(context,16),0);
            }
            rootLayout.setLayoutParams(layoutParams);

    }

}
