/*
 * Binds after-sale and complaint records into rows of a list whose base class,
 * BaseFootViewAdapter, calls the getNew and onNew hooks here and holds the shared data list.
 * addListData appends records to that list. Each bind shows the record's id and an optional status
 * banner. It also shows either the record's first product or a fixed non-product placeholder,
 * along with a refund count. Tapping the product area passes the record's task type and its id,
 * parsed to an int, to CustomerStatusListener.
 */
package cn.DorteMex.Activity.OrderCustomer.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Adapter.ThreeConcatTextUtil;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerSales;
import cn.DorteMex.Activity.OrderRefund.bean.RefundProductItem;
import cn.DorteMex.android.R;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomerReturnAdapter extends BaseFootViewAdapter<RefundCustomerSales> {

    private Context mContext;
    /**
     * Stays null when the constructor gets a null activity; taps are then only tracked.
     */
    private CustomerStatusListener customerGroupListener;

    public interface CustomerStatusListener {

        void customerStatus(String taskType, int afterSaleId);
    }

    /**
     * The base constructor receives the activity even when it is null; only this class's own
     * fields are left unset in that case.
     */
    public CustomerReturnAdapter(Activity mContext, LoadMoreListener onLoadMoreListener,
            CustomerStatusListener customerGroupListener) {
        super(mContext, onLoadMoreListener);
        if (mContext != null) {
            this.mContext = mContext;
            this.customerGroupListener = customerGroupListener;
        }

    }

    /**
     * Appends to the inherited list, creating it if needed, and does not notify; a null argument
     * is ignored.
     */
    public void addListData(
            List<RefundCustomerSales> listData) {
        if (listData == null) {
            return;
        }
        if (data == null) {
            data = new ArrayList<>(0);
        }
        data.addAll(listData);
    }

    @Override
    public int getNewItemCount() {
        return data.size();
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only GroupViewHolder rows are bound; any other holder is left as it is.
        if (holder instanceof CustomerReturnAdapter.GroupViewHolder) {
            CustomerReturnAdapter.GroupViewHolder vh =
                    (CustomerReturnAdapter.GroupViewHolder) holder;
            RefundCustomerSales rootData = data.get(position);
            final String detailId = rootData.getAfterSaleId();
            // Shows the after-sale id after a fixed label; the same string is parsed later for the
            // click callback.
            vh.customerId.setText("售后编号：" + detailId);
            String adapterState = TextUtil.nullToEmpty(rootData.getStatusText());
            // The banner appears only when the status remark has non-blank text; otherwise it is
            // hidden whatever the status text is.
            String stateContent = rootData.getStatusRemark();
            // 设置状态
            if (!TextUtil.isBlankText(stateContent)) {
                vh.stateContent.setText(stateContent);
                vh.stateParent.setVisibility(View.VISIBLE);
                // The two status texts meaning rejected and completed count as end states and
                // switch to the grey background, grey icon and #333333 text. Any other status,
                // including an empty one, uses the #DF3348 style.
                boolean endState =
                        adapterState.equals("已驳回") || adapterState.equals("已完成");
                vh.stateParent.setBackgroundResource(
                        endState ? R.drawable.bg_shape_solid_od_f5f5f5_radius
                                : R.drawable.bg_shape_solid_od_3348_radius);
                vh.iconComplaint.setBackgroundResource(
                        endState ? R.drawable.icon_complaint_gray : R.drawable.icon_complaint_end);
                vh.stateContent.setTextColor(
                        Color.parseColor(endState ? "#333333" : "#DF3348"));
            } else {
                vh.stateParent.setVisibility(View.GONE);
            }
            final String taskType = TextUtil.nullToEmpty(rootData.getTaskType());
            // For AFTER_SALE the reason and remark are joined, each null part treated as empty;
            // other task types show the complaint subject.
            String descContent = "AFTER_SALE".equals(taskType) ?
                    TextUtil.nullToEmpty(rootData.getReason()) + TextUtil.nullToEmpty(rootData.getRemark()):
                    TextUtil.nullToEmpty(rootData.getTouSuSubject());

            vh.customerId.setVisibility(View.VISIBLE);
            vh.productParent.setVisibility(View.VISIBLE);
            vh.complaintLien.setVisibility(View.VISIBLE);
            List<RefundProductItem> productData = rootData.getProductItemList();
            // Only the first product is shown; a null or empty product list takes the non-product
            // branch.
            RefundProductItem rootProduct = productData != null && !productData.isEmpty()
                    ? productData.get(0) : null;
            if (rootProduct != null) {
                String productName = rootProduct.getProductName();
                vh.customerTitle.setText(TextUtil.nullToEmpty(productName));
                // The description is written only when it holds text other than a lone "-".
                if (!TextUtil.isBlankText(descContent) && !"-".equals(descContent)) {
                    vh.customerDescribe.setText(descContent);
                }
                String productImage = rootProduct.getProductImage();
                GlideImageLoader.withContext(mContext).loadWithPlaceholderRes(R.drawable.default_small, MyCenterUtil.isEmptyString(productImage) ? "http://" : productImage, vh.customerImage);
            } else {
                // Records without products get a fixed title meaning special non-product
                // after-sale, plus the goods_lack image.
                vh.customerTitle.setText("特殊售后-非商品类");
                if (!TextUtil.isBlankText(descContent) && !"-".equals(descContent)) {
                    vh.customerDescribe.setText(descContent);
                }
                GlideImageLoader.withContext(mContext)
                        .loadResourceId(R.drawable.goods_lack, vh.customerImage);
            }

            // The count text wraps the refund number between two fixed words; it is then hidden
            // for non-product records.
            ThreeConcatTextUtil.concatThreeAndSet("共", rootData.getRefundNum(), "件", vh.customerCount);
            vh.customerCount.setVisibility(rootProduct != null ? View.VISIBLE : View.GONE);

            // Margins and padding are rebuilt on every bind: 16 dp on the left and right and 4 dp
            // of left padding, each converted to pixels by DisplayUtil.
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(DisplayUtil.dpToPxStatic(16.0f), 0, DisplayUtil.dpToPxStatic(16.0f), 0);
            vh.productRoot.setLayoutParams(layoutParams);
            vh.productRoot.setPadding(DisplayUtil.dpToPxStatic(4.0f), 0, 0, 0);
            vh.productRoot.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_white_solid_radius_4);

            // A new listener replaces the old one on each bind, so a recycled holder reports the
            // record it now shows.
            vh.productParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (customerGroupListener != null) {
                        customerGroupListener.customerStatus(taskType, TextUtil.parseIntegerSafe(detailId));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_complaint_product_layout, parent, false));
    }

    /**
     * Returns the position itself, so each row has its own view type value; onNewCreateViewHolder
     * ignores it and always builds a GroupViewHolder.
     */
    @Override
    public int getNewItemViewType(int position) {
        return position;
    }

    /**
     * Inner class whose public fields onNewBindViewHolder reads directly; its ids come from
     * cn.DorteMex.android.R.
     */
    public class GroupViewHolder extends BaseViewHolder {

        public ImageView customerImage;
        public ImageView iconComplaint;
        public LinearLayout productParent;
        public RelativeLayout productRoot, stateParent;
        public TextView customerId, customerTitle, customerDescribe, customerCount, stateContent;
        public View complaintLien;

        public GroupViewHolder(View view) {
            super(view);
            productRoot = view.findViewById(
                    R.id.ll_adapter_after_sale_complaint_product_roots);
            complaintLien = view.findViewById(
                    R.id.iv_adapter_after_sale_complaint_product_lien);
            productParent =
                    view.findViewById(R.id.iv_adapter_after_sale_complaint_product_parent);
            customerId = view.findViewById(R.id.iv_adapter_after_sale_complaint_product_id);

            stateParent = view.findViewById(R.id.iv_adapter_after_state_parent);
            stateContent = view.findViewById(R.id.iv_adapter_after_state_content);
            iconComplaint = view.findViewById(R.id.icon_complaint_end);

            customerImage = view.findViewById(R.id.iv_adapter_after_sale_complaint_product);
            customerTitle =
                    view.findViewById(R.id.tv_adapter_after_sale_complaint_product_name);
            customerDescribe =
                    view.findViewById(R.id.tv_adapter_after_sale_complaint_product_describe);
            customerCount =
                    view.findViewById(R.id.tv_adapter_after_sale_complaint_product_amount);
        }

    }
}
