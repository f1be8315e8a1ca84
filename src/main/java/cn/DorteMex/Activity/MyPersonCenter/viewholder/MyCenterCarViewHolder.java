/*
 * Shows the user's default car as a card in the personal center list. The constructor gives the
 * card a shadowed white background. bindData sets the top spacer and the click handler, then
 * reloads the car from ModelsManager on every bind. onClick logs the tap, then opens
 * MyJaldaTiaActivity or the login screen depending on login state.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TuHuLog;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

/**
 * 车型信息
 */
public class MyCenterCarViewHolder extends PersonCenterViewHolder implements View.OnClickListener {

    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.img_car_icon)
    ImageView imgCarIcon;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_car_params)
    TextView tvCarParams;
    @BindView(R.id.tv_miles_or_months)
    TextView tvMilesOrMonths;
    @BindView(R.id.tv_param_name)
    TextView tvParamName;

    public MyCenterCarViewHolder(View itemView) {
        super(itemView);
        // Fills the @BindView fields through MyCenterCarViewHolder_ViewBinding; the background
        // setup below uses llCar, so it must come after this call.
        ButterKnife.bind(this, itemView);
        cn.DorteMex.view.shadow.ShadowProperty shadowProperty = new cn.DorteMex.view.shadow.ShadowProperty()
                .setShadowColor(Color.parseColor(""))
                .setShadowRadius(DensityUtil.dp2px(8))
                .setShadowOffset(DensityUtil.dp2px(2))
                .setBorderWidth(DensityUtil.dp2px(0.5f))
                .setBorderColor(Color.parseColor(""))
                .setShadowSide(0x1111);
        //背景Drawable
        cn.DorteMex.view.shadow.ShadowViewDrawable shadowViewDrawable = new cn.DorteMex.view.shadow.ShadowViewDrawable(shadowProperty, Color.WHITE, DensityUtil.dp2px(4), DensityUtil.dp2px(4));
        //添加背景
        ViewCompat.setBackground(llCar, shadowViewDrawable);
        // Draws the card in a software layer, so the shadow drawable is rendered without hardware
        // acceleration.
        ViewCompat.setLayerType(llCar, ViewCompat.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Reads the default car on each call instead of caching it, so a car changed elsewhere appears
     * on the next bind; with no default car the holder is hidden and no view is touched.
     */
    private void refreshCarInfo(){
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
        if (priviRaDetailModel == null) {
            setVisible(false);
            return;
        }
        setVisible(true);
        // An empty logo URL falls back to the bundled placeholder; otherwise the image is loaded
        // at 30 by 30 dp.
        if (TextUtils.isEmpty(priviRaDetailModel.getVehicleLogin())) {
            imgCarIcon.setImageResource(R.drawable.home_wuchexing);
        } else {
            imageLoader.loadImage(priviRaDetailModel.getVehicleLogin(), imgCarIcon, DensityUtils.dp2px(getContext(), 30), DensityUtils.dp2px(getContext(), 30));
        }

        tvCarName.setText(priviRaDetailModel.getVehicleName());
        String cc = priviRaDetailModel.getPaiLiang();
        String year = priviRaDetailModel.getNian();
        // Parameters show only when a displacement exists: displacement 1.6 and year 2015 give
        // "1.6 2015 ", and a null year is concatenated as "null".
        if (TextUtils.isEmpty(cc)) {
            tvCarParams.setText("");
        } else {
            String carParams = cc + " " + year + " ";
            if (!TextUtils.isEmpty(carParams.trim()))
                carParams = carParams + "";
            tvCarParams.setText(carParams);
        }

        String mileage = priviRaDetailModel.getTripDistance();//里程数
        String newCarTimes = priviRaDetailModel.getOnRoadMonth();//新手上路时间
        int onRoadMonth = 0;
        // Mileage wins over on-road months, which win over the fallback prompt; for example empty
        // mileage with months "5" shows 5 under the new-driver label.
        if (!TextUtils.isEmpty(mileage)) {
            tvMilesOrMonths.setText(mileage + "");
            tvParamName.setText("");
        } else if (!TextUtils.isEmpty(newCarTimes)) {
            // A parse failure is only logged and leaves onRoadMonth at 0, so a non-numeric or
            // non-positive value shows an empty number while the new-driver label still appears.
            try {
                onRoadMonth = StringUtil.parseInt(newCarTimes);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (onRoadMonth > 0) {
                tvMilesOrMonths.setText(onRoadMonth + "");
            } else {
                tvMilesOrMonths.setText("");
            }
            tvParamName.setText("新手上路时间");
        } else {
            tvMilesOrMonths.setText("");
            tvParamName.setText("获取更多服务");
        }


    }

    @Override
    public void bindData(PersonCenterModule personCenterModule, String userId,boolean inited) {
        // The click handler is reattached on every bind, and the card content comes from
        // ModelsManager rather than from personCenterModule.
        setSpaceHeight(personCenterModule.getMarginTop());
        itemView.setOnClickListener(this);
        refreshCarInfo();
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The event is logged before navigation, so it is recorded whether or not the user is
        // logged in.
        TuHuLog.getInstance().trackEvent(
                context,
                BaseActivity.PreviousClassName,
                "MyCenterUI",
                "my_car_module_click",
                "");
        if (UserUtil.getInstance().isLogin(getContext())) {
            getContext().startActivity(new Intent(getContext(), MyJaldaTiaActivity.class));
        } else {
            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
