/*
 * Reads the last stored city and province from LocationUtil2, falling back first to
 * LocationHelper's current values and then to an empty string. It also checks whether the two
 * sources agree.
 */
package cn.DorteMex.util;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.location.LocationUtil2;
import cn.dortemex.baseutility.util.LocationHelper;

public class CityLocationUtil {

  /**
   * 从LocationUtil2中获取上次取到的市信息
   *
   * @param context Context
   * @return city value
   */
  public static String getCity(Context context) {

    // A null context skips both sources and yields an empty string. getPc is called twice, once to
    // test the value and once to return it.
    if (context != null && !CarTextUtils.isEmptyOrNull(LocationUtil2.getPc(context, ""))) {
      return LocationUtil2.getPc(context, "");
    } else if (context != null && !CarTextUtils.isEmptyOrNull(LocationHelper.getCity())) {
      return LocationHelper.getCity();
    } else {
      return "";
    }
  }

  /**
   * 从LocationUtil2中获取上次取到的省分信息
   *
   * @param context Context
   * @return province value
   */
  public static String getProvince(Context context) {

    if (context != null && !CarTextUtils.isEmptyOrNull(LocationUtil2.getPp(context, ""))) {
      return LocationUtil2.getPp(context, "");
    } else if (context != null && !CarTextUtils.isEmptyOrNull(LocationHelper.getProvince())) {
      return LocationHelper.getProvince();
    } else {
      return "";
    }
  }

  /**
   * 判断LocationUtil2中保存的省市是否与LocationUtil中的一致
   *
   * @param context Context
   */
  public static boolean isDefaultLocation(Context context) {
    // LocationHelper's own values are passed as the fallback argument. The result is true only
    // when both the province and the city that LocationUtil2 returns equal LocationHelper's. The
    // context is not null-checked here.
    return TextUtils.equals(LocationUtil2.getPp(context, LocationHelper.getProvince()), LocationHelper.getProvince())
        && TextUtils.equals(LocationUtil2.getPc(context, LocationHelper.getCity()), LocationHelper.getCity());
  }

}
