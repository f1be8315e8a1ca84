/*
 * Shows one chosen attachment in a list row, drawn from a TopicProductInfo as a titled item, a
 * shop, a product or a vehicle. The constructor remembers the detail text's initial colors so bind
 * can restore them after another branch has recolored the recycled row.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.forum.model.TopicProductInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.GlideRoundTransform;

/**
 * 选中内容 item：标题/门店/商品/车辆
 */
public class ChooseItemViewHolder extends RecyclerView.ViewHolder {

    private ImageView image;
    private TextView title;
    private TextView detail;
    /**
     * The layout's original detail colors, captured before any bind; only the title branch
     * restores them.
     */
    private ColorStateList defaultDetailColors;

    public ChooseItemViewHolder(@NonNull View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.img_choose);
        title = itemView.findViewById(R.id.txt_choose_name);
        detail = itemView.findViewById(R.id.txt_choose_detail);
        defaultDetailColors = detail.getTextColors();
    }


    /**
     * Picks one layout by the first non-empty field, in this order: title, shop name, display
     * name. Anything else is shown as a vehicle. The later branches set detail visibility and
     * color themselves because a recycled holder keeps what the previous item left. The title
     * branch shows detail with the layout's default color.
     */
    public void bind(TopicProductInfo topicProductInfo) {
        // TextUtils.isEmpty treats null and the empty string alike, so a null title moves on to
        // the shop check.
        if (!TextUtils.isEmpty(topicProductInfo.getTitle())) {
            //标题和描述
            title.setText("" + topicProductInfo.getTitle());
            detail.setVisibility(View.VISIBLE);
            detail.setTextColor(defaultDetailColors);
            detail.setText("" + topicProductInfo.getDesc());
            GlideImageLoader.with(itemView.getContext()).loadImage("" + topicProductInfo.getImage_url(), image);

        } else if (!TextUtils.isEmpty(topicProductInfo.getShop_name())) {
            //门店

            GlideImageLoader.with(itemView.getContext()).loadRoundedWithSize(topicProductInfo.getShop_image_url(), image, 0, 2, GlideRoundTransform.CornerType.ALL);
            // A shop appears as name then address in parentheses, e.g. shop 'A' at 'B' gives
            // 'A(B)'; the detail line is hidden.
            title.setText(topicProductInfo.getShop_name()
                    + "(" + topicProductInfo.getShop_address() + ")");
            detail.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(topicProductInfo.getDisplay_name())) {
            //商品

            GlideImageLoader.with(itemView.getContext()).loadRoundedWithSize(topicProductInfo.getImage(), image, 0, 2, GlideRoundTransform.CornerType.ALL);
            title.setText(topicProductInfo.getDisplay_name());
            detail.setVisibility(View.VISIBLE);
            detail.setTextColor(itemView.getContext().getResources().getColor(com.dortemex.kefu.R.color.app_red));
            // Products show the price in app red after '¥', appended as returned, with no decimal
            // formatting here.
            detail.setText(StringUtils.newBuilderString("¥")
                    .append(topicProductInfo.getPrice()).toString());

        } else {
            // 车辆

            GlideImageLoader.with(itemView.getContext()).loadRoundedWithSize(topicProductInfo.getImage_url(), image, 0, 2, GlideRoundTransform.CornerType.ALL);
            // The vehicle branch is the fallback for any item without title, shop name or display
            // name, and it loads getImage_url like the title branch.
            title.setText(topicProductInfo.getVehicle_name());
            detail.setVisibility(View.VISIBLE);
            detail.setTextColor(itemView.getContext().getResources().getColor(com.dortemex.kefu.R.color.gray99));
            // Detail joins mileage and registration date, e.g. mileage 5000 gives '5000公里|'
            // followed by the date.
            detail.setText(topicProductInfo.getMileage() + "公里" + "|" + topicProductInfo.getRegister_date());
        }
    }
}
