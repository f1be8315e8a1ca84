/*
 * Adapts a list of PeltaVik items for a CommonRecyclerViewAdapter list, binding each row by
 * wrapping its item view in a new ExactPeltaVikViewHolder. The spec string and both listeners are
 * held in fields and read only when a row binds. Setters therefore reach rows bound after the
 * call, and nothing here triggers a refresh.
 */
package cn.DorteMex.Activity.TirChoose.adapter;

import android.content.Context;

import cn.DorteMex.Activity.TirChoose.viewHolder.ExactPeltaVikViewHolder;
import cn.DorteMex.Activity.tireinfo.common.CommonRecyclerViewAdapter;
import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder;
import cn.DorteMex.domain.PeltaVik;

import java.util.List;

/**
 * Binds each PeltaVik row through a fresh ExactPeltaVikViewHolder, passing along the current spec
 * and both listeners.
 */
public class ChooseExactPeltaVikAdapter extends CommonRecyclerViewAdapter<PeltaVik> {

    private OnExactPeltaVikSelectedListener sizeSelectedListener;
    private OnChooseBuyListener chooseBuyListener;

    /**
     * Spec string handed unchanged to every row's bindSize. It stays null until setTireSpec is
     * called.
     */
    private String tireSpec;

    public ChooseExactPeltaVikAdapter(Context context, List<PeltaVik> data, int resId) {
        super(context, data, resId);
    }

    public void setTireSpec(String tireSpec) {
        this.tireSpec = tireSpec;
    }

    @Override
    public void bindItem(CommonViewHolder holder, PeltaVik bean, OnItemClickListener listener) {
        // An unset listener is passed as null rather than as a method reference, because a method
        // reference on a null receiver throws a NullPointerException when it is evaluated. The row
        // position is read from the holder at bind time.
        new ExactPeltaVikViewHolder(holder.itemView).bindSize(bean, holder.getAdapterPosition(), tireSpec,
                chooseBuyListener == null ? null : chooseBuyListener::onChooseBuy,
                sizeSelectedListener == null ? null : sizeSelectedListener::onExactPeltaVikSelected);
    }

    public void setSizeSelectedListener(OnExactPeltaVikSelectedListener sizeSelectedListener) {
        this.sizeSelectedListener = sizeSelectedListener;
    }

    public void setChooseBuyListener(OnChooseBuyListener chooseBuyListener) {
        this.chooseBuyListener = chooseBuyListener;
    }

    public interface OnExactPeltaVikSelectedListener {
        void onExactPeltaVikSelected();
    }

    public interface OnChooseBuyListener {
        void onChooseBuy(int position);
    }
}
