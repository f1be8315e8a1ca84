package cn.DorteMex.Activity.OrderInfoAction.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Holder for a goods row in the order detail list. Fields are public and written by the binding
 * adapter. Each view is looked up once here, so binding does not repeat findViewById.
 */
public class GoodsViewHolder extends RecyclerView.ViewHolder {

    public RelativeLayout sourceParent;

    public RelativeLayout explainSourceParent;

    public TextView tagOneText;

    public TextView tagTwoText;

    public TextView tagThreeText;

    public View dividerView;

    public RelativeLayout serviceParent;

    public TextView serviceText;

    public IconFontTextView arrowIcon;

    public RelativeLayout storeParent;

    public LinearLayout storeLayout;

    public RelativeLayout flagshipStoreParent;

    public TextView flagshipStoreText;

    public TextView dateText;

    public TextView timeText;

    public TextView noteText;

    public LinearLayout headerLayout;

    public ImageView headerIcon;

    public TextView headerTitle;

    public TuhuMediumTextView mediumNameText;

    public TuhuRegularTextView regularNameText;

    public TextView countText;

    public TextView priceText;

    public TextView originalPriceText;

    public RelativeLayout actionParent;

    public TextView actionText;

    public LinearLayout footerLayout;

    public RelativeLayout footerParent;

    public View footerDivider;

    public LinearLayout bottomLayout;

    public TextView bottomText;

    /**
     * A view missing from the inflated layout leaves its field null, so binders check before use.
     */
    public GoodsViewHolder(@NonNull View itemView) {
        super(itemView);

        // Layout ids do not follow the field names, for example countText reads
        // nianhao_number_text and headerIcon reads orderCheckIV.
        headerLayout = itemView.findViewById(R.id.item_goods_header_layout);
        headerIcon = itemView.findViewById(R.id.orderCheckIV);
        headerTitle = itemView.findViewById(R.id.item_store_name);

        mediumNameText = itemView.findViewById(R.id.name_medium_text);
        regularNameText = itemView.findViewById(R.id.name_regular_text);
        countText = itemView.findViewById(R.id.nianhao_number_text);
        priceText = itemView.findViewById(R.id.auto_price_text);
        originalPriceText = itemView.findViewById(R.id.original_price_text);

        // serviceParent, serviceText and arrowIcon make up one block (layoutServerTime,
        // tvServiceTips, tvServiceicon).
        serviceParent = itemView.findViewById(R.id.layoutServerTime);
        serviceText = itemView.findViewById(R.id.tvServiceTips);
        arrowIcon = itemView.findViewById(R.id.tvServiceicon);

        storeParent = itemView.findViewById(R.id.store_parent);
        storeLayout = itemView.findViewById(R.id.llTimePrice);

        // Lookup order does not matter. tagOne to tagThree map to tvTimes0 to tvTimes2 by index.
        dateText = itemView.findViewById(R.id.tvDays);
        tagTwoText = itemView.findViewById(R.id.tvTimes1);
        tagOneText = itemView.findViewById(R.id.tvTimes0);
        timeText = itemView.findViewById(R.id.tvTime);
        tagThreeText = itemView.findViewById(R.id.tvTimes2);
        dividerView = itemView.findViewById(R.id.gwc_line3);
        noteText = itemView.findViewById(R.id.redeem_interval_attention);
        flagshipStoreParent = itemView.findViewById(R.id.flagshipStore_parent);
        flagshipStoreText = itemView.findViewById(R.id.tv_item_store_flagshipStore);

        explainSourceParent = itemView.findViewById(R.id.explain_source_view);
        sourceParent = itemView.findViewById(R.id.order_source_parent);

        bottomLayout = itemView.findViewById(R.id.pk_packageName_layout);
        bottomText = itemView.findViewById(R.id.item_goods_pk_package_text);

        actionParent = itemView.findViewById(R.id.receive_product_parent);
        actionText = itemView.findViewById(R.id.receive_product_text);

        footerLayout = itemView.findViewById(R.id.item_goods_footer_layout);
        footerParent = itemView.findViewById(R.id.trafficSubsidyLayout);
        footerDivider = itemView.findViewById(R.id.divider_line);
    }
}
