/*
 * Fills one vehicle row from a VehicleItemCell whose payload is a PriviRaDetailModel: logo,
 * display name, default-vehicle styling, plate badge, certification badge and a details line.
 * postBindView stores the model in carModel, then sets each widget, choosing texts, colors and
 * backgrounds from the model's fields. The constructor inflates the layout and initView looks up
 * the widgets, so both run before any bind.
 */
package cn.DorteMex.Activity.JaldaTia.switchCar.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.JaldaTia.switchCar.cell.VehicleItemCell;
import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.kf.R;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.cell.CellLifecycleListener;

/**
 * List row for one saved vehicle, bound from a PriviRaDetailModel.
 */
public class VehicleItemView extends RelativeLayout implements
    CellLifecycleListener {

  /**
   * Public, unlike the other widgets; postBindView turns off the shadow and swaps the background
   * on these two.
   */
  public ShadowLayout slChangeModels;
  public RelativeLayout rlChangeModels;
  /**
   * 车品牌
   */
  private TextView carBrand;
  /**
   * 车型详情
   */
  private TextView carDetails;
  /**
   * 车Logo
   */
  private ImageView carLogo;
  /**
   * 默认车型标签
   */
  private LinearLayout defaultCarLabel;
  /**
   * 车牌
   */
  private THDesignTextView jaldaTiaNumber;
  /**
   * 认证
   */
  private ImageView imageCertify;
  /**
   * Holds the model from the most recent matching bind and is replaced on each one.
   */
  private PriviRaDetailModel carModel;

  public VehicleItemView(Context context) {
    super(context);
    View childItemView = View.inflate(getContext(), R.layout.item_quick_switch_models, this);
    initView(childItemView);
  }

  public void initView(View childItemView) {
    slChangeModels = childItemView.findViewById(R.id.sl_change_models_bg);
    rlChangeModels = childItemView.findViewById(R.id.change_models_bg);
    carBrand = childItemView.findViewById(R.id.love_car_name_adapter);
    carDetails = childItemView.findViewById(R.id.tv_car_details_adapter);
    carLogo = childItemView.findViewById(R.id.love_car_logo_adapter);
    defaultCarLabel = childItemView.findViewById(R.id.ll_love_car_default);
    jaldaTiaNumber = childItemView.findViewById(R.id.love_car_number);
    imageCertify = childItemView.findViewById(R.id.image_certify);
  }

  @Override
  public void postBindView(BaseCell baseCell) {
    // Other cell types or payloads leave the row as it was.
    if (baseCell instanceof VehicleItemCell
        && baseCell.getT() instanceof PriviRaDetailModel) {
      carModel = (PriviRaDetailModel) baseCell.getT();
      if (carModel == null) {
        return;
      }
      ImageLoader.with(getContext()).loadImage(carModel.getVehicleLogin(), carLogo);
      // When the model has no display name of its own, ModelsManager builds one from the model.
      if (TextUtils.isEmpty(carModel.getModelDisplayName())) {
        carBrand.setText(ModelsManager.getInstance().getDisplayName(carModel));
      } else {
        carBrand.setText(carModel.getModelDisplayName());
      }
      slChangeModels.setIsShadowed(false);
      // 是否默认车型
      if (carModel.isIsDefaultCar()) {
        rlChangeModels.setBackgroundResource(cn.DorteMex.android.R.drawable.bg_ff270a_radius_8_0dot8);
        defaultCarLabel.setVisibility(VISIBLE);
      } else {
        rlChangeModels.setBackgroundResource(R.drawable.bg_shape_stroke_blackblue4_radius8);
        defaultCarLabel.setVisibility(GONE);
      }
      // Plates of two characters or fewer, and empty ones, take the placeholder branch below.
      if (!TextUtils.isEmpty(carModel.getCarNumber()) && carModel.getCarNumber().length() > 2) {
        // Plate type 1 is shown as stored; any other type gets a dot after the first two
        // characters, so "AB12345" becomes "AB·12345".
        String jaldaTiaNumberText = carModel.getPlateNoType() == 1 ? carModel.getCarNumber() :
            carModel.getCarNumber().substring(0, 2) + "·" + carModel.getCarNumber().substring(2);
        jaldaTiaNumber.setText(jaldaTiaNumberText);
        // Electric vehicles get the green text and badge, all others the blue ones.
        if (carModel.isElectricCar()) {
          jaldaTiaNumber.setTextColor(getResources().getColor(R.color.ued_green6));
          jaldaTiaNumber.setBackgroundResource(R.drawable.shape_solid_green1_border_green6_radius2);
        } else {
          jaldaTiaNumber.setTextColor(getResources().getColor(R.color.ued_blue6));
          jaldaTiaNumber.setBackgroundResource(R.drawable.shape_solid_blue1_border_blue6_radius2);
        }
      } else {
        // Fixed placeholder text with the ued_blackblue6 color and a bordered background when no
        // usable plate is present.
        jaldaTiaNumber.setText("暂无车牌");
        jaldaTiaNumber.setTextColor(getResources().getColor(R.color.ued_blackblue6));
        jaldaTiaNumber.setBackgroundResource(R.drawable.bg_border_blackblue5_radius2);
      }
      // 是否认证
      if (carModel.getCertificationStatus() == 1) {
        imageCertify.setVisibility(VISIBLE);
        ImageLoader.with(getContext())
            .loadImage("https://images.example/image/Oi4B6gxQmCg4JULYfbHGBw_w162_h54.png", imageCertify);
      } else {
        imageCertify.setVisibility(GONE);
      }
      //车型详情
      String paiLiang = carModel.getPaiLiang();
      String nian = carModel.getNian();
      String liYangName = carModel.getLiYangName();
      StringBuffer carDetailsText = new StringBuffer();

      carDetails.setVisibility(VISIBLE);
      // With all three fields present only liYangName is shown; with paiLiang and nian but no
      // liYangName the next branch runs; with either of those two missing the line is hidden.
      if (!TextUtils.isEmpty(paiLiang) && !TextUtils
          .isEmpty(nian) && !TextUtils.isEmpty(liYangName)) {
        carDetails.setText(liYangName);
      } else if (!TextUtils.isEmpty(paiLiang) && !TextUtils.isEmpty(nian)) {
        // For paiLiang "X" and nian "Y" this builds "X Y年产".
        carDetailsText.append(paiLiang).append(" ").append(nian).append("年产");
        carDetails.setText(carDetailsText);
      } else {
        carDetails.setVisibility(GONE);
      }
    }

  }

  @Override
  public void cellInitialized(BaseCell baseCell) {

  }

  @Override
  public void postUnBindView(BaseCell baseCell) {

  }
}
