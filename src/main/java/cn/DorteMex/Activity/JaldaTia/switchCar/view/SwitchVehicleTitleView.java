/*
 * Binds a cell's top-bar data into a dialog title row holding a title, a cancel text, a garage
 * text and a close icon. postBindView acts only for a SwitchVehicleTitleCell carrying a
 * TopBarInfo. It sets the title when it is non-empty, hides the three buttons, then walks the
 * button list and shows each one whose button type matches: 1 for cancel, 3 for garage, 4 for
 * close. An isEnabled value of 1 enables a button and uses color ued_blackblue8; any other value
 * disables it and uses ued_blackblue5.
 */
package cn.DorteMex.Activity.JaldaTia.switchCar.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.JaldaTia.bean.ButtonInfoBean;
import cn.DorteMex.Activity.JaldaTia.bean.VehicleListLuBanBean;
import cn.DorteMex.Activity.JaldaTia.switchCar.cell.SwitchVehicleTitleCell;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.dortemex.kf.R;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SwitchVehicleTitleView extends RelativeLayout implements
        CellLifecycleListener {
    private TextView tvCancel;
    private TextView tvDialogTitle;
    private TextView tvMyGarage;
    private THDesignIconFontTextView iconClose;

    public SwitchVehicleTitleView(@NonNull @NotNull Context context) {
        super(context);
        View inflate = View.inflate(getContext(), R.layout.dialog_change_models_title, this);
        tvCancel = inflate.findViewById(R.id.tv_cancel_change_models);
        tvDialogTitle = inflate.findViewById(R.id.tv_dialog_title);
        tvMyGarage = inflate.findViewById(R.id.tv_my_garage);
        iconClose = inflate.findViewById(R.id.icon_close);
    }

    @Override
    public void cellInitialized(BaseCell cell) {
    }

    @Override
    public void postBindView(BaseCell cell) {
        // Any other cell type or payload returns without touching visibility or text.
        if (cell instanceof SwitchVehicleTitleCell&&cell.getT() instanceof VehicleListLuBanBean.TopBarInfo){
            VehicleListLuBanBean.TopBarInfo topBarInfo = (VehicleListLuBanBean.TopBarInfo) cell.getT();
            if (topBarInfo == null) {
                this.setVisibility(GONE);
                return;
            }
            this.setVisibility(VISIBLE);
            // An empty title keeps whatever text the title view already shows.
            if (!TextUtils.isEmpty(topBarInfo.getTitle())) {
                tvDialogTitle.setText(topBarInfo.getTitle());
            }
            // Hiding all three first means only buttons present in the current list end up
            // visible.
            tvCancel.setVisibility(GONE);
            tvMyGarage.setVisibility(GONE);
            iconClose.setVisibility(GONE);
            List<ButtonInfoBean> buttonInfos = topBarInfo.getButtonInfos();
            if (buttonInfos!=null&&!buttonInfos.isEmpty()){
                // When several entries share a type, the last one decides the final text and
                // state; types other than 1, 3 and 4 are ignored.
                for (ButtonInfoBean buttonInfoBean : buttonInfos) {
                    if (buttonInfoBean.getButtonType() == 1 && !TextUtils.isEmpty(buttonInfoBean.getDescription())) {
                        tvCancel.setVisibility(VISIBLE);
                        tvCancel.setText(buttonInfoBean.getDescription());
                        tvCancel.setEnabled(buttonInfoBean.getIsEnabled() == 1);
                        tvCancel.setTextColor(getResources().getColor( buttonInfoBean.getIsEnabled() == 1 ? R.color.ued_blackblue8 : R.color.ued_blackblue5));
                    }
                    // As with type 1, a type 3 entry is skipped when its description is empty.
                    if (buttonInfoBean.getButtonType() == 3 && !TextUtils.isEmpty(buttonInfoBean.getDescription())) {
                        tvMyGarage.setVisibility(VISIBLE);
                        tvMyGarage.setText(buttonInfoBean.getDescription());
                        tvMyGarage.setEnabled(buttonInfoBean.getIsEnabled() == 1);
                        tvMyGarage.setTextColor(getResources().getColor( buttonInfoBean.getIsEnabled() == 1 ? R.color.ued_blackblue8 : R.color.ued_blackblue5));
                    }
                    // The close icon needs no description, so any type 4 entry shows it.
                    if (buttonInfoBean.getButtonType() == 4) {
                        iconClose.setVisibility(VISIBLE);
                        iconClose.setEnabled(buttonInfoBean.getIsEnabled() == 1);
                        iconClose.setTextColor(getResources().getColor( buttonInfoBean.getIsEnabled() == 1 ? R.color.ued_blackblue8 : R.color.ued_blackblue5));
                    }
                }
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }
}
