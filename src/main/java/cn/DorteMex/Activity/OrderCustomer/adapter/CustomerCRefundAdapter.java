/*
 * Shows a list of return orders in a RecyclerView, one card per entry, and forwards the two card
 * actions to a RefundActionListener. Data come in through addData, which only appends, and are
 * removed through getClear. Binding reads each entry to fill the number, status, count and price,
 * builds a row of product thumbnails on the fly, and fills a return-address block. The return
 * button and the copy button only call the listener, so what those actions do is left to the
 * caller.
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
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CustomerCRefundAdapter extends RecyclerView.Adapter<CustomerCRefundAdapter.RefundViewHolder> {
    /**
     * Margin in raw pixels on every side of each thumbnail wrapper. Unlike the sizes below, it is
     * not passed through dp2px.
     */
    private final int MARGINS_ALL = 10;
    private Context mContext;
    /**
     * Width and height of each thumbnail wrapper: 60 passed through DisplayUtil.dp2px in the
     * constructor. Both stay 0 if the context was null.
     */
    private int measureHeight;
    private int measureWidth;
    /**
     * Receives button actions. It may be null, and each click handler checks before calling it.
     */
    public RefundActionListener listener;
    /**
     * Backing list, created lazily by addData. It stays null until the first non-null batch, and
     * getItemCount reports 0 until then.
     */
    private List<CustomerReturnInfo> returnInfo;

    /**
     * Appends the batch in order without notifying the RecyclerView, so the caller must trigger a
     * refresh afterwards. A null batch is ignored and duplicates are kept.
     */
    public void addData(List<CustomerReturnInfo> list) {
        if (list == null) {
            return;
        }
        if (this.returnInfo == null) {
            this.returnInfo = new ArrayList(0);
        }
        this.returnInfo.addAll(list);
    }

    /**
     * When the list is null or already empty, returns without calling notifyDataSetChanged.
     */
    public void getClear() {
        List<CustomerReturnInfo> list = this.returnInfo;
        if (list == null || list.isEmpty()) {
            return;
        }
        this.returnInfo.clear();
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        List<CustomerReturnInfo> list = this.returnInfo;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * With a null context nothing is stored, so the context, both sizes and the listener all stay
     * unset.
     */
    public CustomerCRefundAdapter(Context context, RefundActionListener refundActionListener) {
        if (context != null) {
            this.mContext = context;
            this.measureWidth = DisplayUtil.dp2px(context, 60.0f);
            this.measureHeight = DisplayUtil.dp2px(this.mContext, 60.0f);
            this.listener = refundActionListener;
        }
    }

    /**
     * Only called for positions below getItemCount, so the list is non-null here. Each visibility
     * choice sets both states, because holders are recycled and would otherwise keep the previous
     * card's state.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RefundViewHolder holder, final int position) {
        final CustomerReturnInfo customerReturnInfo = this.returnInfo.get(position);
        RefundViewHolder.getRefundNum(holder).setText(new StringBuilder("退货单 ").append(customerReturnInfo.getReturnId()).append("").toString());
        String status = customerReturnInfo.getStatus();
        RefundViewHolder.getRefundStatus(holder).setText(new StringBuilder("").append(MyCenterUtil.nullToEmpty(customerReturnInfo.getStatus())).toString());
        RefundViewHolder.getComplaintCount(holder).setText("共" + customerReturnInfo.getTotalCount() + "件");
        RefundViewHolder.getRefundPrice(holder).setText(new StringBuilder("¥").append(TextUtil.formatStringNumber(customerReturnInfo.getTotalAmount())).toString());
        // Only a status exactly equal to this literal shows the return button. The id is captured
        // now, so a click reports this card's return id.
        if ("待寄回".equals(status)) {
            final int returnId = customerReturnInfo.getReturnId();
            RefundViewHolder.getRefundButton(holder).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                @SensorsDataInstrumented
                public void onClick(View view) {
                    RefundActionListener refundActionListener = CustomerCRefundAdapter.this.listener;
                    if (refundActionListener != null) {
                        refundActionListener.startReturnActivity(returnId);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
            RefundViewHolder.getRefundButton(holder).setVisibility(View.VISIBLE);
        } else {
            RefundViewHolder.getRefundButton(holder).setVisibility(View.GONE);
        }
        List<CustomerProductsArray> products = customerReturnInfo.getProducts();
        // Cleared on every bind so a recycled holder does not keep the previous item's thumbnails.
        // For three products the row ends up with exactly three wrappers.
        RefundViewHolder.getImgWrap(holder).removeAllViews();
        if (products != null && !products.isEmpty()) {
            int size = products.size();
            for (int i = 0; i < size; i++) {
                LinearLayout linearLayout = new LinearLayout(this.mContext);
                String productImage = products.get(i).getProductImage();
                ImageView imageView = new ImageView(this.mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                linearLayout.addView(imageView);
                GlideImageLoader imageLoader = GlideImageLoader.withContext(this.mContext);
                // An empty image path is swapped for a fixed non-empty string before loading, and
                // default_small is passed as the placeholder.
                if (MyCenterUtil.isEmptyString(productImage)) {
                    productImage = "http://";
                }
                // FIT_XY scales the image to the ImageView's bounds without keeping its aspect
                // ratio; the requested size is 70 dp on each side.
                imageLoader.loadSizedPlaceholder(R.drawable.default_small, productImage, imageView, DisplayUtil.dp2px(this.mContext, 70.0f), DisplayUtil.dp2px(this.mContext, 70.0f));
                linearLayout.setBackgroundResource(R.drawable.customer_shape_bg);
                // getLayoutViewParams also sets the wrapper's padding as a side effect.
                linearLayout.setLayoutParams(getLayoutViewParams(linearLayout));
                RefundViewHolder.getImgWrap(holder).addView(linearLayout);
            }
            RefundViewHolder.getImgWrap(holder).setVisibility(View.VISIBLE);
        } else {
            RefundViewHolder.getImgWrap(holder).setVisibility(View.GONE);
        }
        // Each address part goes through nullToEmpty before joining, so a missing part adds
        // nothing rather than the text null. With every part missing, the address is empty and the
        // contact line is just the three spaces.
        if (customerReturnInfo.getAddress() != null) {
            CustomerCompanyAddress address = customerReturnInfo.getAddress();
            String province = MyCenterUtil.nullToEmpty(address.getTargetProvince());
            String city = MyCenterUtil.nullToEmpty(address.getTargetCity());
            String county = MyCenterUtil.nullToEmpty(address.getTargetCounty());
            String detailAddress = MyCenterUtil.nullToEmpty(address.getTargetAddress());
            final String contact = MyCenterUtil.nullToEmpty(address.getTargetContact());
            final String contactTel = MyCenterUtil.nullToEmpty(address.getTargetContactTel());
            final String fullAddress = "" + province + city + county + detailAddress;
            final String contactLine = contact + "   " + contactTel;
            RefundViewHolder.getCoordinate(holder).setText(fullAddress);
            RefundViewHolder.getContactTel(holder).setText(contactLine);
            // The block is hidden only when both strings count as blank to TextUtil.isBlankText.
            // When it is shown, the copy button passes the three separate parts rather than the
            // combined contact line.
            if (TextUtil.isBlankText(fullAddress) && TextUtil.isBlankText(contactLine)) {
                RefundViewHolder.getRelativeComplaintItemAddress(holder).setVisibility(View.GONE);
            } else {
                RefundViewHolder.getRefundCopy(holder).setOnClickListener(new View.OnClickListener() {
                    @Override // android.view.View.OnClickListener
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        RefundActionListener refundActionListener = CustomerCRefundAdapter.this.listener;
                        if (refundActionListener != null) {
                            refundActionListener.customerCompanyAddress(fullAddress, contact, contactTel);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // Runs on every bind that shows the address, including rebinds of the same item
                // while scrolling.
                TrackUtil.reportShowElementExtra("return_copy_button", null, null);
                RefundViewHolder.getRelativeComplaintItemAddress(holder).setVisibility(View.VISIBLE);
            }
        } else {
            RefundViewHolder.getRelativeComplaintItemAddress(holder).setVisibility(View.GONE);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RefundViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflates with the list as parent but without attaching, since RecyclerView adds the view
        // itself.
        return new RefundViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.complaint_order_goods_item, viewGroup, false));
    }

    /**
     * Callbacks for the two card buttons, called from click handlers on the UI thread.
     */
    public interface RefundActionListener {
        void customerCompanyAddress(String address, String contact, String contactTel);

        void startReturnActivity(int returnId);
    }

    /**
     * Caches the card's views once per inflated layout. The outer adapter reads them only through
     * the static accessors below.
     */
    public class RefundViewHolder extends RecyclerView.ViewHolder {
        private TextView complaint_count;
        private TextView contactTel;
        private TextView coordinate;
        private LinearLayout img_wrap;
        private Button refundButton;
        private Button refundCopy;
        private TuhuBoldTextView refundNum;
        private TextView refundPrice;
        private RelativeLayout relative_complaint_item_address;
        private TextView refundStatus;

        public RefundViewHolder(View view) {
            super(view);
            this.img_wrap = (LinearLayout) view.findViewById(R.id.complaint_img_wrap);
            this.complaint_count = (TextView) view.findViewById(R.id.complaint_count);
            this.refundButton = (Button) view.findViewById(R.id.complaint_item_button);
            this.refundNum = (TuhuBoldTextView) view.findViewById(R.id.complaint_item_refund_num);
            this.refundStatus = (TextView) view.findViewById(R.id.complaint_item_status);
            this.refundCopy = (Button) view.findViewById(R.id.complaint_item_address_copy);
            this.refundPrice = (TextView) view.findViewById(R.id.complaint_item_refund_price);
            // The name-and-phone line is held in contactTel, and the full address in coordinate.
            this.contactTel = (TextView) view.findViewById(R.id.complaint_item_address_name);
            this.coordinate = (TextView) view.findViewById(R.id.complaint_item_address_coordinate);
            this.relative_complaint_item_address = (RelativeLayout) view.findViewById(R.id.complaint_item_address);
        }

        public static TextView getComplaintCount(RefundViewHolder refundViewHolder) {
            return refundViewHolder.complaint_count;
        }

        public static TextView getContactTel(RefundViewHolder refundViewHolder) {
            return refundViewHolder.contactTel;
        }

        public static TextView getCoordinate(RefundViewHolder refundViewHolder) {
            return refundViewHolder.coordinate;
        }

        public static LinearLayout getImgWrap(RefundViewHolder refundViewHolder) {
            return refundViewHolder.img_wrap;
        }

        public static Button getRefundButton(RefundViewHolder refundViewHolder) {
            return refundViewHolder.refundButton;
        }

        public static Button getRefundCopy(RefundViewHolder refundViewHolder) {
            return refundViewHolder.refundCopy;
        }

        public static TuhuBoldTextView getRefundNum(RefundViewHolder refundViewHolder) {
            return refundViewHolder.refundNum;
        }

        public static TextView getRefundPrice(RefundViewHolder refundViewHolder) {
            return refundViewHolder.refundPrice;
        }

        public static TextView getRefundStatus(RefundViewHolder refundViewHolder) {
            return refundViewHolder.refundStatus;
        }

        public static RelativeLayout getRelativeComplaintItemAddress(RefundViewHolder refundViewHolder) {
            return refundViewHolder.relative_complaint_item_address;
        }
    }

    /**
     * Builds fixed-size params for a thumbnail wrapper and, as a side effect, gives the passed
     * view 2 dp of padding on every side. Width and height come from the constructor and replace
     * the WRAP_CONTENT given at creation. Example: where dp2px(60) is 120, the wrapper is 120 by
     * 120 with 10-pixel margins.
     */
    public ViewGroup.LayoutParams getLayoutViewParams(View view) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.width = this.measureWidth;
        layoutParams.height = this.measureHeight;
        layoutParams.setMargins(MARGINS_ALL, MARGINS_ALL, MARGINS_ALL, MARGINS_ALL);
        int padding = DisplayUtil.dp2px(this.mContext, 2.0f);
        view.setPadding(padding, padding, padding, padding);
        return layoutParams;
    }
}
