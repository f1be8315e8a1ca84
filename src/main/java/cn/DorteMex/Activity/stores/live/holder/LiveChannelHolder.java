/*
 * Styles one grid cell of a channel list. It sets the label, then picks a red or a white rounded
 * background by whether the cell's position equals the selected index, and sets margins by column.
 * Views are looked up once in the constructor, so bind can run many times on the same holder.
 */
package cn.DorteMex.Activity.stores.live.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;

public class LiveChannelHolder extends BaseViewHolder {
    private Context context;

    private LinearLayout rootLayout;

    private TextView contentView;

    public LiveChannelHolder(View itemView) {
        super(itemView);

        context = itemView.getContext();
        // The root id comes from the kefu module's R class, and the label id comes from the app's
        // R class.
        rootLayout = (LinearLayout) getView(com.dortemex.kefu.R.id.ll_root);
        contentView = (TextView) getView(R.id.tv_content);

    }

    /**
     * Null or empty content shows an empty label; the colours and margins are still applied.
     */
    public void bind(String content, int selectedIndex, int index) {
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        } else {
            contentView.setText("");
        }
            if (selectedIndex == index) {
                rootLayout.setBackgroundResource(R.drawable.live_roundcorner_red);
                contentView.setTextColor(Color.WHITE);
            } else {
                rootLayout.setBackgroundResource(R.drawable.live_roundcorner_white);
                contentView.setTextColor(Color.parseColor("#666666"));
            }

            // The cast needs the item to sit in a RecyclerView laid out by a GridLayoutManager.
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) rootLayout.getLayoutParams();
            // Assumes two columns. Even positions get 16dp left and 8dp right, and odd ones get
            // 8dp left and 16dp right, so both outer edges and the gap between the columns (8+8)
            // come to 16dp. For example, position 3 gets margins of 8, 16, 16, 0.
            if (index % 2 == 0) {
                params.setMargins(DensityUtil2.dpToPx(context, 16.0F), DensityUtil2.dpToPx(context, 16.0F), DensityUtil2.dpToPx(context, 8.0F), 0);
            } else {
                params.setMargins(DensityUtil2.dpToPx(context, 8.0F), DensityUtil2.dpToPx(context, 16.0F), DensityUtil2.dpToPx(context, 16.0F), 0);
            }
            rootLayout.setLayoutParams(params);
    }
}
