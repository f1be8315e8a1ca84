/*
 * Lists ServiceInsuranceInfosBean entries, each row showing a logo loaded through
 * GlideImageLoader, a title and content text. A right-hand icon appears only when the entry has a
 * jump URL. Tapping that icon opens AutomotiveProductsWebViewUI with the URL and reports a
 * tracking event carrying the entry title. addData appends rows without redrawing.
 */
package cn.DorteMex.Activity.OrderSubmit.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.track3.OrderTrackReporter;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.OrderSubmit.bean.ServiceInsuranceInfosBean;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmSubmitServiceAdapter extends RecyclerView.Adapter<OrderConfirmSubmitServiceAdapter.ConfirmServiceViewHolder> {

    /**
     * Null until the first non-null addData; getItemCount reports zero rows while it is null.
     */
    private List<ServiceInsuranceInfosBean> serviceDataList;
    private Context mContext;

    public OrderConfirmSubmitServiceAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends, so repeated calls accumulate entries; null input is ignored.
     */
    public void addData(List<ServiceInsuranceInfosBean> list) {
        if (list == null) {
            return;
        }
        if(serviceDataList==null){
            serviceDataList = new ArrayList<>(0);
        }
        serviceDataList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return serviceDataList != null ? serviceDataList.size() : 0;
    }

    public interface OnServiceItemClickListener {
        void onServiceItemClick(int position);
    }

    private OnServiceItemClickListener listener;

    public void setSmallOrderPayListener(OnServiceItemClickListener listener) {
        this.listener = listener;
    }

    public class ConfirmServiceViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_content;
        public ImageView icon_logo;
        public TextView txt_title;
        public RelativeLayout parent;
        public IconFontTextView icon_right;

        /**
         * icon_logo is looked up through cn.DorteMex.android.R and the other views through
         * cn.dortemex.kf.R.
         */
        public ConfirmServiceViewHolder(View itemView) {
            super(itemView);

            txt_content = (TextView)itemView.findViewById(cn.dortemex.kf.R.id.txt_content);
            icon_logo = (ImageView)itemView.findViewById(R.id.icon_logo);
            txt_title = (TextView)itemView.findViewById(cn.dortemex.kf.R.id.txt_title);
            parent = (RelativeLayout)itemView.findViewById(cn.dortemex.kf.R.id.parent);
            icon_right = (IconFontTextView)itemView.findViewById(cn.dortemex.kf.R.id.icon_right);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull ConfirmServiceViewHolder holder, int position) {
        ServiceInsuranceInfosBean serviceData = serviceDataList.get(position);
        // Image loading goes to the GlideImageLoader singleton obtained from mContext, once for
        // every bind.
        GlideImageLoader.getInstance(mContext).loadImage(serviceData.getImageUrl(),  holder.icon_logo);

        holder.txt_title.setText(serviceData.getTitle());
        holder.txt_content.setText(serviceData.getContent());

        // Visibility is set in both branches because recycled holders keep their state from the
        // previous entry; GONE also frees the icon's space.
        if(!TextUtils.isEmpty(serviceData.getJumpUrl())){
            holder.icon_right.setVisibility(View.VISIBLE);
        }else{
            holder.icon_right.setVisibility(View.GONE);
        }

        // The click handler checks the URL again before launching, so a tap with an empty URL only
        // runs the tracking call.
        holder.icon_right.setOnClickListener(v -> {
            if(!TextUtils.isEmpty(serviceData.getJumpUrl())){
                Intent intent = new Intent(mContext, AutomotiveProductsWebViewUI.class);
                // The URL is passed under the extra key "Url".
                intent.putExtra("Url", serviceData.getJumpUrl());
                mContext.startActivity(intent);
                // Reported only after the web screen is started, with the entry title as the
                // tracked content.
                OrderTrackReporter.setViewTrackContent(holder.icon_right, "placeOrder_service_desc", "a1.b430.c483.$AppClick1408", "/placeOrder", serviceData.getTitle());
            }

            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @NonNull
    @Override
    public ConfirmServiceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated without attaching to viewGroup, because RecyclerView attaches the row itself.
        ViewGroup root = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(R.layout.layout_order_submit_module_service_item, viewGroup, false);
        return new ConfirmServiceViewHolder(root);
    }
}
