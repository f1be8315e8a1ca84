/*
 * Renders a list of refund groups. Each row shows a title, an optional warning banner, an optional
 * link row, a group checkbox and a nested vertical list of products handled by
 * RefundCustomerReturnInfoAdapter. The host supplies groups through setData and vehicle details
 * through setCarInfo before binding. Neither call notifies the RecyclerView, so the host must
 * refresh it. Tapping the banner opens a dialog on the supplied FragmentManager and reports a
 * click tagged with orderId, and tapping the link row opens its router URL. Tapping the checkbox
 * only reports the group position and the wanted state to OnItemCheckListener, which must update
 * the data and redraw.
 */
package cn.DorteMex.Activity.OrderRefund.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.track2.ElementTracker;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.NewMaintenance.been.PackageRecommendStrategyModel;
import cn.DorteMex.Activity.OrderRefund.bean.RefundCustomerItemListData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.view.dialog.CheckErrorInfoDialog;
import cn.DorteMex.view.dialog.ExpiredAttentionDialog;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the groups in its own list, which stays null until the first non-null setData;
 * getItemCount treats null as zero rows.
 */
public class RefundCustomerReturnParentAdapter extends RecyclerView.Adapter<RefundCustomerReturnParentAdapter.CustomerReturnInfoHolder> {
    private Context mContext;
    /**
     * Handed to every nested product adapter so that product-level events reach the host.
     */
    private RefundCustomerReturnInfoAdapter.ReturnInfoListener customerReturnInfoListener;
    private List<RefundCustomerItemListData> products;
    /**
     * Used only by the package-check dialog; while it is null, tapping that banner still reports
     * the click but shows no dialog.
     */
    private PriviRaDetailModel carInfo;
    private FragmentManager fragmentManager;
    private String orderId;
    /**
     * Receives group checkbox taps; the adapter never changes a group's checked flag itself.
     */
    private OnItemCheckListener onItemClickListener;

    public RefundCustomerReturnParentAdapter(Context mContext, RefundCustomerReturnInfoAdapter.ReturnInfoListener productCheckListener, FragmentManager fragmentManager, String orderId) {
        // With a null context every field stays null, including the listener, fragment manager and
        // orderId passed alongside it.
        if (mContext != null) {
            this.mContext = mContext;
            this.customerReturnInfoListener = productCheckListener;
            this.fragmentManager = fragmentManager;
            this.orderId = orderId;
        }
    }

    @Override
    public int getItemCount() {
        return products != null ? products.size() : 0;
    }


    /**
     * Empties the list in place without notifying the adapter, so the rows disappear only after
     * the host refreshes the view.
     */
    public void returnInfoListenerClean() {
        if (products != null) {
            products.clear();
        }
    }

    /**
     * Returns the adapter's own list rather than a copy, so edits made through it change what gets
     * bound; it is null before the first setData.
     */
    public List<RefundCustomerItemListData> getProductsData() {
        return products;
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the contents are copied, so
     * later edits to the caller's list do not reach the adapter, and duplicates are kept as given.
     */
    public void setData(List<RefundCustomerItemListData> data) {
        if (data == null) return;
        if (products == null) {
            products = new ArrayList<>(0);
        }
        products.clear();
        products.addAll(data);
    }

    public void setCarInfo(PriviRaDetailModel carInfo) {
        this.carInfo = carInfo;
    }

    public void setOnItemClickListener(OnItemCheckListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * position is the group index captured at bind time, and checked is the inverse of the group's
     * current state.
     */
    public interface OnItemCheckListener {
        void onItemChecked(int position, boolean checked);
    }


    public class CustomerReturnInfoHolder extends BaseViewHolder {
        private THDesignTextView txt_notice;
        private IconFontTextView checkboxIcon;
        private THDesignTextView txt_name;
        private THDesignTextView txt_message;
        private LinearLayout lyt_message;
        private LinearLayout lyt_error_messsage;
        private RecyclerView recycler_product;

        public CustomerReturnInfoHolder(View view) {
            super(view);
            txt_notice = view.findViewById(cn.DorteMex.android.R.id.txt_notice);
            checkboxIcon = view.findViewById(cn.DorteMex.android.R.id.checkbox_icon_tick_all);
            txt_name = view.findViewById(cn.DorteMex.android.R.id.txt_name);
            txt_message = view.findViewById(cn.DorteMex.android.R.id.txt_message);
            lyt_message = view.findViewById(cn.DorteMex.android.R.id.lyt_message);
            lyt_error_messsage = view.findViewById(cn.DorteMex.android.R.id.lyt_error_messsage);
            recycler_product = view.findViewById(cn.DorteMex.android.R.id.recycler_product);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull CustomerReturnInfoHolder holder, int position) {

        RefundCustomerItemListData item = products.get(position);

        // The banner shows only for a titled group that has a strategy. A package check error wins
        // over an expiration reminder, so with both present only the check-error text appears.
        // Every other case hides the banner, which also clears one left on a recycled holder.
        if (item != null && item.getRecommendStrategy() != null) {
            if (item.isShowTitle()) {
                //优先保养不合规
                if (item.getRecommendStrategy().getPackageCheckError() != null && !TextUtils.isEmpty(item.getRecommendStrategy().getPackageCheckError().getWarningText())) {
                    holder.lyt_error_messsage.setVisibility(View.VISIBLE);
                    holder.txt_notice.setText(item.getRecommendStrategy().getPackageCheckError().getWarningText());
                } else if (item.getRecommendStrategy().getExpirationReminder() != null && !TextUtils.isEmpty(item.getRecommendStrategy().getExpirationReminder().getWarningText())) {
                    holder.lyt_error_messsage.setVisibility(View.VISIBLE);
                    holder.txt_notice.setText(item.getRecommendStrategy().getExpirationReminder().getWarningText());
                } else {
                    holder.lyt_error_messsage.setVisibility(View.GONE);
                }
            } else {
                holder.lyt_error_messsage.setVisibility(View.GONE);
            }
        } else {
            holder.lyt_error_messsage.setVisibility(View.GONE);
        }

        // The handler is attached even when the banner is hidden, and it repeats the same priority
        // test, so a tap opens the dialog matching the text that was shown. Both branches send the
        // same element id and event name, differing only in the warning text.
        holder.lyt_error_messsage.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (item.getRecommendStrategy().getPackageCheckError() != null && !TextUtils.isEmpty(item.getRecommendStrategy().getPackageCheckError().getWarningText())) {
                    ArrayList<PackageRecommendStrategyModel> models = new ArrayList<>();
                    models.add(item.getRecommendStrategy());
                    if (carInfo != null) {
                        // The dialog receives the vehicle details plus a one-element list holding
                        // this group's strategy.
                        CheckErrorInfoDialog.Companion.newInstance(carInfo, models).show(fragmentManager);
                    }

                    ElementTracker.reportClickElementOrderTrack("orderRefund_baoYangTip",
                            "a1.b640.clickElement",
                            item.getRecommendStrategy().getPackageCheckError().getWarningText(), orderId);

                } else if (item.getRecommendStrategy().getExpirationReminder() != null && !TextUtils.isEmpty(item.getRecommendStrategy().getExpirationReminder().getWarningText())) {
                    ArrayList<PackageRecommendStrategyModel> models = new ArrayList<>();
                    models.add(item.getRecommendStrategy());
                    // This dialog needs no vehicle details, so it is shown whether or not carInfo
                    // is set.
                    ExpiredAttentionDialog.Companion.newInstance(models).show(fragmentManager);

                    ElementTracker.reportClickElementOrderTrack("orderRefund_baoYangTip",
                            "a1.b640.clickElement",
                            item.getRecommendStrategy().getExpirationReminder().getWarningText(), orderId);
                }
                // Runs on every tap, including one that matches neither branch.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.txt_name.setText(item.getItemTitle());


        // The link row needs both a non-empty description and a non-empty router; a description
        // without a route keeps the row hidden.
        if (item.getButtonInfo() != null && !TextUtils.isEmpty(item.getButtonInfo().getDescription()) && !TextUtils.isEmpty(item.getButtonInfo().getRouter())) {
            holder.lyt_message.setVisibility(View.VISIBLE);
            holder.txt_message.setText(item.getButtonInfo().getDescription());
        } else {
            holder.lyt_message.setVisibility(View.GONE);
        }

        holder.lyt_message.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Only a null check is made here, because the visibility test above already
                // required a non-empty router before the row could be tapped.
                if (item.getButtonInfo() != null && item.getButtonInfo().getRouter() != null)
                    AppRouter.openUrl(mContext, item.getButtonInfo().getRouter());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Both branches set both the colour and the glyph string, so a recycled holder never keeps
        // the previous group's checkbox styling.
        if (item.isChecked()) {
            holder.checkboxIcon.setTextColor(mContext.getResources().getColor(R.color.ued_red6));
            holder.checkboxIcon.setText(mContext.getResources().getString(R.string.address_list_select_action));
        } else {
            holder.checkboxIcon.setTextColor(mContext.getResources().getColor(R.color.ued_blackblue5));
            holder.checkboxIcon.setText(mContext.getResources().getString(R.string.address_list_select_no));
        }

        // The header checkbox gets a click handler only when the group has products. A reused
        // holder for an empty group has its previous handler removed.
        if (item.getProductInfoList() != null && item.getProductInfoList().size() > 0) {
            // A fresh layout manager and child adapter are created on every bind, and the group
            // position is passed to the child adapter so that product events can be traced back to
            // this group.
            holder.recycler_product.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            holder.recycler_product.setLayoutManager(layoutManager);
            RefundCustomerReturnInfoAdapter adapter = new RefundCustomerReturnInfoAdapter(mContext, customerReturnInfoListener, position);
            adapter.setData(item.getProductInfoList());
            holder.recycler_product.setAdapter(adapter);
            holder.checkboxIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Taps that ClickUtil judges too fast are dropped for the listener but still
                    // tracked for analytics.
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (onItemClickListener != null) {
                        // Sends the wanted state; for example, a group whose isChecked is false
                        // reports (position, true), and the row redraws only after the host
                        // changes the data and rebinds.
                        onItemClickListener.onItemChecked(position, !item.isChecked());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }

            });

        } else {
            holder.recycler_product.setVisibility(View.GONE);
            holder.checkboxIcon.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public CustomerReturnInfoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, and without attaching,
        // because RecyclerView adds the view itself.
        return new CustomerReturnInfoHolder(LayoutInflater.from(mContext).inflate(cn.DorteMex.android.R.layout.refund_customer_apply_xby_item, parent, false));
    }
}
