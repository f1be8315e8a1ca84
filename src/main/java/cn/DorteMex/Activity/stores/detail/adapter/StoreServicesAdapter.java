/*
 * Binds a list of StoreServicesEntity rows into the store-detail service row layout. Each row's
 * integer service type picks an icon string, an action label and whether the coupon area is shown.
 * The constructor keeps the list and computes a 4dp margin once, onCreateViewHolder inflates a row
 * whose nested ViewHolder looks up its views, and onBindViewHolder reaches those views through
 * static getters. Clicks on the coupon area or the left part go to onItemClick, and clicks on the
 * right part go to onRightItemClick, each with the row's type and position. Every click is also
 * passed to the Sensors Data tracking helper.
 */
package cn.DorteMex.Activity.stores.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.store.StoreServicesEntity;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.dortemex.kf.R;
import cn.dortemex.util.DisplayUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives the base holder type and must
 * cast it to the nested ViewHolder; the cast holds because onCreateViewHolder creates nothing
 * else.
 */
public class StoreServicesAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * Kept by reference, so entries the caller adds or removes later change getItemCount and
     * binding from the next count or bind on.
     */
    private List<StoreServicesEntity> mGroupBuyList;
    /**
     * Null until setOnItemClickListener is called; every click handler checks it at click time.
     */
    private OnServiceItemClickListener mOnItemClickListener;
    /**
     * Gap in pixels placed above each coupon line except the one at index 0.
     */
    private int mMarginTop;

    public StoreServicesAdapter(@NonNull Context context,
                                @NonNull List<StoreServicesEntity> groupBuyList) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mGroupBuyList = groupBuyList;
        // Converted from dp once here so binding reuses the pixel value; for example, at a display
        // density of 2.0 this comes to about 8 pixels, subject to DisplayUtil's rounding.
        mMarginTop = DisplayUtil.dpToPx(context, 4.0F);
    }

    @Override
    public int getItemCount() {
        // Counts null entries too, so a null entry still takes a row even though binding writes
        // nothing into it.
        return mGroupBuyList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        StoreServicesAdapter.ViewHolder viewHolder = (StoreServicesAdapter.ViewHolder) holder;
        final StoreServicesEntity storeServices = mGroupBuyList.get(position);
        // A null entry binds nothing, leaving the holder's views and listeners as they were.
        if (storeServices != null) {
            String item_title = storeServices.getTitle();
            String item_content = storeServices.getContent();
            // Final so the click lambdas below can capture it together with position.
            final int serviceType = storeServices.getServiceType();
            // Null or empty title and content are not written, so those views keep their current
            // text.
            if (!TextUtils.isEmpty(item_title)) ViewHolder.getTvTitle(viewHolder).setText(item_title);
            if (!TextUtils.isEmpty(item_content)) ViewHolder.getTvContent(viewHolder).setText(item_content);

            // Each known type takes its icon glyph string from cn.dortemex.kf.R; type 4 hides both
            // the action label and the coupon area.
            if (4 == serviceType) {
                ViewHolder.getIconFontTextView(viewHolder).setText(R.string.install_service);
                ViewHolder.getTvDoService(viewHolder).setVisibility(View.GONE);
                ViewHolder.getRlPqTagRoot(viewHolder).setVisibility(View.GONE);
            } else if (2 == serviceType) {
                ViewHolder.getIconFontTextView(viewHolder).setText(R.string.maintenance_service);
                ViewHolder.getTvDoService(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getTvDoService(viewHolder).setText("做保养");
                ViewHolder.getRlPqTagRoot(viewHolder).setVisibility(View.GONE);
            } else if (6 == serviceType) {
                ViewHolder.getIconFontTextView(viewHolder).setText(R.string.refit_service);
                ViewHolder.getTvDoService(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getTvDoService(viewHolder).setText("去改装");
                ViewHolder.getRlPqTagRoot(viewHolder).setVisibility(View.GONE);
            }else if (1 == serviceType) {
                ViewHolder.getIconFontTextView(viewHolder).setText(R.string.tire_service);
                ViewHolder.getTvDoService(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getTvDoService(viewHolder).setText("换轮胎");
                ViewHolder.getRlPqTagRoot(viewHolder).setVisibility(View.GONE);
            }else if (5 == serviceType) {
                ViewHolder.getIconFontTextView(viewHolder).setText(R.string.painting_service);
                ViewHolder.getTvDoService(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getTvDoService(viewHolder).setText("去喷漆");
                ViewHolder.getRlPqTagRoot(viewHolder).setVisibility(View.VISIBLE);
                // Only type 5 shows the coupon area and fills it from the entity's list of coupon
                // names.
                final List<String> paintCouponList = storeServices.getPaintCouponList();
                // When the list is null or empty, removeAllViews is not called and the container
                // is left as it is.
                if (paintCouponList != null && !paintCouponList.isEmpty()) {
                    // Cleared before adding so that rebinding a recycled holder does not pile up
                    // lines from earlier binds.
                    ViewHolder.getLlPqCoupons(viewHolder).removeAllViews();
                    final int size = paintCouponList.size();
                    for (int j = 0; j < size; j++) {
                        final String nameStr = paintCouponList.get(j);
                        if (!TextUtils.isEmpty(nameStr)) {
                            LinearLayout.LayoutParams lp =
                                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                            // j counts empty names as well, so if the first name is empty the
                            // first visible line still gets the top margin; for example, names
                            // ["", "A"] put a mMarginTop gap above "A".
                            if (j!=0) {
                                lp.setMargins(0, mMarginTop, 0, 0);
                            }else {
                                lp.setMargins(0, 0, 0, 0);
                            }
                            // Each coupon line is a plain TextView built in code: wrap-content
                            // size, 10sp text and a fixed grey colour.
                            final TextView tvCoupon = new TextView(mContext);
                            tvCoupon.setText(nameStr);
                            tvCoupon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                            tvCoupon.setTextColor(Color.parseColor("#999999"));

                            ViewHolder.getLlPqCoupons(viewHolder).addView(tvCoupon, lp);
                        }
                    }
                }
            }

            // Listeners are replaced on every bind so the captured type and position match the
            // current row; the coupon area and the left part share the onItemClick callback.
            ViewHolder.getRlPqTagRoot(viewHolder).setOnClickListener(view -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(serviceType, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            ViewHolder.getRlRootLeft(viewHolder).setOnClickListener(view -> {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(serviceType, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            // The right part reports through its own callback, so the listener can tell which side
            // was tapped.
            ViewHolder.getRlRootRight(viewHolder).setOnClickListener(view -> {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onRightItemClick(serviceType, position);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout comes from cn.DorteMex.android.R, while the icon strings come from cn.dortemex.kf.R.
        return new StoreServicesAdapter.ViewHolder(mLayoutInflater.inflate(cn.DorteMex.android.R.layout.item_activity_store_detail_services,
                parent,
                false));
    }

    /**
     * Static nested class, so a holder keeps no reference to its adapter. The static getters
     * take the holder explicitly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlRootLeft, rlRootRight;
        private IconFontTextView iconFontTextView;
        private TextView tvTitle, tvContent, tvDoService;
        private View rlPqTagRoot;
        private LinearLayout llPqCoupons;

        /**
         * Looks up every view once when the holder is created, using ids from
         * cn.DorteMex.android.R, so binding does no further lookups.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            rlPqTagRoot = itemView.findViewById(cn.DorteMex.android.R.id.rl_item_activity_store_detail_pq_coupon_root);
            llPqCoupons = itemView.findViewById(cn.DorteMex.android.R.id.ll_item_activity_store_detail_pq_coupon);
            rlRootLeft = itemView.findViewById(cn.DorteMex.android.R.id.rl_item_activity_store_detail_services_left);
            rlRootRight = itemView.findViewById(cn.DorteMex.android.R.id.rl_item_activity_store_detail_services_right);
            iconFontTextView = itemView.findViewById(cn.DorteMex.android.R.id.iv_item_activity_store_detail_services_img);
            tvTitle = itemView.findViewById(cn.DorteMex.android.R.id.tv_item_activity_store_detail_services_name);
            tvContent = itemView.findViewById(cn.DorteMex.android.R.id.tv_item_activity_store_detail_services_content);
            tvDoService = itemView.findViewById(cn.DorteMex.android.R.id.tv_item_activity_store_detail_services_do);
        }

        public static RelativeLayout getRlRootLeft(ViewHolder viewHolder) {
            return viewHolder.rlRootLeft;
        }

        public static RelativeLayout getRlRootRight(ViewHolder viewHolder) {
            return viewHolder.rlRootRight;
        }

        public static IconFontTextView getIconFontTextView(ViewHolder viewHolder) {
            return viewHolder.iconFontTextView;
        }

        public static TextView getTvTitle(ViewHolder viewHolder) {
            return viewHolder.tvTitle;
        }

        public static TextView getTvContent(ViewHolder viewHolder) {
            return viewHolder.tvContent;
        }

        public static TextView getTvDoService(ViewHolder viewHolder) {
            return viewHolder.tvDoService;
        }

        public static LinearLayout getLlPqCoupons(ViewHolder viewHolder) {
            return viewHolder.llPqCoupons;
        }

        public static View getRlPqTagRoot(ViewHolder viewHolder) {
            return viewHolder.rlPqTagRoot;
        }
    }


    /**
     * Can be set after rows are bound because handlers read the field when clicked; passing null
     * stops the callbacks but not the click tracking.
     */
    public void setOnItemClickListener(OnServiceItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * type is the entity's service type, and position is the adapter position captured when the
     * row was last bound.
     */
    public interface OnServiceItemClickListener {
        void onItemClick(int type, int position);
        void onRightItemClick(int type, int position);
    }
}
