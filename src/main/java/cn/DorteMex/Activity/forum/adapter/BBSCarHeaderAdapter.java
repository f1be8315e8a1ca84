/*
 * Shows topic header rows, each with an optional cover image and description, inside a vlayout
 * DelegateAdapter with a linear layout helper. setData replaces the whole list and refreshes it.
 * Every position reports view type 99, which onCreateViewHolder turns into a
 * BBSCarHeaderViewHolder. That holder binds one TopicDetailInfo and sends taps to the first link
 * that is not empty.
 */
package cn.DorteMex.Activity.forum.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.LayoutInflaterHelper;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.router.Router2;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

public class BBSCarHeaderAdapter extends DelegateAdapter.Adapter {

    /**
     * Created once and never reassigned; setData copies the caller's items into this list instead
     * of keeping the caller's list.
     */
    private List<TopicDetailInfo> items = new ArrayList<>();
    private Context context;

    public BBSCarHeaderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BBSCarHeaderViewHolder) {
            BBSCarHeaderViewHolder headerViewHolder = (BBSCarHeaderViewHolder) holder;
            headerViewHolder.bindData(items.get(position));
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        return linearLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 99 builds a holder, and it is the only type getItemViewType returns; any other
        // type would return null.
        if (viewType == 99) {
            View inflate = LayoutInflaterHelper.inflate(parent, R.layout.item_bbs_car_detail_header,parent,false);
            BBSCarHeaderViewHolder viewHolder = new BBSCarHeaderViewHolder(inflate);
            return viewHolder;
        } else {
            return null;
        }
    }


    public void setData(List<TopicDetailInfo> list) {
        // Clearing before adding makes this a full replacement; a null argument makes addAll
        // throw.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A single fixed type for all positions, matched by the check in onCreateViewHolder.
        return 99;
    }



    public class BBSCarHeaderViewHolder extends BaseViewHolder {

        private ImageView logoView;
        private TextView descriptionView;

        public BBSCarHeaderViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(com.dortemex.android.bbs.R.id.img_logo);
            descriptionView = itemView.findViewById(R.id.txt_description);
        }

        /**
         * Each view is shown or hidden by whether its text is empty, so a recycled holder never
         * keeps the previous item's cover or description.
         */
        public void bindData(TopicDetailInfo info) {
            if(!TextUtils.isEmpty(info.getCover_image_url())){
                logoView.setVisibility(View.VISIBLE);
                // context held by the base view holder
                ImageLoader.with(this.context).loadImage(info.getCover_image_url(), logoView, 4);
            }else {
                logoView.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(info.getDescription())){
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(info.getDescription());
            }else {
                descriptionView.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind and captures the current info, so a recycled
            // row always routes to the item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TopicDetailInfo.Links links = info.getLinks();
                    // A null links object, or all three links empty, makes the tap do nothing.
                    if (links != null) {
                        if (!TextUtils.isEmpty(links.getApp_url())
                                || !TextUtils.isEmpty(links.getMini_program_url())
                                || !TextUtils.isEmpty(links.getH5_url())) {
                            // Priority is app URL, then mini-program URL, then H5 URL; for
                            // example, with an empty app URL, mini-program URL "a" and H5 URL "b",
                            // only "a" is opened.
                            if (!TextUtils.isEmpty(links.getApp_url())) {
                                Router2.navigate(itemView.getContext(), links.getApp_url());
                            } else if (!TextUtils.isEmpty(links.getMini_program_url())) {
                                Router2.navigate(itemView.getContext(), links.getMini_program_url());
                            } else if (!TextUtils.isEmpty(links.getH5_url())) {
                                Bundle bundle = new Bundle();
                                // The H5 link is passed to the web view route under the key "Url".
                                bundle.putString("Url", links.getH5_url());
                                RouteFactory.buildRoute(FilterRouterAtivityEnums.webView, bundle).start(itemView.getContext());
                            }
                        }
                    }
                }
            });
        }
    }
}
