/*
 * Backs a ListView of maintenance items, one row per NewCategoryItem. Callers fill it through
 * addData and receive row actions through an ActionListener. The "look" text hands the item's
 * description link to start2H5, and the warning icon hands its video description to start2Video.
 * Which of the two shows depends on the global HomeState.isCarInfoChecked flag and on whether the
 * item has a video URL.
 */
package cn.DorteMex.Activity.NewMaintenance.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.VideoDescriptionBean;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.MaintenanceIconMapper;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养项目列表
 */

public class NewTypeSelectAdapter extends BaseAdapter {
    private Context context;
    private ActionListener changer;
    /**
     * Created in the constructor and only refilled by addData, never replaced, so it is never
     * null.
     */
    private List<NewCategoryItem> maintenanceList;

    public NewTypeSelectAdapter(Context context) {
        this.context = context;
        this.maintenanceList = new ArrayList<>();
    }

    public void addData(List<NewCategoryItem> list) {
        // A null list is ignored and the previous rows stay; an empty list clears every row. No
        // notifyDataSetChanged call happens here, so the ListView shows new rows only after the
        // caller notifies it.
        if (list == null) {
            return;
        }
        maintenanceList.clear();
        maintenanceList.addAll(list);
    }

    @Override
    public int getCount() {
        return maintenanceList.size();
    }

    @Override
    public Object getItem(int position) {
        return maintenanceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so the same id can refer to different items after
        // addData.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder;
        // A recycled row reuses the holder stored in its tag and skips the inflate and view
        // lookups. Every shown value is then set again below, so nothing leaks from the row's
        // previous item.
        if (convertView == null) {
            holder = new ItemHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.by_list_fixed_item, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.fixed_iv_child);
            holder.nameText = (TextView) convertView.findViewById(R.id.fixed_tv_child);
            holder.warnIcon = (IconFontTextView) convertView.findViewById(R.id.tv_warn);
            holder.recommendText = (TextView) convertView.findViewById(R.id.tuhu_recommend_text);
            holder.recommendLayout = (LinearLayout) convertView.findViewById(R.id.tuhu_recommend_layout);
            holder.mileageText = (TextView) convertView.findViewById(R.id.fixed_mileage_child);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.fixed_check_child);
            holder.redDot = (ImageView) convertView.findViewById(R.id.lingdang_red);
            holder.selectLayout = (RelativeLayout) convertView.findViewById(R.id.listselect_fixed_selectlayout);
            holder.lookText = (TextView) convertView.findViewById(R.id.tv_look);
            holder.h5Text = (TextView) convertView.findViewById(R.id.listselect_fixed_2h5_tex);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        final NewCategoryItem category = maintenanceList.get(position);
        holder.nameText.setText(category.getZhName());
        holder.mileageText.setText(category.getSuggestTip());
        holder.h5Text.setText(category.getBirefDescription());
        if (category.isVeryUrgent())
            holder.redDot.setVisibility(View.VISIBLE);
        else {
            holder.redDot.setVisibility(View.GONE);
        }
        holder.iconView.setImageResource(MaintenanceIconMapper.getIconResource(category.getPackageType()));
        holder.nameText.setTextColor(context.getResources().getColor(R.color.mymsg_tab_pressed));

        // The video icon shows only when car info is checked, the item has a video description,
        // and that description's URL is non-empty. In every other case the look text shows
        // instead. Example: a checked car with an empty video URL still gets the look text.
        if (!HomeState.isCarInfoChecked || category.getVideoDescription() == null || TextUtils.isEmpty(category.getVideoDescription().getVideoUrl())) {
            holder.warnIcon.setVisibility(View.GONE);
            holder.lookText.setVisibility(View.VISIBLE);
        } else {
            holder.warnIcon.setVisibility(View.VISIBLE);
            holder.lookText.setVisibility(View.GONE);
        }

        // TextUtils.isEmpty treats null as empty, so an item without recommend text hides the
        // whole recommend layout.
        if (!TextUtils.isEmpty(category.getRecommendText())) {
            holder.recommendLayout.setVisibility(View.VISIBLE);
            holder.recommendText.setText(category.getRecommendText());
        } else {
            holder.recommendLayout.setVisibility(View.GONE);
        }
        //进入H5
        holder.lookText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both checks must pass. An item without a link, or an adapter without a listener,
                // makes the tap do nothing except record the tracking event.
                if (!TextUtils.isEmpty(category.getDescriptionLink())) {
                    if(changer != null){
                        changer.start2H5(category.getDescriptionLink());
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //进入视频页面
        holder.warnIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if(changer != null){
                    // The description is passed without a check here. The icon is visible only
                    // when that description exists and has a URL, per the visibility rule above.
                    changer.start2Video(category.getVideoDescription());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    /**
     * Caches one row's child views; stored as that row's tag.
     */
    class ItemHolder {
        ImageView iconView;
        TextView nameText;
        IconFontTextView warnIcon;
        TextView recommendText;
        TextView mileageText;
        ImageView checkIcon;
        ImageView redDot;   //危险图标
        RelativeLayout selectLayout;
        LinearLayout recommendLayout;
        TextView h5Text; //H5简介
        TextView lookText;//进入H5
    }

    /**
     * Row actions are delivered through setChanger. While no listener is set, taps only record the
     * tracking event.
     */
    public interface ActionListener {
        void start2H5(String url);
        void start2Video(VideoDescriptionBean videoDescriptionBean);
    }

    public void setChanger(ActionListener changer) {
        this.changer = changer;
    }
}
