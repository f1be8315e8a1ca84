/*
 * Shows installation fees in a dialog pinned to the bottom of the screen, with a list of install
 * services and a total price line. newInstance stores the list as a Serializable and the total as
 * a string in the arguments. onCreateView styles the window and inflates the layout, then initData
 * reads the arguments into fields before initView builds the list and the price text, so initData
 * must run first. Each time the fragment resumes, the window takes the full screen width and 40
 * percent of the screen height.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.InstallFeeAdapter;

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.InstallService;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.List;

public class MaintInstallFeeInfoDialogFrament extends BaseRxV4DialogFragment {

    private InstallFeeAdapter adapter;

    private IconFontTextView closeIcon;

    private THDesignTextView totalFeeText;

    private RecyclerView recyclerView;

    /**
     * Read from the arguments and handed to the adapter as it is.
     */
    private List<InstallService> installServices;

    /**
     * Shown after a ¥ sign, with no formatting of its own.
     */
    private String totalPrice;

    private LinearLayout contentLayout;

    /**
     * Dismisses with state loss allowed, so a tap on close after the activity has saved its state
     * does not throw; the click is then reported to analytics.
     */
    @SensorsDataInstrumented
    private void onCloseClick(View view) {
        dismissAllowingStateLoss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static MaintInstallFeeInfoDialogFrament newInstance(List<InstallService> list, String str) {
        Bundle bundle = new Bundle();
        // The cast needs the passed list to be Serializable, such as an ArrayList; any other list
        // type throws a ClassCastException here.
        bundle.putSerializable("installServices", (Serializable) list);
        bundle.putString("totalPrice", str);
        MaintInstallFeeInfoDialogFrament maintInstallFeeInfoDialogFrament = new MaintInstallFeeInfoDialogFrament();
        maintInstallFeeInfoDialogFrament.setArguments(bundle);
        return maintInstallFeeInfoDialogFrament;
    }

    private void initData() {
        // Without arguments, both fields stay null and initView passes them on as they are.
        if (getArguments() == null) {
            return;
        }
        // Unchecked cast of the value that newInstance stored under the same key.
        this.installServices = (List) getArguments().getSerializable("installServices");
        this.totalPrice = getArguments().getString("totalPrice");
    }

    private void initView(View view) {
        this.recyclerView = (RecyclerView) view.findViewById(R.id.rv_install_fee);
        IconFontTextView iconFontTextView = (IconFontTextView) view.findViewById(cn.dortemex.kf.R.id.iftv_close);
        this.closeIcon = iconFontTextView;
        // The close icon is the only control that dismisses the dialog from inside; a tap outside
        // also closes it, as set in onCreateView.
        iconFontTextView.setOnClickListener(view2 -> onCloseClick(view2));
        // The adapter is attached to the list before its data is set.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        InstallFeeAdapter installFeeAdapter = new InstallFeeAdapter(this.mContext);
        this.adapter = installFeeAdapter;
        this.recyclerView.setAdapter(installFeeAdapter);
        this.adapter.setData(this.installServices);
        this.totalFeeText = (THDesignTextView) view.findViewById(R.id.tv_install_total_fee);
        // For example, a total of 128.00 is shown as ¥128.00.
        StringBuilder priceText = new StringBuilder("¥");
        priceText.append(this.totalPrice);
        this.totalFeeText.setText(priceText.toString());
    }

    /**
     * Only reports the click to analytics; the close icon uses onCloseClick.
     */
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
        View inflate = layoutInflater.inflate(R.layout.maint_auto_install_fee_layout, viewGroup, false);
        // Order matters: the fields must be filled before initView hands them to the adapter and
        // the price text.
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
            // For example, a 2000 px tall screen gives an 800 px tall dialog; the int cast drops
            // any fraction.
            getDialog().getWindow().setLayout(ScreenUtil.screenWidth, (int) (ScreenUtil.screenHeight * 0.4d));
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }
}
