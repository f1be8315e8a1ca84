/*
 * Binds a list of CustomerReturnInfo return orders into RecyclerView rows inflated from
 * complaint_order_goods_item. Data arrives through addData, which only appends, so the caller must
 * trigger a refresh; clearData empties the list and notifies by itself. For each row,
 * onBindViewHolder fills the return number, status, item count and formatted price, rebuilds a
 * strip of product thumbnails sized by createImageLayoutParams, and shows the return address block
 * when it has text. Button clicks are routed to the RefundAdapterListener held in callback, which
 * may be null, and each click is reported to SensorsData.
 */
package cn.DorteMex.Activity.OrderCustomer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyAddress;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerProductsArray;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import cn.DorteMex.util.StringUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.ReturnInfoViewHolder> {

    /**
     * Stays null when the constructor was given a null context, in which case the other fields
     * also keep their defaults.
     */
    private Context context;
    /**
     * Created lazily by the first non-null addData call; until then getItemCount reports 0.
     */
    private List<CustomerReturnInfo> returnInfos;
    /**
     * Pixel width and height of each thumbnail box, both derived from 60 dp in the constructor and
     * applied by createImageLayoutParams; they stay 0 if the context was null.
     */
    private int itemWidth, itemHeight;
    private final int itemLimit = 10;

    /**
     * May be null; both click handlers check it before calling, so without a listener a click is
     * only tracked.
     */
    public RefundAdapterListener callback;

    /**
     * Receives row actions: the copy button passes the joined return address plus the contact name
     * and phone separately, and the action button passes the return id as applyId.
     */
    public interface RefundAdapterListener {
        void customerCompanyAddress(String address, String contact, String phone);

        void startReturnActivity(int applyId);
    }

    /**
     * Looks up the row's views once per inflated layout so that each bind reuses them instead of
     * repeating findViewById.
     */
    public class ReturnInfoViewHolder extends RecyclerView.ViewHolder {
        private TuhuBoldTextView refundNumText; //退货单号
        private TextView statusText; //状态
        private TextView countText;
        private Button actionButton;
        private LinearLayout imgWrap; //退货商品列表
        private RelativeLayout addressLayout;
        private TextView priceText;
        private TextView coordinateText;
        private TextView nameText;
        private Button copyButton;

        public ReturnInfoViewHolder(View itemView) {
            super(itemView);
            imgWrap = itemView.findViewById(R.id.complaint_img_wrap);
            countText = itemView.findViewById(R.id.complaint_count);
            actionButton = itemView.findViewById(R.id.complaint_item_button);
            refundNumText = itemView.findViewById(R.id.complaint_item_refund_num);
            statusText = itemView.findViewById(R.id.complaint_item_status);
            copyButton = itemView.findViewById(R.id.complaint_item_address_copy);
            priceText = itemView.findViewById(R.id.complaint_item_refund_price);
            nameText = itemView.findViewById(R.id.complaint_item_address_name);
            coordinateText = itemView.findViewById(R.id.complaint_item_address_coordinate);
            addressLayout = itemView.findViewById(R.id.complaint_item_address);
        }
    }

    public RefundAdapter(Context context, RefundAdapterListener listener) {
        // With a null context the constructor returns early, so the listener is not stored and the
        // item sizes stay 0.
        if (context == null) {
            return;
        }
        this.context = context;
        itemWidth = DensityUtil2.dpToPx(this.context, 60);
        itemHeight = DensityUtil2.dpToPx(this.context, 60);
        this.callback = listener;
    }


    /**
     * Appends without calling any notify method, so new rows only appear after the caller
     * refreshes the RecyclerView; a null list is ignored and duplicate entries are kept.
     */
    public void addData(List<CustomerReturnInfo> info) {
        if (info == null) return;
        if (returnInfos == null) returnInfos = new ArrayList<>(0);
        returnInfos.addAll(info);
    }

    public void clearData() {
        // Notifies only when something was removed, so clearing an empty or never-filled adapter
        // causes no redraw.
        if (returnInfos != null && !returnInfos.isEmpty()) {
            returnInfos.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ReturnInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReturnInfoViewHolder(
                LayoutInflater.from(context)
                        .inflate(R.layout.complaint_order_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ReturnInfoViewHolder holder, int position) {
        CustomerReturnInfo info = returnInfos.get(position);
        holder.refundNumText.setText(StringUtils.newBuilderString("退货单 ").append(info.getReturnId()).append("").toString());
        // The raw status is kept for the comparison below, while the displayed copy goes through
        // MyCenterUtil.safeString.
        String status = info.getStatus();
        holder.statusText.setText(StringUtils.newBuilderString("").append(MyCenterUtil.safeString(info.getStatus())).toString());
        StringUtils.setTextJoined("共", info.getTotalCount(), "件", holder.countText);
        holder.priceText.setText(StringUtils.newBuilderString("¥").append(CarTextUtils.formatParsedDecimal(info.getTotalAmount())).toString());
        // Only rows whose status equals 待寄回 get a visible action button; the else branch hides it
        // so a recycled holder that last showed such a row does not keep showing it.
        if ("待寄回".equals(status)) {
            // Copied into a local so the lambda sends this row's return id rather than a value
            // read later from a recycled holder.
            int applyId = info.getReturnId();
            holder.actionButton.setOnClickListener(v -> {
                if (callback != null) callback.startReturnActivity(applyId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            holder.actionButton.setVisibility(View.VISIBLE);
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }

        List<CustomerProductsArray> products = info.getProducts();
        // Holders are recycled, so the previous row's thumbnails are removed first; without this,
        // images would pile up with every bind.
        holder.imgWrap.removeAllViews();
        if (products != null && !products.isEmpty()) {
            int size = products.size();
            for (int i = 0; i < size; i++) {
                // Each thumbnail is an ImageView inside its own LinearLayout, whose
                // customer_shape_bg background shows as a frame through the padding set by
                // createImageLayoutParams.
                LinearLayout imgLayout = new LinearLayout(context);
                String productImage = products.get(i).getProductImage();
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imgLayout.addView(imageView);
                GlideImageLoader
                        .with(context)
                        .loadSizedPlaceholder(R.drawable.default_small,
                                MyCenterUtil.isEmpty(productImage) ? "http://" : productImage,
                                imageView,
                                DensityUtil2.dpToPx(context, 70),
                                DensityUtil2.dpToPx(context, 70));
                imgLayout.setBackgroundResource(R.drawable.customer_shape_bg);
                imgLayout.setLayoutParams(createImageLayoutParams(imgLayout));
                holder.imgWrap.addView(imgLayout);
            }
            holder.imgWrap.setVisibility(View.VISIBLE);
        } else {
            holder.imgWrap.setVisibility(View.GONE);
        }
        // The address block is hidden when the row has no address object, or when both the joined
        // address and the contact line are empty.
        if (info.getAddress() != null) {
            CustomerCompanyAddress address = info.getAddress();
            String targetProvince = MyCenterUtil.safeString(address.getTargetProvince());
            String targetCity = MyCenterUtil.safeString(address.getTargetCity());
            String targetCounty = MyCenterUtil.safeString(address.getTargetCounty());
            String targetAddress = MyCenterUtil.safeString(address.getTargetAddress());
            String targetContact = MyCenterUtil.safeString(address.getTargetContact());
            String targetContactTel = MyCenterUtil.safeString(address.getTargetContactTel());
            // Province, city, county and street are joined by concatFour, and the contact line
            // puts three spaces between name and phone, so a name and phone show as name   phone.
            String returnAddress = StringUtils.concatFour(targetProvince, targetCity, targetCounty, targetAddress);
            String returnContact = StringUtils.concatThreeStrings(targetContact, "   ", targetContactTel);
            holder.coordinateText.setText(returnAddress);
            holder.nameText.setText(returnContact);
            if (!CarTextUtils.isEmptyOrNull(returnAddress) || !CarTextUtils.isEmptyOrNull(returnContact)) {
                // The copy callback gets the joined address, but the contact and phone as separate
                // values rather than the spaced contact line.
                holder.copyButton.setOnClickListener(v -> {
                    if (callback != null)
                        callback.customerCompanyAddress(returnAddress, targetContact, targetContactTel);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // An exposure event for the copy button is sent on every bind that shows the
                // block, including rebinds of the same row while scrolling.
                TrackingHelper.showElementEvent("return_copy_button", null, null);
                holder.addressLayout.setVisibility(View.VISIBLE);
            } else {
                holder.addressLayout.setVisibility(View.GONE);
            }
        } else {
            holder.addressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds fixed-size params for a thumbnail wrapper and, as a side effect, pads that wrapper by
     * 2 dp, so it must be given the view the params will be set on. If dpToPx gives 180 for 60 dp
     * and 6 for 2 dp, the image area inside the frame is 168 px square.
     */
    public ViewGroup.LayoutParams createImageLayoutParams(View view) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.width = itemWidth;
        lp.height = itemHeight;
        // Margins are 10 raw pixels, not dp, so the gap between thumbnails does not scale with
        // screen density.
        lp.setMargins(10, 10, 10, 10);
        int strokeWidth = DensityUtil2.dpToPx(context, 2);
        view.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);// in pixels (left, top, right, bottom)
        return lp;
    }

    @Override
    public int getItemCount() {
        // Reports 0 until addData has created the list, so an adapter that never received data
        // shows an empty list.
        return returnInfos != null ? returnInfos.size() : 0;
    }
}
