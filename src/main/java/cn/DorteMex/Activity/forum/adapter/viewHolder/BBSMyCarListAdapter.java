/*
 * Shows the user's cars as rows of a RecyclerView, each with a display name and a logo, and colors
 * the text differently for checked entries. setData replaces the list and redraws.
 * onCreateViewHolder inflates each row, and onBindViewHolder passes the item and its index to
 * CarViewHolder.setData. That method builds the label through getVerticalName, loads the logo and
 * installs a click handler. On click, the handler tags the row for analytics and calls the
 * listener given to setListener.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.forum.model.BBSMyCarData;
import cn.DorteMex.Activity.forum.tools.BBSMyCarListWindow;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BBSMyCarListAdapter
        extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter owns this list: setData copies the entries in, so later changes to the caller's
     * list show only after another setData call.
     */
    private List<BBSMyCarData> mDatas = new ArrayList<>();
    private int position;

    /**
     * Stays null until setListener is called; while it is null, a click only reaches the
     * auto-track call and no selection is reported.
     */
    private BBSMyCarListWindow.OnCarSelectListener mListener;

    public BBSMyCarListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size() > 0 ? mDatas.size() : 0;
    }

    /**
     * Copies display name, brand type, model name and car name into a PriviRaDetailModel and lets
     * ModelsManager compose the label; a null car yields an empty string.
     */
    public String getVerticalName(BBSMyCarData carData) {
        if (carData == null)
            return "";
        PriviRaDetailModel priviRaDetailModel = new PriviRaDetailModel();
        priviRaDetailModel.setModelDisplayName(carData.getModelDisplayName());
        priviRaDetailModel.setCarBrand(carData.getBrandType());
        priviRaDetailModel.setVehicleName(carData.getModelName());
        priviRaDetailModel.setCarName(carData.getCarName());
        return ModelsManager.getInstance().getDisplayName(priviRaDetailModel);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns CarViewHolder, so this check passes for every row
        // this adapter creates.
        if (holder instanceof BBSMyCarListAdapter.CarViewHolder) {
            BBSMyCarListAdapter.CarViewHolder carViewHolder = (BBSMyCarListAdapter.CarViewHolder) holder;
            carViewHolder.setData(mDatas.get(position), position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attach set to false gives the row the parent's layout
        // params while leaving the RecyclerView to attach it.
        return new BBSMyCarListAdapter.CarViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_my_car_item, parent, false));
    }

    public class CarViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView img_logo;

        public CarViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txt_car_name);
            img_logo = itemView.findViewById(com.dortemex.android.bbs.R.id.img_logo);
        }

        public void setData(BBSMyCarData bbsMyCarData, final int position) {
            if (bbsMyCarData.isCheck()) {
                textView.setTextColor(context.getResources().getColor(cn.dortemex.kf.R.color.head_colors));
            } else {
                textView.setTextColor(context.getResources().getColor(cn.dortemex.kf.R.color.gray66));
            }

            textView.setText(getVerticalName(bbsMyCarData));
            // The row view's own context is used for image loading, rather than the context passed
            // to the adapter.
            GlideImageLoader.withContext(itemView.getContext()).loadSimple(bbsMyCarData.getLogoUrl(), img_logo);

            // A new handler replaces the old one on every bind and captures the index this row was
            // bound at.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mListener != null) {
                        // Attach the clicked car's series and vehicle id to the analytics view properties
                        JSONObject json = new JSONObject();
                        try {
                            json.put("carSeries", mDatas.get(position).getModelName());
                            // The vehicle id is optional: with an empty model code, the properties
                            // carry only carSeries.
                            if (!TextUtils.isEmpty(mDatas.get(position).getModelCode())) {
                                json.put("vehicleId", mDatas.get(position).getModelCode());
                            }
                            SensorsDataAPI.sharedInstance().setViewProperties(itemView, json);
                        } catch (JSONException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                        SensorsDataAPI.sharedInstance().setViewID(itemView, "bbs_qa_carSeries_filter_down_list");
                        mListener.onItemClickListener(position);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Clears before adding, so the list is replaced rather than appended to; a null argument makes
     * addAll throw after the old rows are already gone.
     */
    public void setData(List<BBSMyCarData> mDatas) {
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        notifyDataSetChanged();
    }


    public void setListener(BBSMyCarListWindow.OnCarSelectListener mListener) {
        this.mListener = mListener;
    }
}
