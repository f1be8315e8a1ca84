package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.TabTips;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import store.StoreOrderListener;

/**
 * Maintenance tab tips card (item type 13): header image, title, tip lines and a button that
 * completes the car's information (the tip's jump url when it has one, else supplementCar).
 */
public class StoreDetailMaintainTipsViewHolder extends RecyclerView.ViewHolder {

    private final Context context;
    private final String shopId;
    private final String distance;
    private final StoreOrderListener listener;
    private final ImageView imageHeader;
    private final THDesignTextView tvTitle;
    private final THDesignTextView tvContent;
    private final THDesignButtonView btnPerfectInfo;

    public StoreDetailMaintainTipsViewHolder(@NonNull View itemView, String shopId, String distance,
                                             StoreOrderListener listener) {
        super(itemView);
        this.context = itemView.getContext();
        this.shopId = shopId;
        this.distance = distance;
        this.listener = listener;
        imageHeader = itemView.findViewById(R.id.image_header);
        tvTitle = itemView.findViewById(R.id.tv_card_title);
        tvContent = itemView.findViewById(R.id.tv_card_content_info);
        btnPerfectInfo = itemView.findViewById(R.id.btn_to_perfect_info);
    }

    public String getShopId() {
        return shopId;
    }

    public String getDistance() {
        return distance;
    }

    public void bindData(TabTips tabTips) {
        if (tabTips == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);
        if (tabTips.getResourceId() > 0) {
            imageHeader.setVisibility(View.VISIBLE);
            imageHeader.setImageResource(tabTips.getResourceId());
        } else if (!TextUtils.isEmpty(tabTips.getImageUrl())) {
            imageHeader.setVisibility(View.VISIBLE);
            GlideImageLoader.fromContext(context).loadImage(tabTips.getImageUrl(), imageHeader);
        } else {
            imageHeader.setVisibility(View.GONE);
        }
        tvTitle.setText(tabTips.getTips());
        if (tabTips.getTipList() != null && !tabTips.getTipList().isEmpty()) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(TextUtils.join("\n", tabTips.getTipList()));
        } else {
            tvContent.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(tabTips.getJumpText())) {
            btnPerfectInfo.setVisibility(View.GONE);
        } else {
            btnPerfectInfo.setVisibility(View.VISIBLE);
            btnPerfectInfo.setText(tabTips.getJumpText());
        }
        btnPerfectInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (!TextUtils.isEmpty(tabTips.getJumpUrl())) {
                    RouterUtil.open(context, tabTips.getJumpUrl());
                } else if (listener != null) {
                    listener.supplementCar();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
