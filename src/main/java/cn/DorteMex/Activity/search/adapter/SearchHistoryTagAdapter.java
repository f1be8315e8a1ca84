/*
 * Fills a tag layout with search-history words and manages a per-tag edit state. A long press puts
 * one tag into edit state and shows its remove button. A tap on such a tag leaves edit state
 * unless the adapter-wide edit mode is on. setEditMode pushes one flag into every item. A positive
 * selectedPosition caps how many tags are shown, and setData clears that cap.
 */
package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.search.bean.SearchKey;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SearchHistoryTagAdapter extends TagAdapter<SearchKey> {

    /**
     * -1 means no cap. A value from 1 to the item count limits the visible tags to that many.
     */
    private int selectedPosition = -1;
    private boolean editMode;
    private Context context;

    private SearchTagClickListener clickListener;

    public SearchHistoryTagAdapter(Context context, SearchTagClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    protected int getCount() {
        int cont = (getItems() == null ? 0 : getItems().size());
        // With 10 items, selectedPosition 6 shows 6 tags, while selectedPosition 0, -1 or 12 shows
        // all 10.
        if (selectedPosition > 0 && selectedPosition <= cont) {
            return selectedPosition;
        } else {
            return cont;
        }
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            // Storing a cap equal to the current visible count leaves getCount unchanged, so the
            // redraw is skipped. Any other new value triggers a redraw.
            if (position >= 0 && position == getCount()) {
                selectedPosition = position;
            } else {
                selectedPosition = position;
                notifyDataChanged();
            }
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        List<SearchKey> datas = getItems();
        // With no items nothing is redrawn, though the adapter-wide flag is still stored.
        if (datas != null && !datas.isEmpty()) {
            for (SearchKey key : datas) {
                if (key != null) {
                    key.setEditState(editMode);
                }
            }
            notifyDataChanged();
        }
    }

    @Override
    public void setData(List<SearchKey> tagDatas) {
        // Reset before the parent stores the new list, so the old cap cannot truncate it.
        selectedPosition = -1;
        super.setData(tagDatas);
    }

    @Override
    protected View getView(ViewGroup parent, int position, SearchKey item) {
        // A fresh view is inflated for every tag; no view is reused.
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
        if (item == null) {
            return convertView;
        }
        TextView tvName = convertView.findViewById(R.id.tv_history_tag);
        TextView tvRemove = convertView.findViewById(R.id.tv_history_remove);
        View removeClick = convertView.findViewById(R.id.tv_history_remove_click);
        tvName.setText(item.getWord());

        //设置撤销按钮的点击事件，
        removeClick.setOnClickListener(v -> {
            // The remove area acts only in edit state. Outside it, this visibility check makes a
            // tap just record the click.
            if (tvRemove.getVisibility() != View.VISIBLE) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if (clickListener != null) {
                clickListener.removeHistoryTag(item, position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        //设置撤销按钮显示,关键字边距,点击事件
        updateTagState(item, convertView, tvName, tvRemove, removeClick);
        return convertView;
    }

    private void updateTagState(SearchKey item, View convertView, TextView tvName, TextView tvRemove, View removeClick) {
        if (item.isEditState()) {
            tvName.setPadding(0, DensityUtils.dp2px(5), DensityUtils.dp2px(8), DensityUtils.dp2px(5));
            tvRemove.setVisibility(View.VISIBLE);
            removeClick.setClickable(true);

            // 处于编辑模式，点击，移出编辑模式
            convertView.setOnClickListener(v -> {
                if (editMode) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                } else {
                    item.setEditState(false);
                    updateTagState(item, convertView, tvName, tvRemove, removeClick);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // 已处于编辑模式，不能响应长点击
            convertView.setOnLongClickListener(null);

        } else {
            tvName.setPadding(DensityUtils.dp2px(4), DensityUtils.dp2px(5), DensityUtils.dp2px(4), DensityUtils.dp2px(5));
            tvRemove.setVisibility(View.GONE);
            removeClick.setClickable(false);

            // 不处于编辑模式，点击，回调点击搜索记录
            convertView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.clickHistoryTag(item);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // 不处于编辑模式，长点击，进入编辑模式
            convertView.setOnLongClickListener(v -> {
                // 进入编辑模式，更改标志
                item.setEditState(true);
                // 更改标签状态
                updateTagState(item, convertView, tvName, tvRemove, removeClick);
                return true;
            });
        }
    }

}
