/*
 * Shows an alphabetised category list with a letter header at the start of each initial-letter
 * group, and tracks which names are selected. Selection is a list of names rather than positions,
 * so it holds across data reloads. It is loaded from and exported as a single "、"-joined string.
 * Row taps edit that list by choice mode: mode 1 keeps at most one name and notifies a listener,
 * mode 2 caps the selection at five, and other modes have no cap. The caller sets the mode with
 * setParentFilterPosition before the user taps.
 */
package cn.DorteMex.Activity.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.search.bean.SearchCategoryIndex;
import cn.DorteMex.android.R;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FilterItemListAdapter extends MyBaseAdapter<SearchCategoryIndex> {
    /**
     * choiceModel defaults to 2 (multi-select, capped); parentPosition stays -1 until the caller
     * sets it.
     */
    private int choiceModel = 2, parentPosition = -1;

    public FilterItemListAdapter(Context context) {
        super(context);
    }

    /**
     * Selected entries are kept as display names, matched against each item's getName().
     */
    private List<String> selectItemsList = new ArrayList<>();

    class ListItemHolder {
        TextView pinyinView;
        LinearLayout layout;
        TextView nameView;
        ImageView selectIcon;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_item, parent, false);
            holder = new ListItemHolder();
            holder.pinyinView = (TextView) convertView.findViewById(R.id.tv_pinyin);
            holder.layout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.nameView = (TextView) convertView.findViewById(cn.dortemex.kf.R.id.tv_name);
            holder.selectIcon = (ImageView)convertView.findViewById(R.id.iv_select);
            ((LinearLayout.LayoutParams)holder.nameView.getLayoutParams()).setMargins(DensityUtil.dp2px(mContext, 5.0F), 0, 0, 0);
            holder.layout.setBackgroundResource(cn.dortemex.kf.R.drawable.search_item_bg_);
            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }
        final SearchCategoryIndex item = getItem(position);
        holder.nameView.setText(item.getName());

        // Every item's pinyin must be non-empty, since its first character is read here and for
        // the previous row.
        String pinyin1 = String.valueOf(item.getPinyin().charAt(0));
        // The header shows only when the initial differs from the previous row's, e.g. "beijing"
        // after "anhui" shows "b", while "baoding" after "beijing" hides it. The first row is
        // compared with "-", so it shows a header unless its pinyin begins with "-".
        String pinyin2 = position == 0 ? "-" : String.valueOf(getItem(position - 1).getPinyin().charAt(0));
        holder.pinyinView.setVisibility(TextUtils.equals(pinyin1, pinyin2) ? View.GONE : View.VISIBLE);
        holder.pinyinView.setText(String.valueOf(item.getPinyin().charAt(0)));

        holder.selectIcon.setImageResource(R.drawable.item_selected);
        if (selectItemsList.contains(item.getName())) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.nameView.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.home_red));
        } else {
            holder.selectIcon.setVisibility(View.INVISIBLE);
            holder.nameView.setTextColor(ContextCompat.getColor(mContext, cn.dortemex.kf.R.color.color050912));
        }

        // The listener is rebound on every getView so that a recycled row acts on the item it now
        // shows, not the one it was inflated for.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 如果选择模式是单选，刷新选择并更新选择状态
                if (choiceModel == 1) {
                    // Tapping the selected item again in single mode clears the current choice.
                    if (selectItemsList.contains(item.getName())) {
                        // Clearing the whole list is correct here, because in single mode the list
                        // holds at most this one name.
                        selectItemsList.clear();
                    } else {
                        setSelectItems(item.getName());
                    }
                    // Only single mode notifies the listener; multi-select taps do not call it.
                    if (checkedOneListener != null)
                        checkedOneListener.onChecked();
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (selectItemsList.contains(item.getName())) {
                    removeSelectItems(item.getName());
                } else {
                    addSelectItems(item.getName());
                }
                // 如果选择模式是多选并且已经选择了5条，再次点击无反应，还弹出提示
                if (choiceModel == 2 && selectItemsList.size() > 5) {
                    removeSelectItems(item.getName());
                    NotifyMsgHelper.showMessage(mContext, "最多选择5个哦~",false);
                } else {
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    /**
     * Only the mode value changes tap behaviour; parentPosition is just stored for the caller to
     * read back through getParentPosition.
     */
    public void setParentFilterPosition(int parentFilterModel, int parentPosition) {
        this.choiceModel = parentFilterModel;
        this.parentPosition = parentPosition;
    }

    /**
     * Replaces the whole selection, e.g. "红色、蓝色" becomes ["红色", "蓝色"]. Input that
     * MyCenterUtil.isStringEmpty reports as empty leaves the current selection unchanged.
     */
    public void setSelectItems(String selectItems) {
        if (MyCenterUtil.isStringEmpty(selectItems))
            return;
        String[] arrays = selectItems.split("、");
        if (arrays.length > 0) {
            selectItemsList = new ArrayList<>();
            selectItemsList.addAll(Arrays.asList(arrays));
        }
    }

    private void addSelectItems(String item) {
        // In single mode adding a name replaces the selection instead of appending to it.
        if (choiceModel == 1) {
            setSelectItems(item);
            return;
        }
        if (item == null)
            return;
        if (selectItemsList == null)
            selectItemsList = new ArrayList<>();
        // No duplicate check: the callers here add a name only when it is absent.
        selectItemsList.add(item);
    }

    private void removeSelectItems(String item) {
        if (item == null)
            return;
        if (selectItemsList.contains(item)) {
            selectItemsList.remove(item);
        }
    }

    @Override
    public void clear() {
        // Clears the selection together with the data, so names from an earlier list are not
        // carried into the next one.
        super.clear();
        selectItemsList.clear();
    }

    /**
     * Inverse of setSelectItems: ["A", "B"] gives "A、B", one name gives that name with no
     * separator, and an empty or null list gives "".
     */
    public String getFinalSelectItems() {
        String selectedItems = "";
        if (selectItemsList != null && !selectItemsList.isEmpty()) {
            for (int i = 0; i < selectItemsList.size(); i++) {
                if (i == selectItemsList.size() - 1) {
                    selectedItems = selectedItems + selectItemsList.get(i);
                } else {
                    selectedItems = selectedItems + selectItemsList.get(i) + "、";
                }
            }
        }
        return selectedItems;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    private CheckedOneListener checkedOneListener;

    public void setCheckedOneListener(CheckedOneListener checkedOneListener) {
        this.checkedOneListener = checkedOneListener;
    }

    /**
     * Fired after every single-mode tap, whether it selected a name or cleared the selection.
     */
    public interface CheckedOneListener {
        void onChecked();
    }
}
