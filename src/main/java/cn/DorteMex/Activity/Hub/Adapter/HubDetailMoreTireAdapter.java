package cn.DorteMex.Activity.Hub.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.DorteMex.Activity.tireinfo.adapter.TirePatternEvaluateAdapter;
import cn.DorteMex.android.databinding.ItemHubDetailChooseFitTireListBinding;
import cn.DorteMex.domain.hubInfo.TireBean;
import cn.DorteMex.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the hub detail's "more tires" list (HubRecommendTiresFragment): image, title and price
 * of each tire. The reach-bottom listener fires when the third-from-last row is bound, as in
 * TirePatternEvaluateAdapter, so the page can load the next page.
 */
public class HubDetailMoreTireAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<TireBean> mTireList = new ArrayList<>();
    private TirePatternEvaluateAdapter.OnTireEvaluateBottomListener mAdapterReachBottomListener;

    public HubDetailMoreTireAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the rows with the given tires. */
    public void setData(List<TireBean> tires) {
        mTireList.clear();
        if (tires != null) {
            mTireList.addAll(tires);
        }
        notifyDataSetChanged();
    }

    public void setAdapterReachBottomListener(TirePatternEvaluateAdapter.OnTireEvaluateBottomListener listener) {
        mAdapterReachBottomListener = listener;
    }

    @Override
    public int getCount() {
        return mTireList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTireList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHubDetailChooseFitTireListBinding binding;
        if (convertView == null) {
            binding = ItemHubDetailChooseFitTireListBinding.inflate(LayoutInflater.from(mContext), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemHubDetailChooseFitTireListBinding) convertView.getTag();
        }
        TireBean tire = mTireList.get(position);
        if (tire != null) {
            binding.tvHubDetailChooseFitTireListTitle.setText(tire.getTitle());
            binding.tvHubDetailChooseFitTireListPrice.setText(tire.getPrice());
            if (!TextUtils.isEmpty(tire.getImage())) {
                ImageLoader.with(mContext).loadImage(tire.getImage(), binding.ivHubDetailChooseFitTireListImage);
            }
        }
        if (position == mTireList.size() - 3 && mAdapterReachBottomListener != null) {
            mAdapterReachBottomListener.onReachBottom();
        }
        return convertView;
    }
}
