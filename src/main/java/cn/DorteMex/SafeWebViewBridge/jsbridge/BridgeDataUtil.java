/*
 * Collects the current user's profile, session and location from preferences, UserUtil,
 * LocationPrefs and LocationHelper, and returns them as User, LocationForH5 or JSON objects. Each
 * call reads fresh values through the application instance and caches nothing. Three methods share
 * one district rule: the located district is used only when stored city, district and province
 * agree with the located ones, otherwise the stored district. Real name and vehicle text pass
 * through JBUtils.tidyString.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.bridge.jsbridge.JBUtils;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.LocationForH5;
import cn.DorteMex.domain.User;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ChannelUtil;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.alibaba.fastjson.JSONObject;

import app.location.LocationPrefs;

/**
 * @desc BridgeDataUtil 提供数据获取等公共方法
 */
public class BridgeDataUtil {
    /**
     * 获取用户基本信息
     */
    public static User getUserInfo() {
        User user=new User();
        Context context = TuHuApplication.getInstance();
        // Username, session and real name come from TH_TABLE preferences via getUserPrefOrDefault,
        // while id, phone and nation code come from UserUtil.
        user.setUsername(getUserPrefOrDefault("username"));
        user.setUserid(UserUtil.getInstance().getUserIdOrEmpty(context));
        user.setPhone(UserUtil.INSTANCE.getPhoneOrEmpty(context));
        user.setNationCode(UserUtil.INSTANCE.getUserPref(context, "countryCode"));
        user.setIsNewUser(PreferenceUtil.getBoolean(context,"isNewUser",false, PreferenceUtil.SP_KEY.TH_TABLE));
        user.setRealName(JBUtils.tidyString(getUserPrefOrDefault("RealName")));
        // The user-chosen province and city come from LocationPrefs with an empty default, kept
        // apart from the located values set below.
        user.setUserProvince(LocationPrefs.getPp(context, ""));
        user.setUserCity(LocationPrefs.getPc(context, ""));
        // 非智能定位，取sp定位地区
        String spCity = LocationPrefs.getPc(TuHuApplication.getInstance(), LocationHelper.getCity());
        String spDistrict = LocationPrefs.getPd(TuHuApplication.getInstance(), LocationHelper.district);
        String spProvince = LocationPrefs.getPp(TuHuApplication.getInstance(), LocationHelper.province);
        // Example: stored city X, district X, province P with located province P and city X give
        // the located district; with stored district Y the first test fails and the stored
        // district is used, empty when none is stored.
        if (!(TextUtils.equals(spCity, spDistrict) && TextUtils.equals(spProvince, LocationHelper.province)
                && TextUtils.equals(spCity, LocationHelper.city))) {
            user.setUserDistrict(LocationPrefs.getPd(context, ""));
        }else {
            user.setUserDistrict(LocationHelper.district);
        }

        user.setUsersession(getUserPrefOrDefault("usersession"));
        user.setUuid(DeviceIdentifier.getInstance().getDeviceId());
        user.setChannel(ChannelUtil.getChannel(TuHuApplication.getInstance()));
        user.setProvince(LocationHelper.province);
        user.setCity(LocationHelper.city);
        user.setDistrict(LocationHelper.district);
        user.setAddrStr(LocationHelper.address);
        user.setLat(LocationHelper.getLatitude());
        user.setLng(LocationHelper.getLongitude());
        // Version is always sent empty from here.
        user.setVersion("");
        user.setPlus(UserUtil.INSTANCE.isBlackCard());
        String headImg = UserUtil.INSTANCE
                .getUserPrefOrDefault(TuHuApplication.getInstance(), "HeadImg", "");
        // The same head image value fills both headImg and avatarImageUrl.
        user.setHeadImg(headImg);
        user.setAvatarImageUrl(headImg);
        return user;
    }
    public  static JSONObject  getUserInfoJson() {
        Context context = TuHuApplication.getInstance();
        // When logged out every key is still present but blanked, so callers always get the same
        // key set.
        boolean isLogOff = UserUtil.getInstance().isNotLoggedIn();
        JSONObject out = new JSONObject();
         // 登录状态
        out.put("userId", isLogOff ? "" : UserUtil.INSTANCE.getUserIdOrEmpty(context));
        out.put("mobile", isLogOff ? "" : UserUtil.INSTANCE.getPhoneOrEmpty(context));
        out.put("countryCode", isLogOff ? "" : TextUtil.nullToEmpty(UserUtil.INSTANCE.getUserPref(context, "countryCode")));
        out.put("nickName", isLogOff ? "" : getUserPrefOrDefault("username"));
        out.put("userName", isLogOff ? "" : JBUtils.tidyString(getUserPrefOrDefault("RealName")));
        out.put("headImage", isLogOff ? "" : UserUtil.INSTANCE.getUserPrefOrDefault(context, "HeadImg", ""));
        out.put("gender", isLogOff ? "" : TextUtil.nullToEmpty(UserUtil.INSTANCE.getUserPref(context, "sex")));
        out.put("birthday", isLogOff ? "" : TextUtil.nullToEmpty(UserUtil.INSTANCE.getUserPref(context, "birthday")));
        out.put("userSession", isLogOff ? "" : getUserPrefOrDefault("usersession"));
        // newCreate is the number 0 or 1, while isPlus is the string "0" or "1"; readers of these
        // keys must expect the different types.
        out.put("newCreate", isLogOff ? 0 : PreferenceUtil.getBoolean(context, "isNewUser", false, PreferenceUtil.SP_KEY.TH_TABLE) ? 1 : 0);
        out.put("isPlus", isLogOff ? "0" : UserUtil.INSTANCE.isBlackCard() ? "1" : "0");
        out.put("wxOpenId", isLogOff ? "" : TextUtil.nullToEmpty(UserUtil.INSTANCE.getUserPref(context, "openid")));
        out.put("qqOpenId", isLogOff ? "" : TextUtil.nullToEmpty(UserUtil.INSTANCE.getUserPref(context, "QQOpenID")));
        return out;
    }


    /**
     * 获取用户位置相关信息
     */
    public static LocationForH5 getUserLocation() {
        // Fills only the user-chosen province, city and district; coordinates and located values
        // are added by getLocation.
        LocationForH5 location=new LocationForH5();

        Context context = TuHuApplication.getInstance();
        location.setUserProvince(LocationPrefs.getPp(context, "") );
        location.setUserCity(LocationPrefs.getPc(context, ""));
        // 非智能定位，取sp定位地区
        String spCity = LocationPrefs.getPc(TuHuApplication.getInstance(), LocationHelper.getCity());
        String spDistrict = LocationPrefs.getPd(TuHuApplication.getInstance(), LocationHelper.district);
        String spProvince = LocationPrefs.getPp(TuHuApplication.getInstance(), LocationHelper.province);
        if (!(TextUtils.equals(spCity, spDistrict) && TextUtils.equals(spProvince, LocationHelper.province)
                && TextUtils.equals(spCity, LocationHelper.city))) {
            location.setUserDistrict(LocationPrefs.getPd(context, ""));
        } else {
            //智能定位取'定位地区'
            location.setUserDistrict(LocationHelper.district);
        }
        return location;
    }
    /**
     * 获取用户位置相关信息
     */
    public static LocationForH5 getLocation() {
        // Combines the live position, the coordinates last stored in LocationPrefs with an empty
        // default, the located names and ids, and the user-chosen region with its ids.
        LocationForH5 location=new LocationForH5();
        location.setLatitude(LocationHelper.getLatitude());
        location.setLongitude(LocationHelper.getLongitude());
        location.setLatitudeFromSp(LocationPrefs.getLat(TuHuApplication.getInstance(), ""));
        location.setLongitudeFromSp(LocationPrefs.getLng(TuHuApplication.getInstance(), ""));
        // Located names and ids are read straight from LocationHelper fields, so they reflect
        // whatever that class last recorded.
        location.setCurrentProvince(LocationHelper.province);
        location.setCurrentCity(LocationHelper.city);
        location.setCurrentDistrict(LocationHelper.district);
        location.setCurrentAddress(LocationHelper.address);
        location.setCurrentShortAddress(LocationHelper.shortAddress);
        // 智能定位地区
        location.setCurrentProvinceId( LocationHelper.provinceId);
        location.setCurrentCityId(LocationHelper.cityId);
        location.setCurrentDistrictId(LocationHelper.districtId);

        Context context = TuHuApplication.getInstance();
        location.setUserProvince(LocationPrefs.getPp(context, "") );
        location.setUserCity(LocationPrefs.getPc(context, ""));
        // 非智能定位，取sp定位地区
        String spCity = LocationPrefs.getPc(TuHuApplication.getInstance(), LocationHelper.city);
        String spDistrict = LocationPrefs.getPd(TuHuApplication.getInstance(), LocationHelper.district);
        String spProvince = LocationPrefs.getPp(TuHuApplication.getInstance(), LocationHelper.province);
        if (!(TextUtils.equals(spCity, spDistrict) && TextUtils.equals(spProvince, LocationHelper.province)
                && TextUtils.equals(spCity, LocationHelper.city))) {
            location.setUserDistrict(LocationPrefs.getPd(context, ""));
        } else {
            //智能定位取'定位地区'
            location.setUserDistrict(LocationHelper.district);
        }
        // Province and city ids come from storage only; no district id is set.
        location.setUserProvinceId(LocationPrefs.getProvinceId(context, ""));
        location.setUserCityId(LocationPrefs.getCityId(context, ""));

        return location;
    }

    /**
     * Reads TH_TABLE with an empty-string default for missing keys.
     */
    private static String getUserPrefOrDefault(String key){
        return PreferenceUtil.getString(TuHuApplication.getInstance(), key, "", PreferenceUtil.SP_KEY.TH_TABLE);
    }

    public static PriviRaDetailModel tidyCarModel ( PriviRaDetailModel model) {
        // Null passes through as null; otherwise the given model is tidied in place and the same
        // instance is returned.
        if (model == null) return null;

        model.setVehicleName(JBUtils.tidyString(model.getVehicleName()));
        model.setLiYangName(JBUtils.tidyString(model.getLiYangName()));
        model.setPropertyList(JBUtils.tidyString(model.getPropertyList()));
        return model;
    }
}
