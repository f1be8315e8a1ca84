package com.dortemex.paysdk.ui.widget.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.paysdk.model.PayWayFenqiModel;
import com.dortemex.paysdk.ui.recyclerview.adapter.BaseRecyclerViewAdapter;
import com.dortemex.paysdk.ui.recyclerview.adapter.ViewHolder;

/**
 * 花呗分期期数网格：每项显示期数，选中项高亮；点击后只保留该项选中并通知外层
 */
public class PayWayFenqiAdapter extends BaseRecyclerViewAdapter<PayWayFenqiModel> {

    private OnChildItemClickListener onChildItemClickListener;

    public PayWayFenqiAdapter(Activity act, RecyclerView.LayoutManager layoutManager) {
        super(act, layoutManager);
    }

    public void setOnChildItemClickListener(OnChildItemClickListener listener) {
        this.onChildItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(act);
        int padding = (int) (act.getResources().getDisplayMetrics().density * 8);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding / 2, padding / 2, padding / 2, padding / 2);
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(padding, padding, padding, padding);
        return new FenqiViewHolder(act, textView);
    }

    @Override
    public void bindDataToView(ViewHolder holder, final int position, final PayWayFenqiModel data, int viewType) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(data.getPeriods() + "期");
        textView.setSelected(data.isChecked());
        textView.setAlpha(data.isChecked() ? 1f : 0.6f);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < getItemCount(); i++) {
                    getItemData(i).setChecked(i == position);
                }
                notifyDataSetChanged();
                if (onChildItemClickListener != null) {
                    onChildItemClickListener.onItemClick(position, data);
                }
            }
        });
    }

    public static class FenqiViewHolder extends ViewHolder {
        public FenqiViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    public interface OnChildItemClickListener {
        void onItemClick(int childIndex, PayWayFenqiModel childData);
    }
}
