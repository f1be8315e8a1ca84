/*
 * Header section for a vlayout DelegateAdapter list. It always shows exactly one item, laid out by
 * a LinearLayoutHelper with a divider height of 0 and inflated from item_guide_tire_header into a
 * GuideHeaderViewHolder. The unmatched flag and click listener are held in fields and passed to
 * the holder on each bind. Changing the flag calls notifyDataSetChanged so the single header
 * rebinds with the new value.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.TirChoose.viewHolder.GuideHeaderViewHolder;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.android.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;

public class GuideTireHeaderAdapter extends DelegateAdapter.Adapter<CommonViewHolder> {

    private OnUnMatchClickListener unMatchClickListener;

    private Context context;

    private boolean unmatchedVisible;

    public GuideTireHeaderAdapter(Context context) {
        this.context = context;
    }

    public void setUnMatchClickListener(OnUnMatchClickListener unMatchClickListener) {
        // Unlike setUnmatchedVisible, this does not refresh, so the listener reaches the holder
        // only on its next bind.
        this.unMatchClickListener = unMatchClickListener;
    }

    public void setUnmatchedVisible(boolean unmatchedVisible) {
        this.unmatchedVisible = unmatchedVisible;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper(0);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        // bindData receives the negated flag, so unmatchedVisible true is passed as false. The
        // instanceof check skips any holder of another type.
        if (holder instanceof GuideHeaderViewHolder) {
            ((GuideHeaderViewHolder) holder).bindData(!unmatchedVisible, unMatchClickListener);
        }
    }

    @NonNull
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GuideHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_guide_tire_header, parent, false));
    }

    @Override
    public int getItemCount() {
        // One header row regardless of any data, matching the single holder created above.
        return 1;
    }

    public interface OnUnMatchClickListener {
        void onUnMatchClick();
    }
}
