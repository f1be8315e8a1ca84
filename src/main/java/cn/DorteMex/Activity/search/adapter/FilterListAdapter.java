/*
 * ListView adapter for a list of names ordered by pinyin; it shows a letter header wherever the
 * first letter changes and lets the user tick items. The selection is a list of display names
 * shared by getView, the click handler and setSelectItems, and getFinalSelectItems reads it back
 * as one string joined with 、. Mode 1 keeps at most one selection and notifies an optional
 * listener, while mode 2 caps the selection at five. setParentFilterPosition should be called
 * before any clicks so that the intended mode applies.
 */
package cn.DorteMex.Activity.search.adapter;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.Adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.search.bean.Chinses2Pinyin;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.NotifyMsgHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义适配器
 */
public class FilterListAdapter extends MyBaseAdapter<Chinses2Pinyin> {
    /**
     * Cached child views of one row, stored as the row's tag so that recycled rows skip
     * findViewById.
     */
    class ViewHolder {
        TextView pinyinText;
        LinearLayout itemLayout;
        TextView nameText;
        ImageView selectIcon;
    }

    /**
     * Selected display names in tap order; membership, not position, decides whether a row is
     * drawn as selected.
     */
    private List<String> selectItemsList = new ArrayList<>();
    private int parentPosition = -1;
    /**
     * 1 means single choice and 2 means multiple choice capped at five; any other value toggles
     * items without a cap.
     */
    private int choiceModel = 2;

    /**
     * In single-choice mode the new name replaces the whole selection through setSelectItems
     * instead of being appended.
     */
    private void addSelectItems(String city) {
        if (choiceModel == 1) {
            setSelectItems(city);
            return;
        }
        if (city == null) {
            return;
        }
        if (selectItemsList == null) {
            selectItemsList = new ArrayList<>();
        }
        selectItemsList.add(city);
    }

    private void removeSelectItems(String city) {
        if (city == null) {
            return;
        }
        if (selectItemsList.contains(city)) {
            selectItemsList.remove(city);
        }
    }

    /**
     * Also empties the selection, so names left over from earlier data cannot mark new rows as
     * selected.
     */
    @Override
    public void clear() {
        super.clear();
        selectItemsList.clear();
    }

    /**
     * Joins the selected names in order. Every item except the last goes through appendToString
     * with "、" as the separator, and the last is appended bare; an empty selection gives "".
     */
    public String getFinalSelectItems() {
        String mCities = "";
        if (selectItemsList != null && !selectItemsList.isEmpty()) {
            for (int i = 0; i < selectItemsList.size(); i++) {
                if (i == selectItemsList.size() - 1) {
                    mCities = ApiHelper.newBuilder(mCities)
                            .append(selectItemsList.get(i)).toString();
                } else {
                    mCities = ApiHelper
                            .appendToString(ApiHelper.newBuilder(mCities), selectItemsList.get(i), "、");
                }

            }
        }
        return mCities;
    }

    public void setParentFilterPosition(int choiceModel, int parentPosition) {
        this.choiceModel = choiceModel;
        this.parentPosition = parentPosition;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public FilterListAdapter(Context mContext) {
        super(mContext);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = ApiHelper.inflate(parent, R.layout.index_item, parent, false);
            holder = new ViewHolder();
            holder.pinyinText = (TextView) convertView.findViewById(R.id.tv_pinyin);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.iv_select);
            ((LinearLayout.LayoutParams)holder.nameText.getLayoutParams()).setMargins(DensityUtils.dp2px(mContext, 5f), 0, 0, 0);
            holder.itemLayout.setBackgroundResource(R.drawable.search_item_bg_);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Chinses2Pinyin item = getItem(position);
        holder.nameText.setText(item.getDisplayName());

        //显示拼音首字母
        String currentStr = String.valueOf(item.getPinyin().charAt(0));
        // The header shows only when this item's first pinyin letter differs from the previous
        // item's, and position 0 compares against "-". For Beijing, Baoding, Changsha the headers
        // appear at rows 0 and 2. An empty pinyin string throws here.
        String previewStr = position == 0 ? "-" : String.valueOf(getItem(position - 1).getPinyin().charAt(0));
        holder.pinyinText.setVisibility(!TextUtils.equals(currentStr, previewStr) ? View.VISIBLE : View.GONE);

        holder.pinyinText.setText(String.valueOf(item.getPinyin().charAt(0)));
        holder.selectIcon.setImageResource(R.drawable.item_selected);
        // Rows are matched by display name, so two items with the same name are ticked together.
        if (selectItemsList.contains(item.getDisplayName())) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.nameText.setTextColor(ContextCompat.getColor(mContext, R.color.ensure));
        } else {
            holder.selectIcon.setVisibility(View.INVISIBLE);
            holder.nameText.setTextColor(ContextCompat.getColor(mContext, R.color.car_item_name_color));
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Tapping the selected item clears the selection and tapping another item replaces
                // it; the listener fires in both cases.
                if (choiceModel == 1) { //单选
                    if (selectItemsList.contains(item.getDisplayName())) {
                        selectItemsList.clear();
                    } else {
                        setSelectItems(item.getDisplayName());
                    }

                    if (checkedOneListener != null) {
                        checkedOneListener.onChecked();
                    }
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (selectItemsList.contains(item.getDisplayName())) {
                    removeSelectItems(item.getDisplayName());
                } else {
                    addSelectItems(item.getDisplayName());
                }
                // The name is added first and rolled back if that makes six. With five selected, a
                // sixth tap shows the limit message and leaves the list unchanged, so no refresh
                // is needed.
                if(choiceModel == 2 ) { //多选
                    if (selectItemsList.size() > 5) {
                        removeSelectItems(item.getDisplayName());
                        NotifyMsgHelper.showMessage(mContext, "最多选择5个哦~", false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                }
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });


        return convertView;
    }

    /**
     * Called only from the single-choice branch of a row click.
     */
    private onCheckedOneListener checkedOneListener;

    public void setCheckedOneListener(onCheckedOneListener checkedOneListener) {
        this.checkedOneListener = checkedOneListener;
    }

    /**
     * Replaces the selection with the parts of the string separated by 、. Null or empty input
     * keeps the current selection. So does "、" alone, because split drops trailing empty strings
     * and returns no parts.
     */
    public void setSelectItems(String cities) {
        if (MyCenterUtil.isNullOrEmpty(cities)) {
            return;
        }
        String[] mCity = cities.split("、");
        if (mCity.length > 0) {
            selectItemsList = new ArrayList<>();
            selectItemsList.addAll(Arrays.asList(mCity));
        }
    }

    /**
     * 选中某个回调
     */
    public interface onCheckedOneListener {
        void onChecked();
    }

}
