/*
 * Shows product search results as one linear section of a vlayout DelegateAdapter. Each row has a
 * rounded image, a title of up to two lines and a hidden description. setItems copies the results
 * into a new list and keeps sTag as sourceTag, which bindItem passes with the title to
 * SpanUtil.highlightKeywords. Tapping a row turns the product into a type 1 TagInfo and reports it
 * to OnTagCheckedListener.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.adapter.listener.OnTagCheckedListener;
import cn.DorteMex.Activity.forum.model.BBSProductItmData;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.Activity.forum.tools.SpanUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BbsProductItemAdapter extends DelegateAdapter.Adapter {
    /**
     * setItems swaps in a fresh list rather than changing this one.
     */
    ArrayList<BBSProductItmData> items = new ArrayList<>();
    private OnTagCheckedListener listener;
    private LayoutInflater inflater;
    private Context context;
    private String sourceTag;


    public BbsProductItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<BBSProductItmData> getItems() {
        return items;
    }


    /**
     * A null list returns before sourceTag changes, so both keep their old values; otherwise a
     * shallow copy is taken, so later changes to originData do not alter the rows.
     */
    public void setItems(@NonNull List<BBSProductItmData> originData, String sTag) {
        ArrayList<BBSProductItmData> tmp = new ArrayList<>();
        if (originData == null) return;
        sourceTag = sTag;
        tmp.addAll(originData);
        items = tmp;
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
        // Every row uses the same product layout, so one view type covers all positions.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductViewHolder(inflater.inflate(R.layout.item_bbs_search_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder tagHolder = (ProductViewHolder) holder;
            tagHolder.bindItem(items.get(position));
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    private class ProductViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView titleView;
        private TextView descView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_tag);
            titleView = itemView.findViewById(R.id.tv_tag_title);
            descView = itemView.findViewById(R.id.tv_tag_desc);
        }


        public void bindItem(BBSProductItmData item) {
            if (item == null) return;
            titleView.setText(CarTextUtils.emptyIfBlank(item.getTitle()));
            titleView.setMaxLines(2);
            // The shared search-tag layout's description line is hidden for products.
            descView.setVisibility(View.GONE);
            // Rows without a head picture show the placeholder drawable; the others load through
            // Glide with a corner radius of 12.
            if (TextUtils.isEmpty(item.getHeadPicUrl())) {
                image.setImageResource(R.drawable.lable_zhanwei);
            } else {
                GlideImageLoader.with(context).loadWithRadius(item.getHeadPicUrl() + "", image, 12);
            }

            // Runs after the plain title is set, with the same title text and sourceTag as both of
            // the last two arguments.
            SpanUtil.highlightKeywords(titleView, CarTextUtils.emptyIfBlank(item.getTitle()), sourceTag, sourceTag);

            itemView.setOnClickListener(v -> {
                onItemClick(item, v);
            });
        }

        @SensorsDataInstrumented
        private void onItemClick(BBSProductItmData item, View v) {
            if (listener != null) {
                // Type 1 is the kind that BbsHistoryTagAdapter draws with the shopping-cart glyph;
                // false matches the flag the other tag adapters pass on a tap.
                listener.onTagChecked(new TagInfo(1, item.getItemId(), item.getTitle(), CarTextUtils.emptyIfBlank(item.getHeadPicUrl()), ""), false);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
