/*
 * Shows an electric-car card with a car name and a car number, plus either a mileage figure or a
 * placeholder with an animation. setCarInfo stores the model and passes its number and trip
 * distance through setCarNumber and setMileageInfo, which callers may also use directly. The
 * stored model is read again only by the click handler, which tells the tracker whether a car was
 * present. setNoMileageText and setViewColor restyle the placeholder text and the colors on their
 * own. All child views are looked up in the constructor, so any setter can run right after
 * construction.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.home.business.track.HomeTracker;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ColorUtil;
import cn.DorteMex.util.StringUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CmsModularEvCarDetailView extends FrameLayout implements View.OnClickListener {

  private View v_ev_car;
  private TextView tv_car_name;
  private TextView iftv_car_name;
  private TextView tv_car_number;
  private LottieAnimationView ae_no_mileage;
  private TextView tv_no_mileage;
  private TextView tv_no_mileage_arrow;
  private LinearLayout ll_mileage;
  private TextView tv_mileage;
  private TextView tv_mileage_km;
  private TextView iftv_mileage;
  private View v_no_mileage;

  /**
   * Last model given to setCarInfo, possibly null; onClick only tests it for null.
   */
  private PriviRaDetailModel mPriviRaDetailModel;

  public CmsModularEvCarDetailView(@NonNull Context context) {
    this(context, null);
  }

  public CmsModularEvCarDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both shorter constructors chain here, so init runs once whichever constructor is used.
   */
  public CmsModularEvCarDetailView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    inflate(context, R.layout.item_home_electric_car_detail_view, this);
    v_ev_car = findViewById(R.id.v_ev_car);
    v_ev_car.setOnClickListener(this);
    tv_car_name = findViewById(R.id.tv_car_name);
    iftv_car_name = findViewById(R.id.iftv_car_name);
    tv_car_number = findViewById(R.id.tv_car_number);
    ae_no_mileage = findViewById(R.id.ae_no_mileage);
    v_no_mileage = findViewById(R.id.v_no_mileage);
    tv_no_mileage = findViewById(R.id.tv_no_mileage);
    tv_no_mileage_arrow = findViewById(R.id.tv_no_mileage_arrow);
    ll_mileage = findViewById(R.id.ll_mileage);
    tv_mileage = findViewById(R.id.tv_mileage);
    tv_mileage_km = findViewById(R.id.tv_mileage_km);
    iftv_mileage = findViewById(R.id.iftv_mileage);
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    // Only a click on the car area reaches the tracker; the cast throws ClassCastException unless
    // the view was created with an Activity context.
    if (v.getId() == R.id.v_ev_car) {
      HomeTracker.openJaldaTiaEntry((Activity) getContext(), mPriviRaDetailModel != null);
    }
    // Records every click with the analytics SDK, whether or not the branch above ran.
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public void setCarInfo(PriviRaDetailModel carInfo) {
    this.mPriviRaDetailModel = carInfo;
    tv_car_name.setText(StringUtils.getCarName(carInfo));
    // A null model is shown as empty strings, which makes the card show the no-number text and the
    // no-mileage placeholder.
    if (this.mPriviRaDetailModel == null) {
      setCarNumber("");
      setMileageInfo("");
    } else {
      setCarNumber(this.mPriviRaDetailModel.getCarNumber());
      setMileageInfo(this.mPriviRaDetailModel.getTripDistance());
    }
  }

  public void setCarNumber(String carNo) {
    // Numbers shorter than four characters count as missing: "AB1" shows the no-number string,
    // while "AB12" is shown as is.
    if (StringUtils.isEmpty(carNo) || carNo.length() < 4) {
      tv_car_number.setText(getResources().getString(R.string.no_car_number));
    } else {
      tv_car_number.setText(carNo);
    }
  }

  public void setMileageInfo(String mileageInfo) {
    // Empty distance shows the placeholder and starts its animation; the other branch cancels the
    // animation so it does not keep running while hidden.
    if (StringUtils.isEmpty(mileageInfo)) {
      v_no_mileage.setVisibility(VISIBLE);
      ll_mileage.setVisibility(GONE);
      ae_no_mileage.playAnimation();
    } else {
      v_no_mileage.setVisibility(GONE);
      ll_mileage.setVisibility(VISIBLE);
      ae_no_mileage.cancelAnimation();
      tv_mileage.setText(mileageInfo);
    }
  }

  public void setNoMileageText(String noMileage) {
    // An empty argument gets a fixed default prompt instead of a blank line.
    if (StringUtils.isEmpty(noMileage)) {
      tv_no_mileage.setText("添加里程，精准养护");
    } else {
      tv_no_mileage.setText(StringUtils.nullToEmpty(noMileage));
    }
  }

  /**
   * Each color string goes to ColorUtil.parseColor with a resource color as the second argument:
   * firstColor styles the name and mileage texts and their icon views, secondColor the car number,
   * itemColor the unit, the placeholder text and its arrow.
   */
  public void setViewColor(String firstColor, String secondColor, String itemColor) {
    tv_car_name.setTextColor(
        ColorUtil.parseColor(firstColor, getResources().getColor(R.color.dark_black)));
    iftv_car_name.setTextColor(
        ColorUtil.parseColor(firstColor, getResources().getColor(R.color.dark_black)));
    tv_mileage.setTextColor(
        ColorUtil.parseColor(firstColor, getResources().getColor(R.color.dark_black)));
    iftv_mileage.setTextColor(
        ColorUtil.parseColor(firstColor, getResources().getColor(R.color.dark_black)));

    tv_car_number.setTextColor(
        ColorUtil.parseColor(secondColor, getResources().getColor(R.color.black_454_ued)));

    tv_mileage_km.setTextColor(
        ColorUtil.parseColor(itemColor, getResources().getColor(R.color.black_8e9_ued)));
    tv_no_mileage.setTextColor(
        ColorUtil.parseColor(itemColor, getResources().getColor(R.color.black_8e9_ued)));
    tv_no_mileage_arrow.setTextColor(
        ColorUtil.parseColor(itemColor, getResources().getColor(R.color.black_8e9_ued)));
  }
}
