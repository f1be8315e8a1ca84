/*
 * Builds a fastjson object describing a car from a PriviRaDetailModel. It checks the year, on-road
 * month and distance, and falls back to empty strings or a mid-year date when they fail. The two
 * private checks drive those choices, and Gson turns the model's property string into NewProperty
 * entries. It also converts dp to pixels, using the system display metrics when no Context is
 * given.
 */
package cn.DorteMex.Activity.Coupon;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.NewMaintenance.been.NewProperty;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponUtils {
    /**
     * True only for text that parses as an int above zero; null, empty, non-numeric or overflowing
     * text gives false.
     */
    private static boolean isPositiveInteger(String text) {
        if (TextUtils.isEmpty(text))
            return false;
        try {
            int n = Integer.parseInt(text);
            return n > 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The parse is strict and must use the whole string, so "2019-13" or "2019-05-01" fail. A
     * null string throws here.
     */
    private static boolean isYearMonth(String text) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        sdf.setLenient(false);
        try {
            ParsePosition position = new ParsePosition(0);
            // parse with a ParsePosition returns null instead of throwing, so both a failed parse
            // and leftover text are raised as a ParseException to share the false path.
            if (sdf.parse(text, position) == null || position.getIndex() != text.length()) {
                throw new ParseException(text, position.getIndex());
            }
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * DP转PX
     */
    public static int dpToPx(Context context, float dpValue) {
        if (context == null) {
            return dpToPxWithoutContext(dpValue);
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * DP转PX。没有Context环境时使用
     */
    @Deprecated
    public static int dpToPxWithoutContext(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns null for a null model or if any step throws. A distance of -1 means the model's own
     * trip distance is used.
     */
    public static JSONObject buildCarInfoJson(PriviRaDetailModel carInfo, int distance) {
        if (null == carInfo) {
            return null;
        }
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("CarId", carInfo.getPKID());
            json.put("VehicleId", carInfo.getVehicleID());
            json.put("PaiLiang", carInfo.getPaiLiang());
            json.put("productionYear", carInfo.getNian());
            json.put("brand", carInfo.getBrand());
            json.put("displacement", carInfo.getPaiLiang());
            // Nian is kept only when it is a positive integer, else it is empty, while
            // productionYear above always gets the raw value.
            if (isPositiveInteger(carInfo.getNian())) {
                json.put("Nian", carInfo.getNian());
            } else {
                json.put("Nian", "");
            }
            // OnRoadTime prefers a valid yyyy-MM month; otherwise a positive year gives mid-year,
            // e.g. Nian 2015 gives 2015-6, else it is empty.
            if (!TextUtils.isEmpty(carInfo.getOnRoadMonth())) {
                if (isYearMonth(carInfo.getOnRoadMonth())) {
                    json.put("OnRoadTime", carInfo.getOnRoadMonth());
                } else {
                    if (isPositiveInteger(carInfo.getNian())) {
                        json.put("OnRoadTime", carInfo.getNian() + "-6");
                    } else {
                        json.put("OnRoadTime", "");
                    }
                }
            } else {
                if (isPositiveInteger(carInfo.getNian())) {
                    json.put("OnRoadTime", carInfo.getNian() + "-6");
                } else {
                    json.put("OnRoadTime", "");
                }
            }

            // An explicit distance is sent only above 100, so 80 becomes empty and 150 becomes
            // "150".
            if (distance == -1) {
                if (isPositiveInteger(carInfo.getTripDistance())) {
                    json.put("Distance", carInfo.getTripDistance());
                } else {
                    json.put("Distance", "");
                }
            } else {
                if (distance > 100) {
                    json.put("Distance", "" + distance);
                } else {
                    json.put("Distance", "");
                }
            }

            /** 车型参数 */
            json.put("Tid", carInfo.getTID());
            Gson gson = new Gson();
            // Gson returns null for a null property string, which the check below turns into an
            // empty Properties list; malformed JSON throws, and the method then returns null.
            List<PropertyList> proList = gson.fromJson(carInfo.getPropertyList(), new TypeToken<List<PropertyList>>() {
            }.getType());
            List<NewProperty> tmp = new ArrayList<>();
            if (null != proList && !proList.isEmpty()) {
                for (int i = 0; i < proList.size(); i++) {
                    PropertyList propertyList = proList.get(i);
                    NewProperty property = new NewProperty();
                    // Each item's key and value are copied into a new NewProperty, keeping the
                    // list order.
                    property.setProperty(propertyList.getPropertyKey());
                    property.setPropertyValue(propertyList.getPropertyValue());
                    tmp.add(property);
                }
            }
            String specialPeltaVikForSingle = carInfo.getSpecialPeltaVikForSingle();
            // The special tire size wins over the regular one. If both are empty, peltaVik is left
            // out.
            if (!TextUtils.isEmpty(specialPeltaVikForSingle)) {
                json.put("peltaVik", specialPeltaVikForSingle);
            } else {
                String peltaVikForSingle = carInfo.getPeltaVikForSingle();
                if (!TextUtils.isEmpty(peltaVikForSingle)) {
                    json.put("peltaVik", peltaVikForSingle);
                }
            }
            json.put("Properties", tmp);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return json;
    }
}
