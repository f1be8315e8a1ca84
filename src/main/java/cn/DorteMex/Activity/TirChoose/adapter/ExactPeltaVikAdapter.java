/*
 * Binds tire-size rows for a BaseAdapter2 list. For each row it picks a view holder from the
 * size's original flag and hands it the shared filter key and the two listeners. The three fields
 * are read only inside bindItem, so values set through the setters reach rows on their next bind.
 * The setters do not refresh the list themselves.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;

import cn.DorteMex.Activity.TirChoose.viewHolder.ExactPeltaVikViewHolder;
import cn.DorteMex.Activity.TirChoose.viewHolder.PeltaVikViewHolder;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseAdapter2;
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder;
import cn.DorteMex.Activity.tireinfo.adapter2.CommentLayoutProvider;
import cn.DorteMex.domain.PeltaVik;

/**
 * Sizes flagged original bind through PeltaVikViewHolder, all others through
 * ExactPeltaVikViewHolder. Both get the same filter key and listeners.
 */
public class ExactPeltaVikAdapter extends BaseAdapter2<PeltaVik> {

    private String filterKey;
    private PeltaVikMatchListener actionListener;
    private PeltaVikClickListener positionListener;

    public ExactPeltaVikAdapter(Context context, CommentLayoutProvider<PeltaVik> provider) {
        super(context, provider);
    }

    @Override
    public void bindItem(BaseViewHolder holder, PeltaVik data, BindOptions options) {
        // A fresh view holder wraps itemView on every bind. The position comes from
        // getAdapterPosition, which RecyclerView reports as -1 while the holder's position is not
        // yet laid out.
        if (data.isOriginal()) {
            new PeltaVikViewHolder(holder.itemView)
                    .bindSize(data, holder.getAdapterPosition(), filterKey, positionListener, actionListener);
        } else {
            new ExactPeltaVikViewHolder(holder.itemView)
                    .bindSize(data, holder.getAdapterPosition(), filterKey, positionListener, actionListener);
        }
    }

    public void setPositionListener(PeltaVikClickListener listener) {
        this.positionListener = listener;
    }

    public void setFilterKey(String key) {
        filterKey = key;
    }

    public void setActionListener(PeltaVikMatchListener listener) {
        this.actionListener = listener;
    }

    public interface PeltaVikClickListener {
        void onPosition(int postion);
    }

    public interface PeltaVikMatchListener {
        void onAction();
    }
}
