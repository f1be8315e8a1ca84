/*
 * Shows search history words as tags that can be capped to a visible count and switched into an
 * edit state with a remove control. Each SearchKey carries its own edit flag: setEditMode sets it
 * on every item, while a long press sets it on one. bindEditState wires an item's views to that
 * flag by swapping click and long-click handlers. Removals and searches are reported to the
 * SearchTagListener, and clicks to the Sensors tracker.
 */
package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.Activity.search.bean.SearchKey;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 搜索面板历史搜索Adapter
 */
public class SearchHistoryAdapter extends BaseSearchAdapter<SearchKey> {

    private Context context;
    private SearchTagListener tagListener;
    /**
     * 最大展示数
     */
    private int maxShowCount = -1;
    /**
     * 搜索历史是否处于编辑模式
     */
    private boolean editMode;

    public SearchHistoryAdapter(Context context, SearchTagListener tagListener) {
        this.context = context;
        this.tagListener = tagListener;
    }

    @Override
    protected int getItemCount() {
        // A zero or negative maxShowCount means no cap: with 10 items, -1 shows 10 and 6 shows 6.
        int itemCount = getItems() == null ? 0 : getItems().size();
        return maxShowCount > 0 ? Math.min(maxShowCount, itemCount) : itemCount;
    }

    @Override
    public void setItems(List<SearchKey> items) {
        // Reset before super.setItems because that call notifies, and the listener must already
        // see the uncapped count.
        maxShowCount = -1;
        super.setItems(items);
    }

    @Override
    protected View createItemView(ViewGroup parent, int position, SearchKey histroryTag) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history,
                parent, false);
        // A null entry yields the bare inflated layout with no text or handlers.
        if (histroryTag == null) {
            return itemView;
        }
        //搜索内容
        TextView tagText = itemView.findViewById(R.id.tv_history_tag);
        //移除图标（可点击）
        TextView tagIcon = itemView.findViewById(R.id.tv_history_remove);
        //标签的移除点击区域
        View tagIconClick = itemView.findViewById(R.id.tv_history_remove_click);
        //搜索内容
        tagText.setText(histroryTag.getWord());
        //移除点击事件
        tagIconClick.setOnClickListener(
                v -> onRemoveClick(tagIcon, histroryTag, position, v));
        //按当前状态绑定UI与点击事件
        bindEditState(histroryTag, itemView, tagText, tagIcon, tagIconClick);
        return itemView;
    }

    /**
     * 当前搜索Item在搜索历史中进行移除点击
      * @param histroryTag
     * @param position
     * @param v
     */
    @SensorsDataInstrumented
    private void onRemoveClick(TextView tagIcon, SearchKey histroryTag, int position, View v) {
        // Outside the edit state the remove area is also made unclickable, so this visibility
        // check is a second guard; the tracking call runs on every click.
        if (tagIcon.getVisibility() == View.VISIBLE) {
            if (tagListener != null) {
                tagListener.removeHistoryTag(histroryTag, position);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 搜索历史Item长按事件进入到编辑模式
     * @param histroryTag
     * @param itemView
     * @param tagText
     * @param tagIcon
     * @param tagIconClick
     * @param v
     */
    boolean onTagLongClickEdit(SearchKey histroryTag, View itemView, TextView tagText
            , TextView tagIcon, View tagIconClick, View v) {
        //进入编辑模式
        histroryTag.setEditState(true);
        // Rebinds only this item's views, so one tag enters edit state without notifying the
        // adapter; returning true consumes the long press.
        bindEditState(histroryTag, itemView, tagText, tagIcon, tagIconClick);
        return true;
    }

    /**
     * 进入编辑模式
     */
    public boolean enterEditState(SearchKey histroryTag, View itemView, TextView tagText
            , TextView tagIcon, View tagIconClick, View v) {
        // Does the same as the long-press path, for callers that hold the item's views.
        histroryTag.setEditState(true);
        bindEditState(histroryTag, itemView, tagText, tagIcon, tagIconClick);
        return true;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // The flag is stored before the empty check, so later onEditClick calls see it even when
        // there are no items to update.
        List<SearchKey> historyTags = getItems();
        if (historyTags == null || historyTags.isEmpty()) {
            return;
        }
        for (SearchKey historyTag : historyTags) {
            if (historyTag != null) {
                historyTag.setEditState(editMode);
            }
        }
        // Views built after this notification read each SearchKey's flag through bindEditState.
        notifyDataChanged();
    }

    /**
     * 绑定不同状态下的UI
     * @param histroryTag
     * @param itemView
     * @param tagText
     * @param tagIcon
     * @param tagIconClick
     */
    private void bindEditState(SearchKey histroryTag, View itemView, TextView tagText
            , TextView tagIcon, View tagIconClick) {
         // In the edit state the remove icon is visible, the remove area is clickable, taps go to
         // onEditClick and the long press is removed. In the normal state the icon is gone, the
         // area is not clickable, taps search through onTagClick and a long press enters the edit
         // state.
         if (histroryTag.isEditState()) {
            //编辑状态
            tagText.setPadding(0, DensityUtil2.dp2px(5F), DensityUtil2.dp2px(8F),
                    DensityUtil2.dp2px(5F));
            tagIcon.setVisibility(View.VISIBLE);
            tagIconClick.setClickable(true);
            //由单击事件切换为编辑，需要统一管理编辑模式点击事件
            itemView.setOnClickListener(
                    v -> onEditClick(histroryTag, itemView, tagText, tagIcon, tagIconClick, v));
            //长按事件
            itemView.setOnLongClickListener(null);
        } else {
            //正常展示
            tagText.setPadding(DensityUtil2.dp2px(4F), DensityUtil2.dp2px(5F),
                    DensityUtil2.dp2px(4F), DensityUtil2.dp2px(5F));
            tagIcon.setVisibility(View.GONE);
            tagIconClick.setClickable(false);
            //单击事件（或者，如果处于整个编辑状态下进行标签的点击）
            itemView.setOnClickListener(
                    v -> onTagClick(histroryTag, v));
            //长按事件
            itemView.setOnLongClickListener(
                    v -> onTagLongClickEdit(histroryTag, itemView, tagText, tagIcon, tagIconClick, v));
        }
    }

    /**
     * 搜索历史Item点击事件
     * @param histroryTag
     * @param v
     */
    @SensorsDataInstrumented
    private void onTagClick(SearchKey histroryTag, View v) {
        //普通的展示状态下的单击搜索、编辑状态下点击整个区域
        if (tagListener != null) {
            // Reached only from taps in the normal state, since taps in the edit state are routed
            // to onEditClick.
            tagListener.clickHistoryTag(histroryTag);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 当前处于编辑模式下的点击
     * @param histroryTag
     * @param itemView
     * @param tagText
     * @param tagIcon
     * @param tagIconClick
     */
    @SensorsDataInstrumented
    private void onEditClick(SearchKey histroryTag, View itemView, TextView tagText
            , TextView tagIcon, View tagIconClick, View v) {
        // While the global edit mode is on, taps leave the tag in the edit state. Only a tag put
        // into that state by a long press returns to normal here, and only its own views are
        // rebound.
        if (!editMode) {
            //退出编辑模式
            histroryTag.setEditState(false);
            bindEditState(histroryTag, itemView, tagText, tagIcon, tagIconClick);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置显示的最大搜索历史个数
     * @param maxShowCount 处于折叠状态下
     */
    public void setMaxShowCount(int maxShowCount) {
        if (this.maxShowCount != maxShowCount) {
            //优化，减少Notify
            if (maxShowCount < 0 || maxShowCount != getItemCount()) {
                this.maxShowCount = maxShowCount;
                //需要通知数据刷新
                notifyDataChanged();
            } else {
                this.maxShowCount = maxShowCount;
            }
        }
    }

}
