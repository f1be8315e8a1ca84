/*
 * Binds an EasyMaintPackage into a store-detail row: the image, title, discount text, price, a
 * struck-through marketing price and a description list joined by newlines. Unlike the
 * dynamic-package holder, it has no countdown and no tags. The buy button and a tap on the row
 * call different listener methods: the button goes to onCommitMaintenanceOrder and the row goes to
 * onMaintenanceDetail.
 */
package cn.DorteMex.Activity.stores.detail.viewHolder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintPackage;
import store.StoreOrderListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.widget.textview.PriceTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class StoreDetailMaintenanceViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.product_image)
    ImageView  product_image;
    @BindView(R.id.product_title)
    TextView   product_title;
    @BindView(R.id.product_list)
    TextView   product_list;
    @BindView(R.id.product_price)
    PriceTextView product_price;
    @BindView(R.id.discount_percentage)
    TextView   discount_percentage;
    @BindView(R.id.origin_price)
    TextView   origin_price;
    @BindView(R.id.store_detail_click_buy)
    TextView   click_buy;

    /**
     * Taken from itemView in the constructor and used for image loading.
     */
    Context              context;
    StoreOrderListener listener;

    public StoreDetailMaintenanceViewHolder(@NonNull View itemView, StoreOrderListener listener) {
        super(itemView);
        // Fills the @BindView fields through StoreDetailMaintenanceViewHolder_ViewBinding; it must
        // run before bind touches any view.
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        this.listener = listener;
    }

    public void bind(EasyMaintPackage maintPackage, int position) {
        // Stores the package id on the row under R.id.item_key.
        itemView.setTag(R.id.item_key, maintPackage.getEasyPackageId());
        if (!TextUtils.isEmpty(maintPackage.getImageUrl())) {
            // The placeholder is passed as the error image for a failed load, and is set directly
            // when the URL is empty.
            GlideImageLoader.fromContext(context).loadWithError(R.drawable.lable_zhanwei, maintPackage.getImageUrl(), product_image);
        } else {
            product_image.setImageResource(R.drawable.lable_zhanwei);
        }

        product_title.setText(maintPackage.getEasyPackageName());

        // An empty discount text sets the view to GONE, which removes its space, while
        // origin_price below uses INVISIBLE and keeps its space.
        if (!TextUtils.isEmpty(maintPackage.getDiscountDesc())) {
            discount_percentage.setVisibility(View.VISIBLE);
            discount_percentage.setText(maintPackage.getDiscountDesc());
        } else {
            discount_percentage.setVisibility(View.GONE);
        }

        product_price.setText(
                new StringBuilder("¥")
                        .append(CarTextUtils.formatOptionalDecimals(maintPackage.getPrice()))
                        .toString());


        // A marketing price of zero or below hides the original price.
        if (maintPackage.getMarketingPrice() > 0) {
            origin_price.setVisibility(View.VISIBLE);

            String priceText = CarTextUtils.formatOptionalDecimals(maintPackage.getMarketingPrice());
            SpannableStringBuilder builder = new SpannableStringBuilder("¥" + priceText);
            // The span starts at 0, so the ¥ is struck as well: "¥88" gets the span [0,3), which
            // is the whole text.
            builder.setSpan(new StrikethroughSpan(), 0, priceText.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            origin_price.setText(builder);
        } else {
            origin_price.setVisibility(View.INVISIBLE);
        }

        List<String> packageDescriptionList = maintPackage.getPackageDescriptionList();
        // A null or empty list hides the description with GONE.
        if (packageDescriptionList != null && !packageDescriptionList.isEmpty()) {
            product_list.setVisibility(View.VISIBLE);
            if (packageDescriptionList.size() == 1) {
                product_list.setText(packageDescriptionList.get(0));
            } else {
                // For example, ["Oil", "Filter", "Labor"] becomes "Oil\nFilter\nLabor", one entry
                // per line; a single entry is set without building.
                StringBuilder builder = new StringBuilder(packageDescriptionList.get(0));
                for (int i = 1; i < packageDescriptionList.size(); i++) {
                    builder.append("\n").append(packageDescriptionList.get(i));
                }
                product_list.setText(builder);
            }
        } else {
            product_list.setVisibility(View.GONE);
        }

        // The buy button reports the bound package and position through onCommitMaintenanceOrder,
        // and the click is tracked after the listener returns.
        click_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                listener.onCommitMaintenanceOrder(maintPackage, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // Tapping anywhere else on the row calls onMaintenanceDetail instead.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                listener.onMaintenanceDetail(maintPackage, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
