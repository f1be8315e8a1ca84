package cn.DorteMex.rn.prefetch;

import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.EncryptUtil;
import cn.DorteMex.util.TextUtil;

import com.core.android.CoreApplication;
import com.google.gson.Gson;

import app.core.support.AppContextHolder;
import app.location.LocationPrefs;

import java.util.HashMap;
import java.util.Map;

/**
 * 默认的预请求关键字装饰器：按预请求实体的要求，把用户 Id、车型 Id、定位城市与关键字一起
 * 取 md5，使不同用户、车型、城市的预请求互不命中。
 */
public class PrefetchKeyDecorator implements IKeyDecorator {
    private final boolean requireUser;
    private final boolean requireCar;
    private final boolean requireLocation;

    public PrefetchKeyDecorator(boolean requireUser, boolean requireCar, boolean requireLocation) {
        this.requireUser = requireUser;
        this.requireCar = requireCar;
        this.requireLocation = requireLocation;
    }

    @Override
    public String decorateKey(String prefetchKey) {
        Map<String, Object> keyMap = new HashMap<>();
        Context context = CoreApplication.getInstance().getApplicationContext();
        if (requireUser) {
            keyMap.put("userId", UserUtil.getInstance().getUserIdOrEmpty(context));
        }
        if (requireCar) {
            PriviRaDetailModel priviRaDetailModel = AppContextHolder.getPriviRa();
            keyMap.put("vehicleId", priviRaDetailModel != null ? TextUtil.nullToEmpty(priviRaDetailModel.getVehicleID()) : "");
        }
        if (requireLocation) {
            keyMap.put("province", LocationPrefs.getPp(context, ""));
            keyMap.put("city", LocationPrefs.getPc(context, ""));
        }
        keyMap.put("prefetchKey", TextUtil.nullToEmpty(prefetchKey));
        return EncryptUtil.md5Hex16(new Gson().toJson(keyMap));
    }
}
