package cn.DorteMex.Activity.tireinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.tireInfo.PromiseInfo;
import cn.DorteMex.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the tire detail promise card: one promise (icon, title, description) per page of the
 * description pager.
 */
public class PromiseCardAdapter extends RecyclerView.Adapter<PromiseCardAdapter.PromiseCardHolder> {
    private final Context context;
    private final List<PromiseInfo> items = new ArrayList<>();

    public PromiseCardAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the pages with a copy of the given list; null shows no page.
     */
    public void setItems(List<PromiseInfo> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PromiseCardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = View.inflate(context, R.layout.layout_promise_item, null);
        // ViewPager2 pages must fill the pager.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new PromiseCardHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PromiseCardHolder holder, int position) {
        PromiseInfo item = items.get(position);
        if (item == null) {
            return;
        }
        ImageLoader2.with(context).setCacheOnly(true).loadImage(item.getIconUrl(), holder.iconView);
        holder.titleView.setText(item.getTitle());
        holder.descriptionView.setText(item.getDescription());
        // An empty description is hidden, so the title row keeps no blank gap.
        holder.descriptionView.setVisibility(TextUtils.isEmpty(item.getDescription()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class PromiseCardHolder extends RecyclerView.ViewHolder {
        private final ImageView iconView;
        private final TextView titleView, descriptionView;

        PromiseCardHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.promise_icon);
            titleView = itemView.findViewById(R.id.promise_content);
            descriptionView = itemView.findViewById(R.id.promise_description);
        }
    }
}
