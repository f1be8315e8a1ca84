/*
 * Lists third-party codes on top of BaseFootViewAdapter by overriding its onNew* hooks. It uses
 * one view type, takes its count from data, and binds each ThirdPartyCode to its holder.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.holder.ThirdPartyCodeViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.DataLoaderInterface;

import java.util.List;

public class ThirdPartyCodeListAdapter extends BaseFootViewAdapter<ThirdPartyCode> {

    private static final int TYPE_CODE = 2;

    public ThirdPartyCodeListAdapter(Activity context, DataLoaderInterface mDataLoader){
        super(context, mDataLoader);
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_CODE gives null. getNewItemViewType only ever returns
        // TYPE_CODE, so data rows always take the first branch.
        return viewType == TYPE_CODE ?
                new ThirdPartyCodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_third_party_code, parent, false))
                :
                null;
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        if (holder instanceof ThirdPartyCodeViewHolder) {
            ThirdPartyCode t = data.get(position);
            ((ThirdPartyCodeViewHolder) holder).bind(t);
        }
    }

    @Override
    public int getNewItemViewType(int position) {
        return TYPE_CODE;
    }
}
