/*
 * Feeds a ListView rows built from a FoundBean list. Each row shows the bean's content text, plus
 * a vehicle label and icon when the vehicle value is present. Tapping a row's container calls the
 * IsBackInterface callback without passing which row was tapped. setData appends items and clear
 * empties the list. Only clear refreshes the view; after setData the caller has to refresh.
 */
package cn.DorteMex.Activity.MyPersonCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.domain.FoundBean;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class QuestionsAdapter extends BaseAdapter {

    private Context context;
    private List<FoundBean> questionsList;

    /**
     * The list starts empty, so getCount is 0 until setData is called.
     */
    public QuestionsAdapter(Context context) {
        this.context = context;

        questionsList = new ArrayList<FoundBean>();
    }

    public void clear() {
        // After clear the list is empty but still usable, and the view is told to redraw.
        if (questionsList == null)
            return;
        questionsList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questionsList.size();
    }

    @Override
    public Object getItem(int position) {
        return questionsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so it does not follow an item when the list changes.
        return position;
    }

    /**
     * Holds the row's child views so that recycled rows skip the findViewById lookups; it is
     * stored as the row view's tag.
     */
    class ViewHolder {
        ImageView icon;
        TextView contentText;
        RelativeLayout container;
        TextView vehicleText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and caches its views; a recycled row gets its holder back
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_dynamic_type2, null);
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.dynamic_type2_text3);
            holder.contentText = (TextView) convertView
                    .findViewById(R.id.dynamic_type2_text2);
            holder.container = (RelativeLayout) convertView
                    .findViewById(R.id.dynamic_type2_relativeLayout);
            holder.vehicleText = (TextView) convertView
                    .findViewById(R.id.dynamic_type2_text4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FoundBean foundBean = questionsList.get(position);
        String vehicle = foundBean.getVehicle();
        String contentText = foundBean.getContentText();
        foundBean.getFoundId();
        // The vehicle shows only when it is non-null, not blank after trimming, and not the
        // literal text "null". For example, "  " or "null" hides the label and icon.
        if (vehicle != null && !"".equals(vehicle.trim())
                && !"null".equals(vehicle)) {
            // Visibility is set in both branches because a recycled row may still show the
            // previous item's state.
            holder.icon.setVisibility(View.VISIBLE);
            holder.vehicleText.setVisibility(View.VISIBLE);
            holder.vehicleText.setText(vehicle);
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.vehicleText.setVisibility(View.GONE);
        }
        holder.contentText.setText(contentText);
        // Each bind installs a new listener that replaces the old one; it reads isBackInterface
        // when tapped, so a callback set after binding is still used.
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                isBackInterface.onBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return convertView;
    }

    /**
     * Appends to the existing items rather than replacing them, and creates the list first if it
     * is null.
     */
    public void setData(List<FoundBean> morePic) {
        if (this.questionsList == null) {
            questionsList = new ArrayList<FoundBean>();
        }
        this.questionsList.addAll(morePic);
    }


    /**
     * Receives row taps; set it through setIsBackInterface before the rows can be tapped.
     */
    private IsBackInterface isBackInterface;

    public void setIsBackInterface(IsBackInterface isBack) {
        this.isBackInterface = isBack;
    }

    /**
     * Callback run when any row container is tapped; it carries no row data.
     */
    public interface IsBackInterface {
        void onBack();
    }

}
