/*
 * Adapter that shows PackContent coupons with the view_holder_scene_coupon_new layout. Unlike
 * SceneCouponAdapter2, it does not handle row clicks itself. It gives each
 * SceneCouponNewViewHolder the shared listener, and that holder wires its own "use" button.
 */
package cn.DorteMex.widget.activitydialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.widget.pop.PackContentClickListener;

import com.core.android.R;

import java.util.List;

public class SceneCouponNewAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PackContent> coupons;
    private PackContentClickListener listener;

    public SceneCouponNewAdapter(Context context, List<PackContent> coupons, PackContentClickListener listener) {
        this.context = context;
        this.coupons = coupons;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips positions outside the list, which guards against stale positions during updates.
        if (holder instanceof SceneCouponNewViewHolder && position >= 0 && position < coupons.size()) {
            SceneCouponNewViewHolder viewHolder = (SceneCouponNewViewHolder) holder;
            PackContent coupon = coupons.get(position);
            // The listener is set on every bind so that recycled holders always hold it, whichever
            // adapter created them.
            viewHolder.setListener(listener);
            viewHolder.bindData(coupon);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SceneCouponNewViewHolder(context, LayoutInflater.from(context).inflate(R.layout.view_holder_scene_coupon_new, parent, false));
    }
}
