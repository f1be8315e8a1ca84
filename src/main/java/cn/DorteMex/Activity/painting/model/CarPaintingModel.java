/*
 * Declares the painting feature's loading operations; each returns nothing and delivers its
 * outcome through CarPaintingView callbacks.
 */
package cn.DorteMex.Activity.painting.model;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.painting.entity.CarPaintingPriceBaseModel;
import cn.DorteMex.Activity.painting.entity.CarPaintingRequestParams;
import cn.DorteMex.Activity.painting.entity.PaintingInfo;
import cn.DorteMex.Activity.painting.view.CarPaintingView;

import java.util.List;

public interface CarPaintingModel {

  void loadLocationData(BaseRxActivity activity, int requestCode, CarPaintingView carPaintingView);

  void clickForPromotion(BaseRxActivity activity, int requestCode, String guid,
      CarPaintingView carPaintingView);

  void loadPaintingArea(BaseRxActivity activity, int requestCode, String vehicleId, String province,
      String city, String cityId, CarPaintingView carPaintingView);

  void loadCouponActivityConfig(BaseRxActivity activity, int requestCode, String activityId,
      CarPaintingView carPaintingView);

  /**
   * Either activity or fragment may be given; the implementation falls back to the fragment's host
   * activity when activity is null.
   */
  void loadPaintingProducts(BaseRxActivity activity, BaseRxV4DialogFragment fragment,
      int requestCode, String vehicleId, boolean isEntireCar, CarPaintingView carPaintingView);

  /**
   * params must be non-null; the implementation turns it into the request map.
   */
  void loadPaintingPrice(BaseRxV4DialogFragment fragment, int requestCode,
      @NonNull CarPaintingRequestParams params,
      CarPaintingView carPaintingView);

  /**
   * Unlike the others, takes no requestCode, and the reply arrives as raw text together with the
   * baseModel passed in.
   */
  void loadPaintPriceByShopId(BaseRxV4DialogFragment fragment,List<PaintingInfo> paintingInfos,
      String vehicleId, CarPaintingPriceBaseModel baseModel, CarPaintingView carPaintingView);

}
