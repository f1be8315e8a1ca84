/*
 * Holds the location and account values that tire-list requests send, and splits a tire size
 * string into separate size fields. The constructor reads province, city, district, their ids,
 * user id and phone once from TuhuLocationSenario and UserUtil. Nothing in this class refreshes
 * them later, so a subclass sends the values from when it was built.
 */
package cn.DorteMex.Activity.TirChoose.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.location.TuhuLocationSenario;

import java.util.HashMap;

/**
 * 描述：轮胎选型型号的基础Model
 */

public class TireListCommonModel {

    public String province = "";

    public String provinceId = "";

    public String city = "";

    public String district = "";

    public String cityId = "";

    public String userId = "";

    public String phone = "";

    public Context context;

    public TireListCommonModel(Context context){
        this.context = context;
        initLocationInfo();
    }

    private void initLocationInfo() {
        province = TuhuLocationSenario.getProvince(context, "");
        provinceId = TuhuLocationSenario.getProvinceId(context, "");
        city = TuhuLocationSenario.getCity(context, "");
        district = TuhuLocationSenario.getDistrict(context, "");
        cityId = TuhuLocationSenario.getCityId(context, "");
        userId = UserUtil.getInstance().getUserId(context);
        phone = UserUtil.getInstance().getPhone(context);
    }

    /**
     * Splits a size at the first "/" and the first "R": "205/55R16" gives width 205, AspectRatio
     * 55 and Rim 16. A null or empty size, or one lacking either mark, leaves params untouched.
     */
    public void parsePeltaVik(HashMap<String, String> params, String peltaVik) {
        String tireW = null;
        String tireH = null;
        String tireR = null;
        if (!TextUtils.isEmpty(peltaVik)) {
            int iw = peltaVik.indexOf("/");
            if (-1 == iw)
                return;
            tireW = peltaVik.substring(0, iw);
            int ir = peltaVik.indexOf("R");
            if (-1 == ir)
                return;
            tireH = peltaVik.substring(iw + 1, ir);
            tireR = peltaVik.substring(ir + 1, peltaVik.length());
            params.put("width", tireW);
            params.put("AspectRatio", tireH);
            params.put("Rim", tireR);
        }
    }
}
