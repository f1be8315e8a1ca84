package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.tireinfo.viewHolder.MatchDegreeResultViewHolder;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.MatchOption;
import cn.dortemex.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Options of the tire match result, shown in a two-column grid; tapping an option toggles its
 * selection in the bean (see MatchDegreeResultViewHolder).
 */
public class MatchDegreeResultAdapter extends RecyclerView.Adapter<MatchDegreeResultViewHolder> {

    private final Context mContext;
    private final List<MatchOption> mData = new ArrayList<>();

    public MatchDegreeResultAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<MatchOption> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * res/ holds no item layout for a match option, so the item is built from plain views with the
     * ids the holder looks up: title and tag on the left, the choose mark on the right.
     */
    @NonNull
    @Override
    public MatchDegreeResultViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int padding = DisplayUtil.dpToPx(mContext, 12f);
        LinearLayout root = new LinearLayout(mContext);
        root.setId(R.id.ll_match_result_root);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        RecyclerView.LayoutParams rootParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootParams.bottomMargin = padding;
        root.setLayoutParams(rootParams);

        LinearLayout texts = new LinearLayout(mContext);
        texts.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(mContext);
        title.setId(R.id.tv_title);
        title.setTextSize(14f);
        TextView desc = new TextView(mContext);
        desc.setId(R.id.tv_desc);
        desc.setTextSize(12f);
        texts.addView(title);
        texts.addView(desc);
        root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        ImageView choose = new ImageView(mContext);
        choose.setId(R.id.img_choose);
        int size = DisplayUtil.dpToPx(mContext, 16f);
        root.addView(choose, new LinearLayout.LayoutParams(size, size));
        return new MatchDegreeResultViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull MatchDegreeResultViewHolder holder, int position) {
        holder.bindViewData(mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
