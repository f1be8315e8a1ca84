/*
 * Shows a bottom sheet listing a store's coupons for single selection. The builder receives the
 * coupon list, whether a coupon is already chosen, and a listener. create inflates the layout,
 * caps the list height, colours the close icon, fills a StoreCouponDialogAdapter and wires two
 * paths, both of which dismiss. Choosing a row leaves only that coupon checked and sends it to the
 * listener; tapping the close row clears every check and sends null. setCoupons must be called
 * before create, since create reads the list size, and the check flags are set on the caller's
 * coupon objects.
 */
package cn.DorteMex.Activity.stores.detail.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.DorteMex.Activity.stores.detail.adapter.StoreCouponDialogAdapter;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.store.StoreCoupon;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.view.textview.IconFontTextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class StoreCouponDialog extends Dialog {
    public StoreCouponDialog(Context context) {
        super(context);
    }

    public StoreCouponDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Unlike the other store sheets, the height wraps content, so the sheet is only as tall as its
     * list. setAttributes writes the animation change back to the window.
     */
    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // 去除原生Dialog的背景阴影
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.windowAnimations = R.style.MMTheme_DataSheet;
            window.setAttributes(wl);
        }
        super.show();
    }

    public static class StoreCouponDialogBuilder {

        /**
         * True when a coupon was already selected; it only decides the close icon's starting
         * colour.
         */
        private boolean hasChecked;

        private List<StoreCoupon> coupons;

        private Activity activity;

        private StoreCouponSelectListener listener;

        public StoreCouponDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The close row unchecks every coupon and reports null, meaning no coupon is selected,
         * then dismisses.
         */
        @SensorsDataInstrumented
        private void clearSelection(StoreCouponDialog dialog, View v) {
            for (StoreCoupon coupon : coupons) {
                coupon.setChecked(false);
            }
            if (listener != null) {
                listener.onCouponSelected(null);
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        @SensorsDataInstrumented
        private void onCouponItemClick(final IconFontTextView closeIcon,
                                       final StoreCouponDialogAdapter adapter,
                                       final StoreCouponDialog dialog,
                                       AdapterView<?> parent,
                                       View view,
                                       int position, long id) {
            // After a pick, the close icon takes the unselected colour before the sheet closes.
            closeIcon.setTextColor(Color.parseColor("#D9D9D9"));
            // Single choice is enforced by unchecking everything and then checking only the
            // clicked index. For example, picking row 2 after row 0 leaves just row 2 checked.
            // notifyDataSetChanged then redraws the rows.
            for (StoreCoupon info : coupons) {
                info.setChecked(false);
            }
            StoreCoupon coupon = coupons.get(position);
            coupon.setChecked(true);
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onCouponSelected(coupon);
            }
            dialog.dismiss();
            // List tracking records the clicked position, not just the view.
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
        }

        public StoreCouponDialogBuilder setHasChecked(boolean hasChecked) {
            this.hasChecked = hasChecked;
            return this;
        }

        public StoreCouponDialogBuilder setCoupons(List<StoreCoupon> coupons) {
            this.coupons = coupons;
            return this;
        }

        public StoreCouponDialogBuilder setListener(StoreCouponSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public StoreCouponDialog create() {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_store_detail_coupon, null);
            final StoreCouponDialog dialog = new StoreCouponDialog(activity, R.style.MMTheme_DataSheet);
            dialog.setContentView(view,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout llClose = view.findViewById(R.id.ll_dialog_store_coupon_close);
            ListView lvCouponList = view.findViewById(R.id.lv_dialog_store_coupon_list);
            final IconFontTextView closeIcon = view.findViewById(R.id.iv_dialog_store_coupon_close);
            ViewGroup.LayoutParams params = lvCouponList.getLayoutParams();
            // 超过3张券时限制列表高度
            if (coupons.size() > 3) {
                // For example, four coupons give a fixed 230 dp height, converted to pixels by
                // DensityUtil2, so the list scrolls; three or fewer wrap to show every row.
                params.height = DensityUtil2.dp2px(activity, 230.0F);
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            lvCouponList.setLayoutParams(params);

            llClose.setOnClickListener(v -> clearSelection(dialog, v));

            // One colour marks that a coupon is already selected; the grey is the same one a new
            // pick sets in onCouponItemClick.
            if (hasChecked) {
                closeIcon.setTextColor(Color.parseColor("#47AB0F"));
            } else {
                closeIcon.setTextColor(Color.parseColor("#D9D9D9"));
            }

            // The adapter gets the application context and the same list the click handlers
            // mutate, so it renders their check changes after each notifyDataSetChanged.
            final StoreCouponDialogAdapter adapter = new StoreCouponDialogAdapter(activity.getApplicationContext(), coupons);
            lvCouponList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // position indexes coupons, the list the adapter was given.
            lvCouponList.setOnItemClickListener((parent, view1, position, id)
                    -> onCouponItemClick(closeIcon, adapter, dialog, parent, view1, position, id));

            return dialog;
        }
    }

    /**
     * Receives the chosen coupon, or null when the close row clears the selection.
     */
    public interface StoreCouponSelectListener {
        void onCouponSelected(StoreCoupon info);
    }
}
