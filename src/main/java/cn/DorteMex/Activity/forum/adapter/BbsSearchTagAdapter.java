/*
 * Lists browsed products as tag candidates in a plain RecyclerView, each row with a rounded image,
 * a name of up to two lines and a hidden description. setData copies the list. Binding runs
 * through the payload overload of onBindViewHolder, and a tap wraps the product in a type 1
 * TagInfo for OnTagCheckedListener.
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
import cn.DorteMex.Activity.forum.model.BBSProductBrowseItemBean;
import cn.DorteMex.Activity.forum.model.TagInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.GlideImageLoader;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class BbsSearchTagAdapter extends RecyclerView.Adapter {
    /**
     * setData replaces this with a new copy rather than changing it.
     */
    ArrayList<BBSProductBrowseItemBean> items = new ArrayList<>();
    private OnTagCheckedListener listener;
    private LayoutInflater inflater;
    private Context context;


    public BbsSearchTagAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public ArrayList<BBSProductBrowseItemBean> getItems() {
        return items;
    }


    /**
     * Null input keeps the current rows; otherwise the rows become a shallow copy, so later
     * changes to data do not reach the adapter until setData runs again.
     */
    public void setData(@NonNull List<BBSProductBrowseItemBean> data) {
        ArrayList<BBSProductBrowseItemBean> tmp = new ArrayList<>();
        if (data == null) return;
        tmp.addAll(data);
        items = tmp;
        notifyDataSetChanged();
    }

    public void setListener(OnTagCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type lets bindItemView cast every holder to ProductTagViewHolder without a
        // check.
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProductTagViewHolder(inflater.inflate(R.layout.item_bbs_search_tag, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        super.onBindViewHolder(holder, position, payloads);
        bindItemView(holder, position, getItemViewType(position), payloads);
    }


    private void bindItemView(@NonNull RecyclerView.ViewHolder holder, int position, int viewType, List<Object> payloads) {
        bindItem(items.get(position), position, (ProductTagViewHolder) holder);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Title, line limit, description visibility, image and click listener are all reapplied on
     * each bind because holders are recycled.
     */
    private void bindItem(BBSProductBrowseItemBean item, int position, ProductTagViewHolder holder) {
        if (item == null) return;
        holder.titleView.setText(CarTextUtils.emptyIfBlank(item.getName()));
        holder.titleView.setMaxLines(2);
        holder.descView.setVisibility(View.GONE);
        // An empty image shows the placeholder drawable; otherwise Glide loads it with a corner
        // radius of 12.
        if (TextUtils.isEmpty(item.getImage())) {
            holder.image.setImageResource(R.drawable.lable_zhanwei);
        } else {
            GlideImageLoader.with(context).loadWithRadius(item.getImage() + "", holder.image, 12);
        }

        holder.itemView.setOnClickListener(v -> {
            onItemClick(item, v);
        });
    }


    @SensorsDataInstrumented
    private void onItemClick(BBSProductBrowseItemBean item, View v) {
        if (listener != null) {
            // pid becomes the tag id and the image is passed as is, while the row shows the name
            // through CarTextUtils.emptyIfBlank.
            listener.onTagChecked(new TagInfo(1, item.getPid(), item.getName(), item.getImage(), ""), false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    private static class ProductTagViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView titleView;
        private TextView descView;

        public ProductTagViewHolder(View itemView, int type) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_tag);
            titleView = itemView.findViewById(R.id.tv_tag_title);
            descView = itemView.findViewById(R.id.tv_tag_desc);
        }
    }
}
