/*
 * Shows a list of third-party codes through BaseListAdapter: getItemType gives every position
 * TYPE_THIRD_PARTY_CODE, createItemViewHolder inflates item_adapter_third_party_code into a
 * ThirdPartyCodeViewHolder for that type, and bindItem passes the code at the same position of
 * data to the holder. The load-more listener is handed to the base class.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.holder.ThirdPartyCodeViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.ThirdPartyCode;
import cn.DorteMex.android.R;
import cn.DorteMex.view.adapter.BaseListAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.util.List;

/**
 * 第三方码列表
 */

public class ThirdPartyCodeAdapter extends BaseListAdapter<ThirdPartyCode> {
    /**
     * The value matters only in that getItemType and createItemViewHolder agree on it.
     */
    private static final int TYPE_THIRD_PARTY_CODE = 2; //第三方码

    public ThirdPartyCodeAdapter(Activity activity, LoadMoreListener listener) {
        super(activity, listener);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position, List payloads) {
        if (holder instanceof ThirdPartyCodeViewHolder) {
            ThirdPartyCode thirdPartyCode = data.get(position);
            ((ThirdPartyCodeViewHolder) holder).bind(thirdPartyCode);
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_THIRD_PARTY_CODE) {
            holder = new ThirdPartyCodeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_adapter_third_party_code, parent, false));
        }

        return holder;
    }

    @Override
    public int getDataCount() {
        // The count is the size of data alone, one row per code.
        return data.size();
    }

    @Override
    public int getItemType(int i) {
        return TYPE_THIRD_PARTY_CODE;
    }
}
