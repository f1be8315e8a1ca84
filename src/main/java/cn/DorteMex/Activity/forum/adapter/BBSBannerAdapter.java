package cn.DorteMex.Activity.forum.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.model.BBSBannerData;
import cn.DorteMex.Activity.forum.ui.view.BBSFixedBannerView;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.router.RouterUtil;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner rows at the top of the follow tab (BBSFollowFM): one BBSFixedBannerView per banner, a tap
 * opens the banner's app URL as BBSBannerModule does. A standalone banner block (no gold position
 * joined below it) keeps a bottom gap.
 */
public class BBSBannerAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private final List<BBSBannerData> items = new ArrayList<>();
    private boolean standalone = true;

    public void setStandalone(boolean standalone) {
        this.standalone = standalone;
        notifyDataSetChanged();
    }

    /**
     * The screen passes the full banner list on every load, so the list is replaced, not appended
     * (a refresh would otherwise repeat the banners).
     */
    public void addData(List<BBSBannerData> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BBSFixedBannerView view = new BBSFixedBannerView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BBSBannerData data = items.get(position);
        BBSFixedBannerView view = (BBSFixedBannerView) holder.itemView;
        view.bindData(data);
        boolean last = position == items.size() - 1;
        view.setPadding(0, 0, 0, standalone && last ? DensityUtil.dp2px(view.getContext(), 10) : 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(data.getAppUrl())) {
                    RouterUtil.open(v.getContext(), data.getAppUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
