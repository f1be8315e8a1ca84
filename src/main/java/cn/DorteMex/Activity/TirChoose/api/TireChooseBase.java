/*
 * Holds location and user values for tire-request classes, loaded once from LocationUtil2 and
 * UserUtil in the constructor. It also provides a helper that splits a size string into map
 * entries. The fields are public and never refreshed here, so they keep the values read at
 * construction.
 */
package cn.DorteMex.Activity.TirChoose.api;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.location.LocationUtil2;

import java.util.HashMap;

public class TireChooseBase {
    public String province = "";

    public String provinceId = "";

    public String city = "";

    public String district = "";

    public String cityId = "";

    public String userId = "";

    public String phone = "";

    public Context context;

    public TireChooseBase(Context context) {
        this.context = context;
        // Loading runs in the constructor, so every field is set before any subclass method can
        // use it.
        loadLocalInfo();
    }

    private void loadLocalInfo() {
        province = LocationUtil2.getPp(context, "");
        provinceId = LocationUtil2.getProvinceId(context, "");
        city = LocationUtil2.getPc(context, "");
        district = LocationUtil2.getPd(context, "");
        cityId = LocationUtil2.getCityId(context, "");
        userId = UserUtil.getInstance().getUserIdOrEmpty(context);
        phone = UserUtil.getInstance().getPhoneOrEmpty(context);
    }

    /**
     * 将形如 "宽度/扁平比R轮毂" 的胎型拆分后放入参数表
     */
    public void parsePeltaVik(HashMap<String, String> hashMap, String peltaVik) {
        // Example: "205/55R16" gives width 205, AspectRatio 55 and Rim 16. Empty input, or input
        // with no slash or no R, leaves the map untouched. An R before the slash makes substring
        // throw.
        if (!TextUtils.isEmpty(peltaVik)) {
            int slashIndex = peltaVik.indexOf("/");
            if (-1 != slashIndex) {
                String width = peltaVik.substring(0, slashIndex);
                int rIndex = peltaVik.indexOf("R");
                if (-1 != rIndex) {
                    String aspectRatio = peltaVik.substring(slashIndex + 1, rIndex);
                    String rim = peltaVik.substring(rIndex + 1, peltaVik.length());
                    hashMap.put("width", width);
                    hashMap.put("AspectRatio", aspectRatio);
                    hashMap.put("Rim", rim);
                }
            }
        }
    }
}
