package cn.DorteMex.Activity.forum.adapter;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.Activity.forum.model.BBSCircleDetailData;
import cn.dortemex.util.DisplayUtil;

/**
 * Theme list of the editor's "select theme" dialog: one row per theme (circle name); a click
 * hands the theme to the listener.
 */
public class BBSSelectThemeAdapter extends RecyclerView.Adapter<BBSSelectThemeAdapter.ThemeViewHolder> {

    public List<BBSCircleDetailData> mList = new ArrayList<>();
    private OnSelectThemeListener mOnSelectThemeListener;

    public interface OnSelectThemeListener {
        void onThemeSelected(BBSCircleDetailData data);
    }

    public void setMOnSelectThemeListener(OnSelectThemeListener listener) {
        this.mOnSelectThemeListener = listener;
    }

    public void setData(List<BBSCircleDetailData> data) {
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(parent.getContext(), 48)));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(DisplayUtil.dip2px(parent.getContext(), 16), 0, DisplayUtil.dip2px(parent.getContext(), 16), 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(0xFF050912);
        return new ThemeViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        final BBSCircleDetailData data = mList.get(position);
        holder.name.setText(data != null ? data.getCircleName() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSelectThemeListener != null) {
                    mOnSelectThemeListener.onThemeSelected(data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ThemeViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ThemeViewHolder(@NonNull TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
