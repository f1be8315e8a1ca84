/*
 * Static helpers that validate strings, convert dp to pixels, and pack one car's data into a
 * JSONObject of request parameters. buildCarParams uses isPositiveInteger and isYearMonth to
 * decide, key by key, whether Nian, OnRoadTime and Distance get the model's value, a derived
 * value, or an empty string, so those keys are always present. The model's property list arrives
 * as a JSON string and is re-shaped into NewProperty objects. Validators turn parse failures into
 * false; any exception during assembly makes buildCarParams return null.
 */
package app.car.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.DTReportAPI;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CarDetailUtils {

    /**
     * 字符串是否为正整数
     */
    public static boolean isPositiveInteger(String number) {
        // Null and "" are rejected here, before any parsing, so they never reach the catch below.
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        try {
            // "0", negative numbers and values outside the int range (which throw
            // NumberFormatException) all give false; "2015" gives true.
            return Integer.parseInt(number) > 0;
        } catch (NumberFormatException e) {
        	DTReportAPI.s(e, null);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 字符串是否为yyyy-MM
     */
    public static boolean isYearMonth(String text) {
        // Strict parse that must consume the whole string, so "2020-13" or "2020-05x" are invalid.
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        // Non-lenient mode rejects out-of-range fields such as month 13 instead of rolling them
        // into the next year.
        simpleDateFormat.setLenient(false);
        try {
            ParsePosition position = new ParsePosition(0);
            // parse(String, ParsePosition) signals failure by returning null rather than throwing,
            // so both failure kinds are turned into a ParseException to share one catch path.
            if (simpleDateFormat.parse(text, position) == null || position.getIndex() != text.length()) {
                throw new ParseException(text, position.getIndex());
            }
            return true;
        } catch (ParseException e) {
            DTReportAPI.s(e, null);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Adding 0.5f before the int cast rounds to nearest, e.g. 10dp at density 2.75 gives 27.5 +
     * 0.5 = 28 px; a null context falls back to system display metrics.
     */
    public static int dpToPx(Context mContext, float dp) {
        if (mContext == null) {
            return dpToPxWithoutContext(dp);
        }
        // PX=DPxDensity
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Deprecated
    public static int dpToPxWithoutContext(float dp) {
        // Density comes from Resources.getSystem(), so no Context is needed.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 对车型数据进行参数组装
     */
    public static JSONObject buildCarParams(PriviRaDetailModel currentCar, int newDistance) {
        // A null car gives null, the same result as a failure inside the try block.
        if (currentCar == null) {
            return null;
        }

        JSONObject paramsList = null;
        try {
            paramsList = new JSONObject();
            paramsList.put("CarId", currentCar.getPKID());
            paramsList.put("VehicleId", currentCar.getVehicleID());
            paramsList.put("PaiLiang", currentCar.getPaiLiang());

            // productionYear takes getNian() unchecked, while "Nian" below receives it only when
            // it is a positive integer string, otherwise "".
            paramsList.put("productionYear", currentCar.getNian());
            paramsList.put("brand", currentCar.getBrand());
            paramsList.put("displacement", currentCar.getPaiLiang());
            if (isPositiveInteger(currentCar.getNian())) {
                paramsList.put("Nian", currentCar.getNian());
            } else {
                paramsList.put("Nian", "");
            }


            // 上路时间
            if (!TextUtils.isEmpty(currentCar.getOnRoadMonth())) {
                // 有上路时间，判断格式是否正确
                if (isYearMonth(currentCar.getOnRoadMonth())) {
                    // Reached only for a non-empty value that strictly parses as yyyy-MM, which is
                    // then passed through unchanged.
                    paramsList.put("OnRoadTime", currentCar.getOnRoadMonth());
                } else {
                    // 不是上路时间格式，看是否有年份
                    if (isPositiveInteger(currentCar.getNian())) {
                        // 有年份，上路日期为 年份 + -6
                        String time = currentCar.getNian() + "-6";
                        // For example, a Nian of "2015" yields "2015-6".
                        paramsList.put("OnRoadTime", time);
                    } else {
                        paramsList.put("OnRoadTime", "");
                    }
                }
            } else {
                // 无上路日期，判断是否有年份
                if (isPositiveInteger(currentCar.getNian())) {
                    // 有年份，上路日期为 年份 + -6
                    String time = currentCar.getNian() + "-6";
                    paramsList.put("OnRoadTime", time);
                } else {
                    paramsList.put("OnRoadTime", "");
                }
            }

            // 里程数
            if (newDistance == -1) {
                // newDistance of -1 selects the model's stored trip distance, kept only when it is
                // a positive integer string.
                if (isPositiveInteger(currentCar.getTripDistance())) {
                    paramsList.put("Distance", currentCar.getTripDistance());
                } else {
                    paramsList.put("Distance", "");
                }
            } else {
                // Any other explicit distance must exceed 100: 150 becomes "150", while 100, 0 or
                // negatives other than -1 become "".
                if (newDistance > 100) {
                    paramsList.put("Distance", newDistance + "");
                } else {
                    paramsList.put("Distance", "");
                }
            }

            paramsList.put("Tid", currentCar.getTID());

            // A null or empty property string gives a null list, handled below; malformed JSON
            // throws, which is caught at the end and makes the whole call return null.
            List<PropertyList> plist = new Gson().fromJson(currentCar.getPropertyList(),
                    new TypeToken<List<PropertyList>>() {
                    }.getType());
            List<NewProperty> dataList = new ArrayList<NewProperty>();

            // "Properties" is always written, as an empty list when the model has no properties.
            if (plist != null && !plist.isEmpty()) {
                for (int i = 0; i < plist.size(); i++) {
                    NewProperty property = new NewProperty();
                    PropertyList pro = plist.get(i);
                    // Each entry's key and value are copied into a NewProperty, keeping the
                    // original order.
                    property.setProperty(pro.getPropertyKey());
                    property.setPropertyValue(pro.getPropertyValue());
                    dataList.add(property);
                }
                paramsList.put("Properties", dataList);
            } else {
                paramsList.put("Properties", dataList);
            }

            // 特殊轮胎尺寸优先
            String spareSize = currentCar.getSpecialPeltaVikForSingle();
            // The special tire size wins; if both are empty, peltaVik is left out.
            if (!TextUtils.isEmpty(spareSize)) {
                paramsList.put("peltaVik", spareSize);
            } else {
                // 车辆轮胎尺寸
                String peltaVik = currentCar.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(peltaVik)) {
                    paramsList.put("peltaVik", peltaVik);
                }
            }

            return paramsList;
        } catch (Exception e) {
        	// Any exception from the steps above discards the partly built object; the method then
        	// returns null.
        	DTReportAPI.s(e, null);
            e.printStackTrace();
        }
        return null;
    }
}
