/*
 * Shows shop results as one linear section of a vlayout DelegateAdapter. Each row has a rounded
 * list image, a bold one-line shop name and the address in the description line. setShops copies
 * the list, and bindShop fills a row from the shop's base info and keeps the image URL it
 * displayed. A tap turns the shop into a type 2 TagInfo for OnTagCheckedListener, and shops
 * lacking base info render as empty rows that do not respond to taps.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.listener.OnTagCheckedListener;
import cn.DorteMex.Activity.forum.model.BBSShop;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;

import cn.DorteMex.util.StringUtils;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BbsShopAdapter extends DelegateAdapter.Adapter {
    /**
     * setShops replaces this with a fresh copy rather than changing it.
     */
    ArrayList<BBSShop> shops = new ArrayList<>();
    private OnTagCheckedListener listener;
    private LayoutInflater inflater;
    private Context context;

    public BbsShopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<BBSShop> getShops() {
        return shops;
    }


    /**
     * Null input keeps the current shops; otherwise a shallow copy replaces the list and
     * everything is rebound.
     */
    public void setShops(@NonNull List<BBSShop> originShopData, boolean more) {
        ArrayList<BBSShop> tmp = new ArrayList<>();
        if (originShopData == null) return;
        tmp.addAll(originShopData);
        shops = tmp;
        notifyDataSetChanged();
    }

    public void setListener(OnTagCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the search-tag row layout; its description view serves as the address line.
        return new ShopViewHolder(inflater.inflate(R.layout.item_bbs_search_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShopViewHolder) {
            ShopViewHolder tagHolder = (ShopViewHolder) holder;
            tagHolder.bindShop(shops.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return shops == null ? 0 : shops.size();
    }


    private class ShopViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView titleView;
        private TextView addressView;

        public ShopViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_tag);
            titleView = itemView.findViewById(R.id.tv_tag_title);
            addressView = itemView.findViewById(R.id.tv_tag_desc);
        }


        public void bindShop(BBSShop item) {
            // Rows without shop base info are cleared and get no click listener. onShopClick relies
            // on this guard when it reads getShopBaseInfo.
            if (item == null || item.getShopBaseInfo() == null) {
                titleView.setText("");
                addressView.setText("");
                image.setImageResource(R.drawable.lable_zhanwei);
                itemView.setOnClickListener(null);
                return;
            }
            titleView.setText(CarTextUtils.emptyIfBlank(item.getShopBaseInfo().getCarparName()));
            // One line and fake bold set shop names apart from the two-line product titles that
            // use the same layout.
            titleView.setMaxLines(1);
            titleView.getPaint().setFakeBoldText(true);
            addressView.setText(CarTextUtils.emptyIfBlank(item.getShopBaseInfo().getAddress()));
            // Stays empty when there is no list image, so the tag built on a tap then carries an
            // empty image URL.
            String imageUrl = "";
            if (item.getShopListImage() == null || item.getShopListImage().isEmpty()) {
                image.setImageResource(R.drawable.lable_zhanwei);
            } else {
                imageUrl = item.getShopListImage();
                GlideImageLoader.with(context).loadWithRadius(StringUtils.concatPlain(imageUrl, ""), image, 12);
            }

            // The lambda needs an effectively final variable, and imageUrl is reassigned above, so
            // its final value is copied here.
            String finalImageUrl = imageUrl;
            itemView.setOnClickListener(v -> {
                onShopClick(item, finalImageUrl, v);
            });
        }

        @SensorsDataInstrumented
        private void onShopClick(BBSShop item, String imageUrl, View v) {
            if (listener != null) {
                // Type 2 is the kind that BbsHistoryTagAdapter draws with the shop glyph; the
                // address goes in the last field, after the image URL the row displayed.
                listener.onTagChecked(new TagInfo(2, item.getShopBaseInfo().getShopId(), item.getShopBaseInfo().getCarparName(), imageUrl, item.getShopBaseInfo().getAddress() + ""), false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
