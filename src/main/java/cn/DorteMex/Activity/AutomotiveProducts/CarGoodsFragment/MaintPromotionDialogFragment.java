/*
 * Shows a list of maintenance promotions in a dialog pinned to the bottom of the screen.
 * newInstance stores the list as a Serializable in the arguments. onCreateView styles the window
 * and inflates the layout, then initData reads the list back before initView hands it to a
 * PromotionSalesAdapter, so initData must run first. Each time the fragment resumes, the window
 * takes the full screen width and 60 percent of the screen height.
 */
package cn.DorteMex.Activity.AutomotiveProducts.CarGoodsFragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.PromotionSalesAdapter;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintPromoteSales;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

public class MaintPromotionDialogFragment extends BaseRxV4DialogFragment {

    private TextView titleText;

    private TextView closeText;

    private RecyclerView recyclerView;

    private PromotionSalesAdapter adapter;

    /**
     * Read from the arguments in initData and passed to the adapter unchanged.
     */
    private List<MaintPromoteSales> promoteSalesList;

    /**
     * Dismisses with state loss allowed, so a tap on close after the activity has saved its state
     * does not throw; the click is then reported to analytics.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static MaintPromotionDialogFragment newInstance(List<MaintPromoteSales> list) {
        Bundle bundle = new Bundle();
        // The cast needs the passed list to be Serializable, such as an ArrayList; any other list
        // type throws a ClassCastException here.
        bundle.putSerializable("promoteSalesList", (Serializable) list);
        MaintPromotionDialogFragment maintPromotionDialogFragment = new MaintPromotionDialogFragment();
        maintPromotionDialogFragment.setArguments(bundle);
        return maintPromotionDialogFragment;
    }

    private void initData() {
        // Without arguments the list stays null, and initView passes null to the adapter.
        if (getArguments() == null) {
            return;
        }
        this.promoteSalesList = (List) getArguments().getSerializable("promoteSalesList");
    }

    private void initView(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_promotion_coupons);
        this.titleText = (TextView) view.findViewById(R.id.tv_promotion_title);
        TextView textView = (TextView) view.findViewById(cn.dortemex.kf.R.id.coupons_close);
        this.closeText = textView;
        textView.setOnClickListener(view2 -> onCloseClick(view2));
        // Draws the title in bold through the text paint, without changing the typeface.
        this.titleText.getPaint().setFakeBoldText(true);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        PromotionSalesAdapter promotionSalesAdapter = new PromotionSalesAdapter(this.mContext);
        this.adapter = promotionSalesAdapter;
        this.recyclerView.setAdapter(promotionSalesAdapter);
        // Set after the adapter is attached, so the list shows the promotions as soon as the data
        // arrives.
        this.adapter.setData(this.promoteSalesList);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle bundle) {
        // The window is styled before the inflated view is given to the dialog: a feature request,
        // closing on a tap outside, a transparent background, bottom gravity and the
        // ActionSheetDialogAnimation style.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(1);
            getDialog().setCanceledOnTouchOutside(true);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            attributes.windowAnimations = com.dortemex.ab.R.style.ActionSheetDialogAnimation;
            getDialog().getWindow().setAttributes(attributes);
        }
        View inflate = layoutInflater.inflate(R.layout.car_product_promotion_layout, viewGroup, false);
        // Order matters: the list must be read before initView hands it to the adapter.
        initData();
        initView(inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // For example, a 2000 px tall screen gives a 1200 px tall dialog; the int cast drops
            // any fraction.
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.6d));
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
