/*
 * RecyclerView adapter for a label's detail page, built on BaseFootViewAdapter, which supplies the
 * context and the data list of Source items. The first position always shows the label header from
 * that item's LabelHeadBean, items of type 2 show a default page layout, and the rest use the
 * article item holder marked as shown in a label page. getNewItemViewType picks a type code,
 * onNewCreateViewHolder maps that code to a layout and holder, and onNewBindViewHolder fills a
 * holder by checking its class.
 */
package cn.DorteMex.Activity.Found.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.LabelRecommendHeadViewHolder;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.NewDiscovery1ViewHolder46;
import cn.DorteMex.Activity.Found.domain.Source;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.DataLoaderInterface;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;

public class LabelDetailAdapter extends BaseFootViewAdapter<Source> {

    private String pageSource;

    public LabelDetailAdapter(Activity context, DataLoaderInterface listener, String pageSource) {
        super(context, listener);
        this.pageSource = pageSource;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Type codes: 0 header, -1 default page, any other code article item.
        if (viewType == 0) {
            return new LabelRecommendHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.lable_head, parent, false));
        } else if (viewType == -1) {
            // This holder gets no binding below; the layout is shown as inflated.
            return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.default_page, parent, false));
        }
        return new NewDiscovery1ViewHolder46(LayoutInflater.from(parent.getContext()).inflate(R.layout.newdiscovery_list_item46, parent, false), pageSource, true);
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LabelRecommendHeadViewHolder) {
            ((LabelRecommendHeadViewHolder) holder).bind(data.get(position).getLabelHeadBean(), pageSource);
        } else if (holder instanceof NewDiscovery1ViewHolder46) {
            NewDiscovery1ViewHolder46 newHolder = (NewDiscovery1ViewHolder46) holder;
            // Set on every bind because holders are recycled.
            newHolder.setInLabelPage(true);
            newHolder.bindItem(-1, data.get(position));
        }
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }


    @Override
    public int getNewItemViewType(int position) {
        // The first position is the header whatever its item's type, so data.get(0) must carry the
        // header bean. Example: item types [1, 2, 1] give view types 0, -1, 1.
        if (position == 0) {
            return 0;
        } else if (data.get(position).getType() == 2) {
            return -1;
        } else {
            return 1;
        }
    }
}
